package app.collection;

import com.cyroro.livewall.activities.EditActivity;
import com.cyroro.livewall.view.recyclerview.layoutmanagers.CenterZoomLinearLayoutManager;
import com.cyroro.livewall.view.recyclerview.layoutmanagers.WrapContentLinearLayoutManager;

import n.o.b.a;
import n.o.c.i;

/**
 * Reads animationEnabled on every call, so callers get the current value rather than one fixed at
 * construction.
 */
public final class IsAnimatingProvider extends i implements a<Boolean> {
    public final EditActivity activity;

    @Override
    public Boolean a() {
        return this.activity.animationEnabled;
    }

    public IsAnimatingProvider(EditActivity activity, CenterZoomLinearLayoutManager centerZoomLayoutManager, WrapContentLinearLayoutManager wrapContentLayoutManager) {
        super(0);
        this.activity = activity;
    }
}
