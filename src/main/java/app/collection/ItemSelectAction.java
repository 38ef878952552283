package app.collection;

import app.cache.wallpaper.OptionEditState;

import com.cyroro.livewall.activities.MainActivity;

public final class ItemSelectAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<OptionEditState, kotlin.Unit> {
    public final MainActivity owner;

    public ItemSelectAction(MainActivity holder) {
        super(1);
        this.owner = holder;
    }

    @Override
    public kotlin.Unit invoke(OptionEditState o) {
        // The cast fails at once if the callback receives anything but an OptionEditState.
        OptionEditState it = (OptionEditState) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // Hands the chosen wallpaper state to the owning activity to apply.
        owner.applyWallpaperConfig(it);
        return kotlin.Unit.INSTANCE;
    }
}
