/*
 * Supplies the editor's animationEnabled flag as a no-argument function.
 */
package app.collection;

import com.cyroro.livewall.activities.EditActivity;
import com.cyroro.livewall.view.recyclerview.layoutmanagers.CenterZoomLinearLayoutManager;
import com.cyroro.livewall.view.recyclerview.layoutmanagers.WrapContentLinearLayoutManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsAnimatingProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public final EditActivity activity;

    @Override
    public Boolean invoke() {
        // The field is read on every invoke, so callers see the flag's current value rather than
        // its value at construction.
        return this.activity.animationEnabled;
    }

    public IsAnimatingProvider(EditActivity activity, CenterZoomLinearLayoutManager centerZoomLayoutManager, WrapContentLinearLayoutManager wrapContentLayoutManager) {
        super(0);
        this.activity = activity;
    }
}
