/*
 * Holds a Room database with two DAOs, a single shared instance per process, and a tag search over
 * cached wallpapers. getInstance builds the database once with double-checked locking. filterData
 * starts a background coroutine that reads filterText, loads every wallpaper and file through
 * wallpaperDao, sets each wallpaper's display mode and options, and keeps only those with a tag
 * containing the text. The result is posted to filteredData. Callers set filterText, call
 * filterData, and observe filteredData for the result.
 */
package com.cyroro.livewall.data.source;

import android.content.Context;
import android.util.Log;

import app.cache.dao.CacheDao;
import app.cache.dao.EntityDao;
import app.cache.wallpaper.CacheFile;
import app.cache.wallpaper.CacheWallpaper;
import app.cache.wallpaper.mode.DisplayMode;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public abstract class LocalDataSource extends RoomDatabase {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Volatile so that the unlocked read in getInstance sees a fully built database once another
     * thread has stored it.
     */
    public static volatile LocalDataSource instance;

    /**
     * Search text read by the filter task; a null or empty value turns filtering off, so every
     * wallpaper is posted.
     */
    public final MutableLiveData<String> filterText = new MutableLiveData<>();
    /**
     * Written only through postValue from the background task, so observers receive the list on
     * the main thread.
     */
    public MutableLiveData<List<CacheWallpaper>> filteredData = new MutableLiveData<>();

    public abstract CacheDao wallpaperDao();

    public abstract EntityDao configDao();

    /** Kotlin callers reach the shared instance here: in Kotlin, LocalDataSource.Companion names the class. */
    public static LocalDataSource getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The first read skips the lock once the database exists. The second read inside the lock
         * stops two threads racing on the first call from building two databases. With
         * fallbackToDestructiveMigration, Room recreates the tables instead of failing when no
         * migration fits the stored version, so cached rows are lost.
         */
        public final LocalDataSource getInstance(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            LocalDataSource db = instance;
            if (db == null) {
                synchronized (this) {
                    db = instance;
                    if (db == null) {
                        // create instance
                        db = androidx.room.Room.databaseBuilder(context, LocalDataSource.class, "wallpapers.db").fallbackToDestructiveMigration().build();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(db, "Room.databaseBuilder(con…\n                .build()");
                        instance = db;
                    }
                }
            }
            return db;
        }
    }

    private static final String TAG = "Local Data Store";

    /**
     * Returns at once; each call launches its own task on a new IO scope that no lifecycle
     * cancels. If calls overlap, whichever task finishes last sets filteredData.
     */
    public final void filterData() {
        Log.i(TAG, "filter data");

        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LocalDataSource.FilterDataTask(null)
        );

    }

    /**
     * The coroutine body of filterData; create and invoke let the coroutine machinery start a
     * fresh copy. The body has no suspension points, so one invokeSuspend call runs it to the end.
     */
    @DebugMetadata(
            c = "com.cyroro.livewall.data.source.LocalDataSource$filterData$1",
            f = "LocalDataSource.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class FilterDataTask extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {

        FilterDataTask(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new LocalDataSource.FilterDataTask(completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
            return ((LocalDataSource.FilterDataTask) (kotlin.coroutines.Continuation) this.create(scope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);

            String request = LocalDataSource.this.filterText.getValue();
            if (request == null) {
                request = "";
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(request, "filterTextLiveData.value ?: \"\"");

            List<CacheWallpaper> data = LocalDataSource.this.wallpaperDao().getWallpapers();
            List<CacheFile> files = LocalDataSource.this.wallpaperDao().getFiles();

            for (CacheWallpaper wallpaper : data) {
                // Uses the first entry of modesDisplay, falling back to SINGLE when the list is
                // empty.
                DisplayMode displayMode = kotlin.collections.CollectionsKt.firstOrNull(wallpaper.modesDisplay);
                if (displayMode == null) {
                    displayMode = DisplayMode.SINGLE;
                }
                wallpaper.displayMode = displayMode;
                // Every wallpaper is prepared before filtering, so the posted entries, filtered or
                // not, already carry their display mode and options.
                wallpaper.loadOptionJson(files);
            }

            // Example: request "sea" keeps a wallpaper tagged "Seaside" because the match ignores
            // case; a wallpaper with no tags never matches.
            if (request.length() != 0) {
                // keep wallpapers having a tag that contains the request, ignoring case
                ArrayList<CacheWallpaper> filtered = new ArrayList<>();
                for (CacheWallpaper wallpaper : data) {
                    boolean matches = false;
                    for (String tag : wallpaper.tags) {
                        String query = request;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "$this$contains");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "other");
                        if (StringsKt.contains(tag, query, true)) {
                            matches = true;
                            break;
                        }
                    }
                    if (matches) {
                        filtered.add(wallpaper);
                    }
                }

                data = filtered;
            }

            // With an empty request this posts the full list of all wallpapers.
            LocalDataSource.this.filteredData.postValue(data);
            return kotlin.Unit.INSTANCE;
        }
    }
}
