package app.collection;

import com.cyroro.livewall.activities.MainActivity;

/**
 * Counterpart of LoadingOnAction: the same call with false, owned by the MainActivity.
 */
public final class LoadingOffAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MainActivity owner;

    public LoadingOffAction(MainActivity activity) {
        super(0);
        this.owner = activity;
    }

    @Override
    public kotlin.Unit invoke() {
        owner.openCollection(false);
        return kotlin.Unit.INSTANCE;
    }
}
