package app.util.dimen;

import androidx.recyclerview.widget.RecyclerView;

import n.k_2;
import n.o.b.l_2;
import n.o.c.h_2;

/**
 * Reports changes in the snapped position: scrolledListener on every scroll callback, idleListener
 * only when scrolling stops. Each keeps its own last position, so the two fire independently.
 */
public final class SnapScrollListener extends RecyclerView.q {
    public final PageSnapHelper snapHelper;
    public l_2<? super Integer, k_2> scrolledListener;
    public l_2<? super Integer, k_2> idleListener;
    /**
     * Both start at -1, so the first snapped position other than -1 is always reported.
     */
    public int scrollSnapPosition=-1;
    public int idleSnapPosition=-1;

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        h_2.d(recyclerView, "recyclerView");
        // 0 is RecyclerView's idle state; only that state reports here.
        if (newState == 0) {
            int snappedPosition = CoroutineUtil.getSnapPosition(this.snapHelper, recyclerView);
            // The listener runs before the position is stored, and fires once per distinct
            // position.
            if (this.idleSnapPosition != snappedPosition) {
                l_2<? super Integer, k_2> listener = this.idleListener;
                if (listener != null) {
                    listener.f(snappedPosition);
                }

                this.idleSnapPosition = snappedPosition;
            }
        }

    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        h_2.d(recyclerView, "recyclerView");
        int snappedPosition = CoroutineUtil.getSnapPosition(this.snapHelper, recyclerView);
        if (this.scrollSnapPosition != snappedPosition) {
            l_2<? super Integer, k_2> listener = this.scrolledListener;
            if (listener != null) {
                listener.f(snappedPosition);
            }

            this.scrollSnapPosition = snappedPosition;
        }

    }

    public SnapScrollListener(PageSnapHelper snapHelper, l_2<? super Integer, k_2> scrolledListener, l_2<? super Integer, k_2> idleListener) {
        h_2.d(snapHelper, "snapHelper");
        this.snapHelper = snapHelper;
        this.scrolledListener = scrolledListener;
        this.idleListener = idleListener;
    }
}
