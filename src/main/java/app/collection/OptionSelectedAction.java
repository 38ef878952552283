/*
 * Lets any component that reports an OptionEditState hand it to the main activity through a plain
 * Function1.
 */
package app.collection;

import app.cache.wallpaper.OptionEditState;

import com.cyroro.livewall.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback that forwards the chosen OptionEditState to the main activity's
 * confirmRemoveWallpaper.
 */
public final class OptionSelectedAction extends Lambda<Unit> implements Function1<OptionEditState, Unit> {
    public final MainActivity owner;

    @Override
    public Unit invoke(OptionEditState optionEditState) {
        // A null state fails this check, so confirmRemoveWallpaper is never reached with null.
        Intrinsics.checkNotNullParameter(optionEditState, "it");
        owner.confirmRemoveWallpaper(optionEditState);
        return Unit.INSTANCE;
    }

    public OptionSelectedAction(MainActivity activity) {
        // The arity passed to Lambda is 1, which matches Function1's single parameter.
        super(1);
        this.owner = activity;
    }
}
