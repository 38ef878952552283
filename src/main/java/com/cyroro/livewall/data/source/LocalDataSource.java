package com.cyroro.livewall.data.source;

import android.content.Context;
import android.util.Log;

import app.cache.dao.CacheDao;
import app.cache.dao.EntityDao;
import app.cache.wallpaper.CacheFile;
import app.cache.wallpaper.CacheWallpaper;
import app.cache.wallpaper.mode.DisplayMode;
import app.util.dimen.CoroutineUtil;

import h.a.a0;
import h.a.u;

import java.util.ArrayList;
import java.util.List;

import l.m.r;
import l.p.k_2;

import n.m.k.a.e;
import n.m.k.a.h_2;
import n.o.b.p;
import n.o.c.f;
import n.u.g;

/**
 * Abstract database with one shared instance per process, from getInstance. Callers set
 * filterText, call filterData, and read the result from filteredData.
 */
public abstract class LocalDataSource extends k_2 {

    public static final Companion Companion = new Companion((f) null);
    public static volatile LocalDataSource instance;

    public final r<String> filterText = new r<>();
    public r<List<CacheWallpaper>> filteredData = new r<>();

    public abstract CacheDao wallpaperDao();

    public abstract EntityDao fileDao();

    public static final class Companion {
        public Companion(f marker) {
        }

        public final LocalDataSource getInstance(Context context) {
            n.o.c.h_2.d(context, "context");
            // Double-checked locking. The volatile field is read once into a local, and checked
            // again under the lock, so racing threads build the database only once.
            LocalDataSource i = instance;
            if (i == null) {
                synchronized (this) {
                    i = instance;
                    if (i == null) {
                        // create instance
                        k_2.a aVar = l.g.b.e.p(context, LocalDataSource.class, "wallpapers.db");
                        aVar.i = false;
                        aVar.j = true;
                        k_2 db = aVar.b();
                        n.o.c.h_2.c(db, "Room.databaseBuilder(con…\n                .build()");
                        LocalDataSource newInstance = (LocalDataSource)db;
                        i = newInstance;
                        instance = newInstance;
                    }
                }
            }
            return i;
        }
    }

    private static final String TAG = "Local Data Store";

    public final void filterData() {
        Log.i(TAG, "filter data");

        CoroutineUtil.launch(
                CoroutineUtil.createScope(a0.b_3),
                null,
                null,
                new LocalDataSource.FilterDataTask((n.m.d_2) null),
                3,
                null
        );

    }

    @e(
            c = "com.cyroro.livewall.data.source.LocalDataSource$filterData$1",
            f = "LocalDataSource.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class FilterDataTask extends h_2 implements p<u, n.m.d_2<? super n.k_2>, Object> {

        FilterDataTask(n.m.d_2 completion) {
            super(2, completion);
        }

        @Override
        public final n.m.d_2<n.k_2> a(Object value, n.m.d_2<?> completion) {
            n.o.c.h_2.d(completion, "completion");
            return (n.m.d_2<n.k_2>) (n.m.d_2) new LocalDataSource.FilterDataTask(completion);
        }

        @Override
        public final Object d(Object scope, Object continuation) {
            return ((LocalDataSource.FilterDataTask) (n.m.d_2) this.a(scope, (n.m.d_2<?>) continuation)).f(n.k_2.a);
        }

        @Override
        public final Object f(Object result) {
            CoroutineUtil.throwOnFailure(result);

            // A null filter text is treated as empty, which keeps every wallpaper.
            String request = LocalDataSource.this.filterText.d();
            if (request == null) {
                request = "";
            }

            n.o.c.h_2.c(request, "filterTextLiveData.value ?: \"\"");

            List<CacheWallpaper> data = LocalDataSource.this.wallpaperDao().getWallpapers();
            List<CacheFile> files = LocalDataSource.this.wallpaperDao().getFiles();

            // Display mode and options are set on every wallpaper before filtering, so the
            // filtered and unfiltered lists carry the same fields. A null mode falls back to
            // SINGLE.
            for (CacheWallpaper wallpaper : data) {
                DisplayMode displayMode = n.l.c.a(wallpaper.modesDisplay);
                if (displayMode == null) {
                    displayMode = DisplayMode.SINGLE;
                }
                wallpaper.displayMode = displayMode;
                wallpaper.loadOptionJson(files);
            }

            // For example, the request "oce" matches the tag "Ocean". An empty request skips this
            // block and publishes the full list.
            if (request.length() != 0) {
                // keep wallpapers having a tag that contains the request, ignoring case
                ArrayList<CacheWallpaper> filtered = new ArrayList<>();
                for (CacheWallpaper wallpaper : data) {
                    boolean matches = false;
                    for (String tag : wallpaper.tags) {
                        String query = "" + request;
                        n.o.c.h_2.d(tag, "$this$contains");
                        n.o.c.h_2.d(query, "other");
                        if (g.f(tag, query, 0, true, 2) >= 0) {
                            matches = true;
                            // Stop at the first matching tag so each wallpaper is added once.
                            break;
                        }
                    }
                    if (matches) {
                        filtered.add(wallpaper);
                    }
                }

                data = filtered;
            }

            // The previous list is replaced outright, even when no wallpaper matched.
            LocalDataSource.this.filteredData.i(data);
            return n.k_2.a;
        }
    }
}
