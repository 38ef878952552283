package app.ui.options;

import android.view.View;

import app.cache.wallpaper.CacheWallpaper;

public final class ColorClickHandler implements View.OnClickListener {
    public final CollectionAdapter.TagHolder owner;
    public final CacheWallpaper option;

    public ColorClickHandler(CollectionAdapter.TagHolder tagHolder, CacheWallpaper cacheWallpaper) {
        this.owner = tagHolder;
        this.option = cacheWallpaper;
    }

    @Override
    public final void onClick(View it) {
        // Does nothing when no onTagClick listener is set; a null option or name becomes an empty
        // string.
        kotlin.jvm.functions.Function2 listener = this.owner.adapter.onTagClick;
        if (listener != null) {
            String str;
            CacheWallpaper cacheWallpaper = this.option;
            if (cacheWallpaper == null || (str = cacheWallpaper.wallpaperName) == null) {
                str = "";
            }
            // Always passes 0 as the second argument, unlike ColorSelectAction, which forwards its
            // int.
            kotlin.Unit result = (kotlin.Unit) listener.invoke(str, Integer.valueOf(0));
        }
    }
}
