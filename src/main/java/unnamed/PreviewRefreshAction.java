package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.cyroro.livewall.activities.EditActivity;

import app.util.dimen.CoroutineUtil;
import app.util.dimen.PageSnapHelper;

import n.k_2;
import n.o.b.l_2;
import n.o.c.h_2;

/**
 * The Integer argument is only unboxed, so a null argument throws a NullPointerException. Both
 * kinds act on the activity's own state instead of that value.
 */
public final class PreviewRefreshAction extends n.o.c.i implements l_2<Integer, k_2> {
    public final int kind;
    public final Object extra;
    public final Object host;
    public final Object payload;

    @Override
    public final Object f(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((Number) value).intValue();
                EditActivity editActivity = (EditActivity) this.host;
                PageSnapHelper snapHelper = editActivity.snapHelper;
                RecyclerView recyclerPreview = (RecyclerView) editActivity.findCachedView(com.cyroro.livewall.R.id.recycler_preview);
                h_2.c(recyclerPreview, "recycler_preview");
                // The position comes from what the snap helper currently sees in recycler_preview,
                // not from the passed value.
                editActivity.updateForPosition(CoroutineUtil.getSnapPosition(snapHelper, recyclerPreview));
                return k_2.a;
            }
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        }
        ((Number) value).intValue();
        ((EditActivity) this.host).updateCounter();
        return k_2.a;
    }

    public PreviewRefreshAction(int kind, Object host, Object payload, Object extra) {
        super(1);
        this.kind = kind;
        this.host = host;
        this.payload = payload;
        this.extra = extra;
    }
}
