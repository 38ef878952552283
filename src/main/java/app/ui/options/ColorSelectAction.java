package app.ui.options;

import app.cache.wallpaper.CacheWallpaper;

public final class ColorSelectAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final CollectionAdapter.TagHolder owner;
    public final CacheWallpaper wallpaper;

    public ColorSelectAction(CollectionAdapter.TagHolder tagHolder, CacheWallpaper cacheWallpaper) {
        super(1);
        this.owner = tagHolder;
        this.wallpaper = cacheWallpaper;
    }

    @Override
    public kotlin.Unit invoke(Integer obj) {
        int optionIndex = obj.intValue();
        // Does nothing when no onWallpaperClick listener is set.
        kotlin.jvm.functions.Function2 listener = this.owner.adapter.onWallpaperClick;
        if (listener != null) {
            String name;
            CacheWallpaper cacheWallpaper = this.wallpaper;
            // A null wallpaper or name is sent as an empty string, with the incoming int as the
            // second argument.
            if (cacheWallpaper == null || (name = cacheWallpaper.wallpaperName) == null) {
                name = "";
            }
            listener.invoke(name, Integer.valueOf(optionIndex));
        }
        return kotlin.Unit.INSTANCE;
    }
}
