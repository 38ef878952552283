package app.collection;

import com.cyroro.livewall.activities.CollectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback on a CollectionActivity. invoke() only fetches the activity's view model.
 */
public final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final CollectionActivity owner;

    @Override
    public Unit invoke() {
        this.owner.getViewModel();
        return Unit.INSTANCE;
    }

    public RefreshAction(CollectionActivity activity) {
        super(0);
        this.owner = activity;
    }
}
