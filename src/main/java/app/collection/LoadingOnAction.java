/*
 * Zero-argument callback bound to one MainActivity; each invoke calls that activity's
 * openCollection and returns Unit.
 */
package app.collection;

import com.cyroro.livewall.activities.MainActivity;

public final class LoadingOnAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MainActivity owner;

    public LoadingOnAction(MainActivity activity) {
        // Arity 0 tells the Kotlin runtime that this lambda takes no arguments.
        super(0);
        this.owner = activity;
    }

    @Override
    public kotlin.Unit invoke() {
        // Same as LoadingOffAction but passes true.
        owner.openCollection(true);
        return kotlin.Unit.INSTANCE;
    }
}
