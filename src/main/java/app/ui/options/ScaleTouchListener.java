/*
 * Gives a SquareAdapter cell the same press-and-release scale feedback as a preview cell.
 * Releasing the empty add cell (item null) calls the adapter's onAdd, but only while the adapter's
 * isLimitReached is false.
 */
package app.ui.options;

import android.view.MotionEvent;
import android.view.View;

import app.cache.wallpaper.OptionEditState;

public final class ScaleTouchListener implements View.OnTouchListener {

    public final SquareAdapter.SquareHolder holder;
    public final OptionEditState item;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Actions other than down, up and cancel return false and are not consumed.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_CANCEL) {
                    return false;
                }

                // Cancel restores the scale and never adds, so dragging out of the view and
                // getting a cancel does nothing.
                view.animate().cancel();
                view.animate().scaleX(1.0F).setDuration(100L).start();
                view.animate().scaleY(1.0F).setDuration(100L).start();
                return true;
            }

            view.animate().cancel();
            view.animate().scaleX(1.0F).setDuration(100L).start();
            view.animate().scaleY(1.0F).setDuration(100L).start();
            // isLimitReached is read at release time, not at bind time, so a limit reached after
            // binding still blocks the add. Filled cells only animate here, and removing them goes
            // through DeleteClickListener.
            if (null == this.item && !holder.getParentAdapter().isLimitReached) {
                holder.getParentAdapter().onAdd.invoke();
            }

            return true;
        }

        view.animate().scaleX(0.96F).setDuration(200L).start();
        view.animate().scaleY(0.96F).setDuration(200L).start();

        return true;
    }

    public ScaleTouchListener(SquareAdapter.SquareHolder holder, OptionEditState item) {
        this.holder = holder;
        this.item = item;
    }
}
