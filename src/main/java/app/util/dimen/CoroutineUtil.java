/*
 * Reports the snap helper's current target in a RecyclerView as an adapter position. Callers test
 * a single value: a missing layout manager or a missing snap view both become NO_POSITION.
 */
package app.util.dimen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CoroutineUtil {
    private CoroutineUtil() {
    }

    /** Adapter position of the view the snap helper snaps to, NO_POSITION when there is none. */
    public static int getSnapPosition(PageSnapHelper snapHelper, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        // getPosition maps the snapped child view back to its adapter position.
        return layoutManager.getPosition(snapView);
    }
}
