package app.ui.options;

import app.cache.wallpaper.CacheWallpaper;

public final class ColorSelectAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final CollectionAdapter.TagHolder owner;
    public final CacheWallpaper option;

    public ColorSelectAction(CollectionAdapter.TagHolder tagHolder, CacheWallpaper cacheWallpaper) {
        super(1);
        this.owner = tagHolder;
        this.option = cacheWallpaper;
    }

    @Override
    public kotlin.Unit invoke(Integer obj) {
        int it = ((Number) obj).intValue();
        // Does nothing when no onTagClick listener is set.
        kotlin.jvm.functions.Function2 listener = this.owner.adapter.onTagClick;
        if (listener != null) {
            String str;
            CacheWallpaper cacheWallpaper = this.option;
            // A null option or name is sent as an empty string, with the incoming int as the
            // second argument.
            if (cacheWallpaper == null || (str = cacheWallpaper.wallpaperName) == null) {
                str = "";
            }
            kotlin.Unit result = (kotlin.Unit) listener.invoke(str, Integer.valueOf(it));
        }
        return kotlin.Unit.INSTANCE;
    }
}
