/*
 * Deferred call that makes the editor update itself for a position fixed when the action is built.
 */
package app.collection;

import com.cyroro.livewall.activities.EditActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectPositionAction extends Lambda<Unit> implements Function0<Unit> {
    public final int position;
    public final List colors;
    public final EditActivity activity;

    @Override
    public Unit invoke() {
        // The position is the one captured at construction, so later changes to the list do not
        // shift which entry is updated.
        this.activity.updateForPosition(this.position);
        return Unit.INSTANCE;
    }

    public SelectPositionAction(int position, List colors, EditActivity activity) {
        super(0);
        this.position = position;
        this.colors = colors;
        this.activity = activity;
    }
}
