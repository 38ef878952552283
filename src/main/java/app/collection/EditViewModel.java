package app.collection;

import android.app.Application;

import app.cache.wallpaper.CacheWallpaper;

import com.cyroro.livewall.data.source.LocalDataSource;

import java.util.List;

import l.m.a;
import l.m.r;
import n.o.c.h_2;

/**
 * wallpapers refers to the data source's filteredData object itself, so it reflects that data
 * source's updates rather than holding a separate copy.
 */
public final class EditViewModel extends a {
    public final Application app;
    public final LocalDataSource dataSource;
    public r<List<CacheWallpaper>> wallpapers;

    public EditViewModel(Application application) {
        super(application);
        h_2.d(application, "app");
        this.app = application;
        this.dataSource = LocalDataSource.Companion.getInstance(application);
        this.wallpapers = this.dataSource.filteredData;
    }
}
