/*
 * Click listener for a collection item. It reports the wallpaper's name to the owning
 * CollectionAdapter's onWallpaperClick callback, always with index 0.
 */
package app.ui.options;

import android.view.View;

import app.cache.wallpaper.CacheWallpaper;

public final class ColorClickHandler implements View.OnClickListener {
    /**
     * The callback is read through this holder's adapter at click time, so a listener set after
     * binding is still used.
     */
    public final CollectionAdapter.TagHolder owner;
    public final CacheWallpaper wallpaper;

    public ColorClickHandler(CollectionAdapter.TagHolder tagHolder, CacheWallpaper cacheWallpaper) {
        this.owner = tagHolder;
        this.wallpaper = cacheWallpaper;
    }

    @Override
    public final void onClick(View it) {
        // Does nothing when no onWallpaperClick listener is set; a null wallpaper or name becomes an
        // empty string.
        kotlin.jvm.functions.Function2 listener = this.owner.adapter.onWallpaperClick;
        if (listener != null) {
            String name;
            CacheWallpaper cacheWallpaper = this.wallpaper;
            if (cacheWallpaper == null || (name = cacheWallpaper.wallpaperName) == null) {
                name = "";
            }
            // Passes index 0 here, whereas ColorSelectAction passes the int it receives.
            listener.invoke(name, Integer.valueOf(0));
        }
    }
}
