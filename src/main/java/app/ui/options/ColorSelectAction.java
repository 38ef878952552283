package app.ui.options;

import app.cache.wallpaper.CacheWallpaper;

public final class ColorSelectAction extends n.o.c.i implements n.o.b.l_2<Integer, n.k_2> {
    public final TagHolder owner;
    public final CacheWallpaper option;

    public ColorSelectAction(TagHolder tagHolder, CacheWallpaper cacheWallpaper) {
        super(1);
        this.owner = tagHolder;
        this.option = cacheWallpaper;
    }

    @Override
    public Object f(Object obj) {
        int it = ((Number) obj).intValue();
        // Does nothing when no onTagClick listener is set.
        n.o.b.p listener = this.owner.adapter.onTagClick;
        if (listener != null) {
            String str;
            CacheWallpaper cacheWallpaper = this.option;
            // A null option or name is sent as an empty string, with the incoming int as the
            // second argument.
            if (cacheWallpaper == null || (str = cacheWallpaper.wallpaperName) == null) {
                str = "";
            }
            n.k_2 result = (n.k_2) listener.d(str, Integer.valueOf(it));
        }
        return n.k_2.a;
    }
}
