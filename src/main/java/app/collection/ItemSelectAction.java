package app.collection;

import app.cache.wallpaper.OptionEditState;

import com.cyroro.livewall.activities.MainActivity;

public final class ItemSelectAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<OptionEditState, kotlin.Unit> {
    public final MainActivity owner;

    public ItemSelectAction(MainActivity activity) {
        super(1);
        this.owner = activity;
    }

    @Override
    public kotlin.Unit invoke(OptionEditState wallpaper) {
        // A raw caller passing anything but an OptionEditState fails at once in the bridge cast.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaper, "it");
        // Hands the chosen wallpaper state to the owning activity, which asks before removing it.
        owner.confirmRemoveWallpaper(wallpaper);
        return kotlin.Unit.INSTANCE;
    }
}
