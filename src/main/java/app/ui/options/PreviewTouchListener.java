/*
 * Touch listener for a preview cell that gives press feedback. On down it shrinks the view to 96%
 * over 200 ms. On up or cancel it cancels running animations and returns to full scale over 100
 * ms. Only up counts as a tap, and it passes the holder's adapter position to the parent adapter's
 * onItemClick. Returning true for down is what makes the later up and cancel events reach this
 * listener.
 */
package app.ui.options;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewTouchListener implements View.OnTouchListener {

    public final PreviewAdapter.PreviewHolder holder;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Actions other than down, up and cancel return false and are not consumed.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_CANCEL) {
                    return false;
                } else {
                    // Cancelling first stops a shrink that is still running from finishing after
                    // the restore has begun.
                    view.animate().cancel();
                    view.animate().scaleX(1.0F).setDuration(100L).start();
                    view.animate().scaleY(1.0F).setDuration(100L).start();
                    return true;
                }
            } else {
                view.animate().cancel();
                view.animate().scaleX(1.0F).setDuration(100L).start();
                view.animate().scaleY(1.0F).setDuration(100L).start();
                Function1<? super Integer, Unit> onItemClick = this.holder.getParentAdapter().onItemClick;
                if (null != onItemClick) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout
                    // update is pending, and it is passed on unchanged.
                    onItemClick.invoke(holder.getAdapterPosition());
                }
                Log.i(holder.getParentAdapter().logTag, "UP");
                return true;
            }

        } else {
            view.animate().scaleX(0.96F).setDuration(200L).start();
            view.animate().scaleY(0.96F).setDuration(200L).start();
            return true;
        }
    }

    public PreviewTouchListener(PreviewAdapter.PreviewHolder holder) {
        this.holder = holder;
    }
}
