/*
 * RecyclerView adapter that lists colour options. Each row shows an option's preview colours as
 * small circles stacked two per vertical column. The row at the selected position is drawn opaque
 * and the others are faded. Taps go through ColorClickListener to onSelect. setSelected moves the
 * highlight, and setItems replaces the list; both rebind every row.
 */
package app.ui.options;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyroro.livewall.R;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.cache.wallpaper.CacheOption;
import app.ui.scroll.ContextExtensionsKt;

import java.util.ArrayList;

public final class ColorOptionAdapter extends BaseListAdapter {
    /**
     * Backing list read by getItemCount and getItems. It is held by reference, so outside changes
     * show only after a notify call.
     */
    public ArrayList<CacheOption> items;
    /**
     * Called with this adapter and the tapped position. The adapter never changes selected on its
     * own, so the callback must call setSelected for the highlight to move.
     */
    public final kotlin.jvm.functions.Function2<ColorOptionAdapter, Integer, kotlin.Unit> onSelect;
    /**
     * Position drawn at full opacity. An int field starts at 0, so the first row is highlighted
     * until setSelected is called.
     */
    public int selected;

    public final class ColorViewHolder extends BaseViewHolder {
        public View root;
        // Enclosing adapter, read by the click listener.
        public final ColorOptionAdapter adapter = ColorOptionAdapter.this;

        @Override
        public void bind(Object any) {
            // Unchecked cast. A null option still gets a cleared row and a click listener that
            // ignores taps.
            CacheOption cacheOption = (CacheOption) any;
            View itemView = this.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ((LinearLayout) itemView.findViewById(R.id.linear_layout)).removeAllViews();
            if (cacheOption != null) {
                Iterable<String> colors = cacheOption.previewColors;
                if (colors != null) {
                    int index = 0;
                    LinearLayout colorLayout = null;
                    // Each even index opens a new vertical column, so colours are laid out two per
                    // column; for example, five colours give columns [0,1], [2,3] and [4].
                    for (Object item : colors) {
                        int nextIndex = index + 1;
                        // index can only go negative through int overflow, which throws instead of
                        // continuing.
                        if (index >= 0) {
                            String color = (String) item;
                            if (index % 2 == 0) {
                                colorLayout = new LinearLayout(ColorOptionAdapter.this.context);
                                colorLayout.setOrientation(LinearLayout.VERTICAL);
                                ((LinearLayout) itemView.findViewById(R.id.linear_layout)).addView(colorLayout);
                            }
                            if (colorLayout != null) {
                                View view = new View(ColorOptionAdapter.this.context);
                                // Each circle is 15 dp square with a 2 dp margin on every side, so
                                // a column is 19 dp wide and, with two circles, 38 dp tall.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ContextExtensionsKt.dpToPx(15), ContextExtensionsKt.dpToPx(15));
                                params.setMargins(ContextExtensionsKt.dpToPx(2), ContextExtensionsKt.dpToPx(2), ContextExtensionsKt.dpToPx(2), ContextExtensionsKt.dpToPx(2));
                                view.setLayoutParams(params);
                                // The circle drawable is tinted rather than replaced, so it keeps
                                // its shape and takes the colour.
                                view.setBackgroundResource(R.drawable.background_circle);
                                // Color.parseColor throws on a string it cannot read. The
                                // exception is swallowed, and the circle keeps its untinted
                                // background.
                                try {
                                    int parsedColor = Color.parseColor(color);
                                    Drawable background = view.getBackground();
                                    if (background != null) {
                                        // DrawableCompat.wrap lets setTint work on older platform
                                        // versions too.
                                        androidx.core.graphics.drawable.DrawableCompat.wrap(background).setTint(parsedColor);
                                    }
                                } catch (Exception e) {
                                }
                                colorLayout.addView(view);
                            }
                            // After the last colour, one more 15 dp view with no background is
                            // added to the current column. For example, three colours give [c0,c1]
                            // and [c2,blank], and four colours give [c0,c1] and [c2,c3,blank].
                            if ((cacheOption.previewColors.size() - 1) == index) {
                                Log.i("one last", "color last: " + color);
                                if (colorLayout != null) {
                                    View view = new View(ColorOptionAdapter.this.context);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ContextExtensionsKt.dpToPx(15), ContextExtensionsKt.dpToPx(15));
                                    params.setMargins(ContextExtensionsKt.dpToPx(2), ContextExtensionsKt.dpToPx(2), ContextExtensionsKt.dpToPx(2), ContextExtensionsKt.dpToPx(2));
                                    view.setLayoutParams(params);
                                    colorLayout.addView(view);
                                }
                            }
                            index = nextIndex;
                        } else {
                            throw new ArithmeticException("Index overflow has happened.");
                        }
                    }
                }
            }
            // The listener is replaced on every bind, so it always holds the option this holder
            // last bound.
            this.itemView.setOnClickListener(new ColorClickListener(this, cacheOption));
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "itemView.linear_layout");
            // Only the row whose getAdapterPosition() equals selected is fully opaque; every other row is drawn at
            // 40%.
            linearLayout.setAlpha(ColorOptionAdapter.this.selected == getAdapterPosition() ? 1.0f : 0.4f);
        }

        public ColorViewHolder(View ui) {
            super(ui);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ui, "ui");
            this.root = ui;
        }
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflateItem(parent);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "getView(parent)");
        return new ColorViewHolder(view);
    }

    @Override
    public ArrayList<CacheOption> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_option_colours;
    }

    @Override
    public void setItems(ArrayList value) {
        // Stores the given list itself, not a copy, then refreshes through notifyDataSetChanged().
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        Log.i("Adapter colors", "size " + value.size());
        this.items = value;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, so the old and new highlights update together. A value that matches no
     * row, such as -1, leaves every row faded.
     */
    public final void setSelected(int value) {
        this.selected = value;
        notifyDataSetChanged();
    }

    public ColorOptionAdapter(Context context, kotlin.jvm.functions.Function2<? super ColorOptionAdapter, ? super Integer, kotlin.Unit> onSelect) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        // The cast only narrows the wildcard types; the same function object is stored.
        this.onSelect = (kotlin.jvm.functions.Function2<ColorOptionAdapter, Integer, kotlin.Unit>) onSelect;
        // Starts with an empty list, so getItemCount() returns 0 before setItems is called.
        this.items = new ArrayList<>();
    }
}
