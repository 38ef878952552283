/*
 * Turns RecyclerView scroll callbacks into position-change events. On each scroll step, and again
 * when scrolling becomes idle, it asks CoroutineUtil.getSnapPosition for the snapped position. It
 * calls the matching listener only when that position differs from the last one seen. Scroll and
 * idle positions are tracked separately, so each listener fires once per change in its own stream.
 */
package app.util.dimen;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SnapScrollListener extends RecyclerView.OnScrollListener {
    public final PageSnapHelper snapHelper;
    public Function1<? super Integer, Unit> scrolledListener;
    public Function1<? super Integer, Unit> idleListener;
    /**
     * Both start at NO_POSITION, so the first snapped position other than NO_POSITION is always
     * reported.
     */
    public int scrollSnapPosition=RecyclerView.NO_POSITION;
    public int idleSnapPosition=RecyclerView.NO_POSITION;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Only the idle state is handled here; the dragging and settling states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int snappedPosition = CoroutineUtil.getSnapPosition(this.snapHelper, recyclerView);
            if (this.idleSnapPosition != snappedPosition) {
                Function1<? super Integer, Unit> listener = this.idleListener;
                if (listener != null) {
                    listener.invoke(snappedPosition);
                }

                // Recorded even when no listener is set, so a listener attached later is not given
                // the current position again.
                this.idleSnapPosition = snappedPosition;
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int snappedPosition = CoroutineUtil.getSnapPosition(this.snapHelper, recyclerView);
        if (this.scrollSnapPosition != snappedPosition) {
            Function1<? super Integer, Unit> listener = this.scrolledListener;
            if (listener != null) {
                listener.invoke(snappedPosition);
            }

            // Updated on each change, so repeated onScrolled calls at the same snapped position
            // stay silent.
            this.scrollSnapPosition = snappedPosition;
        }

    }

    /**
     * Either listener may be null, in which case that event is dropped. snapHelper must not be
     * null.
     */
    public SnapScrollListener(PageSnapHelper snapHelper, Function1<? super Integer, Unit> scrolledListener, Function1<? super Integer, Unit> idleListener) {
        Intrinsics.checkNotNullParameter(snapHelper, "snapHelper");
        this.snapHelper = snapHelper;
        this.scrolledListener = scrolledListener;
        this.idleListener = idleListener;
    }
}
