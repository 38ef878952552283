/*
 * RecyclerView adapter for donation products. Each row shows a label chosen by the purchase's
 * product id, along with the purchase's price. A tap hands that UniversalPurchase to the onClick
 * callback through PurchaseClickListener. The item list comes from BaseListAdapter's setItems;
 * this class supplies the row layout, the holder and the binding.
 */
package app.ui.options;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroro.livewall.R;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.billing2.UniversalPurchase;
import app.core.AppConfig;

public final class PurchaseAdapter extends BaseListAdapter {
    /**
     * One callback shared by all rows; each PurchaseClickListener calls it with its own row's
     * purchase.
     */
    public final kotlin.jvm.functions.Function1<UniversalPurchase, kotlin.Unit> onClick;

    public final class PurchaseViewHolder extends BaseViewHolder {
        public View root;
        // Enclosing adapter, read by the click listener.
        public final PurchaseAdapter adapter = PurchaseAdapter.this;

        @Override
        public void bind(Object any) {
            UniversalPurchase purchase = (UniversalPurchase) any;
            // A null item leaves the row untouched, so a recycled view keeps its earlier listener
            // and text.
            if (purchase != null) {
                // The listener captures this purchase, so a recycled row gets a new listener for
                // its new item.
                this.root.setOnClickListener(new PurchaseClickListener(this, purchase));
                TextView textView = (TextView) this.root.findViewById(R.id.txt_key);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "view.txt_key");
                Context context;
                int i;
                String productId = purchase.productId;
                AppConfig config = AppConfig.INSTANCE;
                // Three known product ids map to the small, medium and big donation labels. Any
                // other id, including null, falls back to the small label; areEqual compares with
                // equals and accepts null.
                if (kotlin.jvm.internal.Intrinsics.areEqual(productId, "purchase_id_one")) {
                    context = PurchaseAdapter.this.context;
                    i = R.string.txt_settings_donate_small;
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(productId, "purchase_id_two")) {
                    context = PurchaseAdapter.this.context;
                    i = R.string.txt_settings_donate_medium;
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(productId, "purchase_id_three")) {
                    context = PurchaseAdapter.this.context;
                    i = R.string.txt_settings_donate_big;
                } else {
                    context = PurchaseAdapter.this.context;
                    i = R.string.txt_settings_donate_small;
                }
                textView.setText(context.getString(i));
                ((TextView) this.root.findViewById(R.id.txt_value)).setText(purchase.price);
            }
        }

        public PurchaseViewHolder(View view) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            // The row view is kept in root and used for the lookups in bind.
            this.root = view;
        }
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflateItem(parent);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "getView(parent)");
        return new PurchaseViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_purchase;
    }

    public PurchaseAdapter(Context context, kotlin.jvm.functions.Function1<? super UniversalPurchase, kotlin.Unit> onClick) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "onClick");
        // The cast only narrows the wildcard types; the same function object is stored.
        this.onClick = (kotlin.jvm.functions.Function1<UniversalPurchase, kotlin.Unit>) onClick;
    }
}
