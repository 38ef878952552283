/*
 * Click listener that ColorOptionAdapter attaches to each colour option row. It forwards the tap
 * to the adapter's onSelect callback.
 */
package app.ui.options;

import android.view.View;

import app.cache.wallpaper.CacheOption;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorOptionAdapter.ColorViewHolder holder;
    public final CacheOption option;

    public ColorClickListener(ColorOptionAdapter.ColorViewHolder colorViewHolder, CacheOption cacheOption) {
        this.holder = colorViewHolder;
        this.option = cacheOption;
    }

    @Override
    public final void onClick(View it) {
        // Rows bound with a null option ignore clicks. Otherwise onSelect receives the adapter and
        // holder.getAdapterPosition().
        if (this.option != null) {
            ColorOptionAdapter.ColorViewHolder holder = this.holder;
            ColorOptionAdapter adapter = holder.adapter;
            // The position is read at click time, so it reflects where the row is now. It is -1
            // (NO_POSITION) if the row is no longer laid out.
            adapter.onSelect.invoke(adapter, holder.getAdapterPosition());
        }
    }
}
