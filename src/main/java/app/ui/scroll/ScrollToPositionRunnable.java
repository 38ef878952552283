/*
 * Scrolls a RecyclerView so the item at position lands on its SnapHelper's snap point, then
 * invokes callback. The distance is measured with recyclerView's layout manager but applied to
 * scrollRecycler. If there is no layout manager or the item has no view yet, run does nothing and
 * callback is not called.
 */
package app.ui.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SnapHelper;

import kotlin.jvm.functions.Function0;

public final class ScrollToPositionRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public final SnapHelper snapHelper;
    public final RecyclerView scrollRecycler;
    public final Function0 callback;

    public ScrollToPositionRunnable(RecyclerView recyclerView, int position, SnapHelper snapHelper, RecyclerView horizontalRecycler, Function0 callback) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.snapHelper = snapHelper;
        this.scrollRecycler = horizontalRecycler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View targetView = layoutManager.findViewByPosition(this.position);
            if (targetView != null) {
                // The returned pair is the x and y offset from targetView to its snap position;
                // null ends the run without calling callback.
                int[] distance = this.snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
                if (distance != null) {
                    // Zero offsets skip the scroll, but callback still runs because the item is
                    // already snapped.
                    if (distance[0] != 0 || distance[1] != 0) {
                        this.scrollRecycler.scrollBy(distance[0], distance[1]);
                    }
                    this.callback.invoke();
                }
            }
        }
    }
}
