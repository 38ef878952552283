/*
 * Click listener that PurchaseAdapter attaches to each donation row. On a tap, it passes the
 * purchase captured at bind time to the adapter's onClick callback.
 */
package app.ui.options;

import android.view.View;

import app.billing2.UniversalPurchase;

public final class PurchaseClickListener implements View.OnClickListener {
    public final PurchaseAdapter.PurchaseViewHolder holder;
    public final UniversalPurchase purchase;

    public PurchaseClickListener(PurchaseAdapter.PurchaseViewHolder purchaseViewHolder, UniversalPurchase universalPurchase) {
        this.holder = purchaseViewHolder;
        this.purchase = universalPurchase;
    }

    @Override
    public final void onClick(View it) {
        // onClick cannot be null here, because the adapter constructor rejects a null callback.
        this.holder.adapter.onClick.invoke(this.purchase);
    }
}
