/*
 * Click listener for a SquareAdapter delete icon that passes the cell's OptionEditState to the
 * adapter's onRemove, and does nothing for the empty add cell, whose state is null.
 */
package app.ui.options;

import android.view.View;

import app.cache.wallpaper.OptionEditState;

public final class DeleteClickListener implements View.OnClickListener {

    public final SquareAdapter.SquareHolder holder;
    public final OptionEditState item;

    @Override
    public final void onClick(View it) {
        OptionEditState state = this.item;
        if (null != state) {
            // onRemove is final and is invoked without a null check, so the adapter must be built
            // with a non-null callback.
            holder.getParentAdapter().onRemove.invoke(state);
        }
    }

    public DeleteClickListener(SquareAdapter.SquareHolder holder, OptionEditState item) {
        this.holder = holder;
        this.item = item;
    }
}
