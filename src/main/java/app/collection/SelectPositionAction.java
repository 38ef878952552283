package app.collection;

import com.cyroro.livewall.activities.EditActivity;

import java.util.List;

import n.k_2;
import n.o.b.a;
import n.o.c.i;

/**
 * Deferred call to updateForPosition. The position is copied at construction, so later changes to
 * the caller's variable don't affect it.
 */
public final class SelectPositionAction extends i implements a<k_2> {
    public final int position;
    public final List colors;
    public final EditActivity activity;

    @Override
    public k_2 a() {
        this.activity.updateForPosition(this.position);
        return k_2.a;
    }

    public SelectPositionAction(int position, List colors, EditActivity activity) {
        super(0);
        this.position = position;
        this.colors = colors;
        this.activity = activity;
    }
}
