/*
 * Runs an EditActivity refresh as a one-argument Kotlin function of an Integer whose number is
 * never used. Kind 0 refreshes the counter. Kind 1 asks CoroutineUtil for the position the
 * activity's PageSnapHelper has snapped to in the preview RecyclerView, then updates the screen
 * for that position.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.cyroro.livewall.activities.EditActivity;

import app.util.dimen.CoroutineUtil;
import app.util.dimen.PageSnapHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewRefreshAction extends kotlin.jvm.internal.Lambda<Unit> implements Function1<Integer, Unit> {
    public final int kind;
    public final Object extra;
    public final Object host;
    public final Object payload;

    @Override
    public final Unit invoke(Integer value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // Unboxing a null argument throws NullPointerException here, and the result is
                // discarded.
                value.intValue();
                EditActivity editActivity = (EditActivity) this.host;
                PageSnapHelper snapHelper = editActivity.snapHelper;
                RecyclerView recyclerPreview = (RecyclerView) editActivity.findViewCached(com.cyroro.livewall.R.id.recycler_preview);
                Intrinsics.checkNotNullExpressionValue(recyclerPreview, "recycler_preview");
                // The position comes from the current scroll state at call time, not from the
                // argument.
                editActivity.updateForPosition(CoroutineUtil.getSnapPosition(snapHelper, recyclerPreview));
                return Unit.INSTANCE;
            }
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        }
        value.intValue();
        ((EditActivity) this.host).updateCounter();
        return Unit.INSTANCE;
    }

    public PreviewRefreshAction(int kind, Object host, Object payload, Object extra) {
        // Arity 1 matches Function1.
        super(1);
        this.kind = kind;
        this.host = host;
        this.payload = payload;
        this.extra = extra;
    }
}
