/*
 * Saves, deletes and loads wallpaper edit states in the configs table of a Room database, and
 * splits the rows into day and night sets by the isNightTheme flag (0 for day, 1 for night).
 * Writes go through three prepared statements built in the constructor: an INSERT OR REPLACE that
 * binds all twelve columns, a DELETE keyed by id, and an UPDATE that clears the night flag on
 * every row. The four read methods run the same column list and the same row mapping, and differ
 * only in the WHERE value and in whether they return a list at once or a LiveData that runs the
 * query again. Each blocking method first calls assertNotSuspendingTransaction on the shared
 * database and then does its work. Each write runs inside its own transaction.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheParser;
import app.cache.wallpaper.OptionEditState;
import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Maps OptionEditState to rows of the configs table. Some fields are written and read under a
 * column of another name (fileName in wallpaperName, selectedIndex in currentOptionNum), so the
 * insert binding and the four read loops must change together.
 */
public final class ConfigDaoImpl implements EntityDao {
    /**
     * The read loops use this converter to turn the stored strings back into an option and the two
     * modes. The insert binding only null-checks it and does its conversions inline with name()
     * and Gson.
     */
    public final CacheParser converters = new CacheParser();
    /**
     * Every statement, query and transaction in this class runs against this one database handle,
     * which is passed in once at construction.
     */
    public final RoomDatabase database;
    /**
     * Binds positions 1 to 12 in the column order of its createQuery text. A new column needs a
     * change here, in that SQL and in all four read loops.
     */
    public final EntityInsertionAdapter<OptionEditState> insertionAdapter;
    /**
     * Used only by delete. It binds just the entity's id, so the other fields of the object passed
     * in are ignored.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<OptionEditState> deletionAdapter;
    /**
     * A single shared UPDATE statement with no placeholders. resetNightTheme acquires it and
     * releases it on each call.
     */
    public final SharedSQLiteStatement clearNightThemeStatement;

    /**
     * Only builds the three write statements. No SQL runs until insert, delete or resetNightTheme
     * is called.
     */
    public ConfigDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OptionEditState>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, OptionEditState entity) {
                // Position 1 is the id. The SQL wraps it in nullif, so an id of 0 is stored as NULL,
                // and the row gets a new id.
                statement.bindLong(1, entity.id);
                // Position 2 is the wallpaperName column, so the entity's fileName is stored under
                // that name and read back into setFileName.
                if (entity.fileName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.fileName);
                }
                if (entity.previewPath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.previewPath);
                }
                // rotation and scale are boxed Floats. A null becomes NULL, and any other value is
                // widened to double for bindDouble (1.5f is stored as 1.5). The read loops turn it
                // back with getFloat.
                if (entity.rotation == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.rotation.floatValue());
                }
                if (entity.scale == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.scale.floatValue());
                }
                // Booleans are stored as 1 or 0. The read loops treat any nonzero value as true.
                statement.bindLong(6, entity.hasParalaxEffect ? 1 : 0);
                statement.bindLong(7, entity.isNightTheme ? 1 : 0);
                statement.bindLong(8, entity.isFavorite ? 1 : 0);
                // animationMode is stored as its enum constant name in modeAnim. A null mode makes
                // checkNotNullParameter throw before the statement runs, and insert then ends its
                // transaction without marking it successful.
                CacheParser cacheParser = ConfigDaoImpl.this.converters;
                LockMode lockMode = entity.animationMode;
                Objects.requireNonNull(cacheParser);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lockMode, "mode");
                String value = lockMode.name();
                if (value == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value);
                }
                // displayMode is stored by constant name in modeDisplay (position 10), with the
                // same null check as animationMode.
                CacheParser cacheParser2 = ConfigDaoImpl.this.converters;
                DisplayMode displayMode = entity.displayMode;
                Objects.requireNonNull(cacheParser2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayMode, "mode");
                String value2 = displayMode.name();

                if (value2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value2);
                }
                // selectedIndex (column currentOptionNum) is nullable, and NULL is kept distinct from 0.
                if (entity.selectedIndex == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.selectedIndex);
                }
                // A null currentOption also throws here, before any JSON is produced, so that row
                // is not written.
                CacheParser cacheParser3 = ConfigDaoImpl.this.converters;
                CacheOption option = entity.currentOption;
                Objects.requireNonNull(cacheParser3);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(option, "option");
                // currentOption is stored as the string produced by Gson.toJson. The read loops pass
                // the same column to parseOption.
                String json = new Gson().toJson(option);
                if (json == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, json);
                }
            }

            // The column order must match bind positions 1 to 12. Because of OR REPLACE, an entity
            // whose nonzero id already exists (say 5) overwrites row 5. An id of 0 becomes NULL
            // through nullif, so the database gives the row a new id.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `configs` (`id`,`wallpaperName`,`previewPath`,`rotation`,`scale`,`hasParalaxEffect`,`isNightTheme`,`isFavorite`,`modeAnim`,`modeDisplay`,`currentOptionNum`,`currentOption`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes by primary key only. The DELETE names no other column, so matching depends on id
        // alone.
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<OptionEditState>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `configs` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, OptionEditState entity) {
                statement.bindLong(1, entity.id);
            }
        };
        // The UPDATE has no placeholders and no WHERE clause, so it binds nothing and touches
        // every row of configs.
        this.clearNightThemeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE configs SET isNightTheme = 0";
            }
        };
    }


    @Override
    public void delete(OptionEditState obj) {
        // Deletes the row whose id equals obj.id. If no row has that id, nothing changes.
        this.database.assertNotSuspendingTransaction();
        // If handle throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the delete back.
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Returns every row with isNightTheme = 0, each mapped to a new OptionEditState. An empty
     * table or no matching rows gives an empty list. With no ORDER BY, the order of the rows is
     * not fixed.
     */
    @Override
    public List<OptionEditState> getDayConfigs() {
        String currentOptionJson;
        Cursor cursor;
        RoomSQLiteQuery statement;
        int id, wallpaperName, previewPath, rotation, scale, hasParalaxEffect, isNightTheme,
                isFavorite, modeAnim, modeDisplay, currentOptionNum, currentOption;
        OptionEditState config;
        // The query has zero bind arguments. Each column is aliased to the name that
        // getColumnIndexOrThrow looks up below.
        statement = RoomSQLiteQuery.acquire("SELECT `configs`.`id` AS `id`, `configs`.`wallpaperName` AS `wallpaperName`, `configs`.`previewPath` AS `previewPath`, `configs`.`rotation` AS `rotation`, `configs`.`scale` AS `scale`, `configs`.`hasParalaxEffect` AS `hasParalaxEffect`, `configs`.`isNightTheme` AS `isNightTheme`, `configs`.`isFavorite` AS `isFavorite`, `configs`.`modeAnim` AS `modeAnim`, `configs`.`modeDisplay` AS `modeDisplay`, `configs`.`currentOptionNum` AS `currentOptionNum`, `configs`.`currentOption` AS `currentOption` FROM configs WHERE isNightTheme  = 0", 0);
        // Room rejects a blocking query made from inside a suspending transaction, and checks for
        // it before the cursor is opened.
        this.database.assertNotSuspendingTransaction();
        cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            // Column indices are looked up once per query. A missing column throws here, before
            // any row is read, and the finally block still closes the cursor.
            id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            wallpaperName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wallpaperName");
            previewPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "previewPath");
            rotation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rotation");
            scale = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "scale");
            hasParalaxEffect = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasParalaxEffect");
            isNightTheme = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNightTheme");
            isFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            modeAnim = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modeAnim");
            modeDisplay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modeDisplay");
            currentOptionNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentOptionNum");
            currentOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentOption");
            // The list is sized from the cursor's row count, so no resize is needed while rows are
            // added.
            List<OptionEditState> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The JSON is reset on each row, so a NULL column is not given the previous row's
                // string.
                currentOptionJson = null;
                if (!cursor.isNull(currentOption)) {
                    currentOptionJson = cursor.getString(currentOption);
                }
                // A NULL currentOption column reaches parseOption as null.
                config = new OptionEditState(this.converters.parseOption(currentOptionJson));
                // id is read with getInt, although the insert binds it with bindLong.
                config.id = cursor.getInt(id);
                // The wallpaperName column goes back into fileName through its setter, matching
                // position 2 of the insert.
                config.setFileName(cursor.isNull(wallpaperName) ? null : cursor.getString(wallpaperName));
                config.setPreviewPath(cursor.isNull(previewPath) ? null : cursor.getString(previewPath));
                // A NULL rotation or scale stays null instead of becoming 0f.
                config.rotation = cursor.isNull(rotation) ? null : Float.valueOf(cursor.getFloat(rotation));
                config.scale = cursor.isNull(scale) ? null : Float.valueOf(cursor.getFloat(scale));
                config.hasParalaxEffect = cursor.getInt(hasParalaxEffect) != 0;
                // The WHERE clause makes this false for every row returned, but it is still read
                // so the object matches the stored row.
                config.isNightTheme = cursor.getInt(isNightTheme) != 0;
                config.isFavorite = cursor.getInt(isFavorite) != 0;
                // The mode strings go to the converter, and a NULL column is passed as null. What
                // comes back for null or an unknown name depends on parseAnimationMode and
                // parseDisplayMode.
                config.setAnimationMode(this.converters.parseAnimationMode(cursor.isNull(modeAnim) ? null : cursor.getString(modeAnim)));
                config.setDisplayMode(this.converters.parseDisplayMode(cursor.isNull(modeDisplay) ? null : cursor.getString(modeDisplay)));
                // A NULL column stays null and a stored 0 becomes 0, so the two cases are read
                // back as different values.
                config.selectedIndex = cursor.isNull(currentOptionNum) ? null : cursor.getInt(currentOptionNum);
                result.add(config);
            }
            return result;
        } finally {
            // Both calls run even when reading a row throws. The cursor is closed before statement.release is
            // called.
            cursor.close();
            statement.release();
        }
    }

    /**
     * The same mapping as getDayConfigs for the rows with isNightTheme = 1. A change to one loop
     * has to be copied into the other three.
     */
    @Override
    public List<OptionEditState> getNightConfigs() {
        String currentOptionJson;
        Cursor cursor;
        RoomSQLiteQuery statement;
        int id, wallpaperName, previewPath, rotation, scale, hasParalaxEffect, isNightTheme,
                isFavorite, modeAnim, modeDisplay, currentOptionNum, currentOption;
        OptionEditState config;
        // Only the WHERE value differs from the day query. This keeps the two result sets disjoint
        // for rows whose flag is 0 or 1.
        statement = RoomSQLiteQuery.acquire("SELECT `configs`.`id` AS `id`, `configs`.`wallpaperName` AS `wallpaperName`, `configs`.`previewPath` AS `previewPath`, `configs`.`rotation` AS `rotation`, `configs`.`scale` AS `scale`, `configs`.`hasParalaxEffect` AS `hasParalaxEffect`, `configs`.`isNightTheme` AS `isNightTheme`, `configs`.`isFavorite` AS `isFavorite`, `configs`.`modeAnim` AS `modeAnim`, `configs`.`modeDisplay` AS `modeDisplay`, `configs`.`currentOptionNum` AS `currentOptionNum`, `configs`.`currentOption` AS `currentOption` FROM configs WHERE isNightTheme  = 1", 0);
        this.database.assertNotSuspendingTransaction();
        cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            wallpaperName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wallpaperName");
            previewPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "previewPath");
            rotation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rotation");
            scale = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "scale");
            hasParalaxEffect = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasParalaxEffect");
            isNightTheme = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNightTheme");
            isFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            modeAnim = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modeAnim");
            modeDisplay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modeDisplay");
            currentOptionNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentOptionNum");
            currentOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentOption");
            // If there are no night rows, for example right after resetNightTheme, the loop body
            // never runs and an empty list is returned.
            List<OptionEditState> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                currentOptionJson = null;
                if (!cursor.isNull(currentOption)) {
                    currentOptionJson = cursor.getString(currentOption);
                }
                config = new OptionEditState(this.converters.parseOption(currentOptionJson));
                config.id = cursor.getInt(id);
                config.setFileName(cursor.isNull(wallpaperName) ? null : cursor.getString(wallpaperName));
                config.setPreviewPath(cursor.isNull(previewPath) ? null : cursor.getString(previewPath));
                config.rotation = cursor.isNull(rotation) ? null : Float.valueOf(cursor.getFloat(rotation));
                config.scale = cursor.isNull(scale) ? null : Float.valueOf(cursor.getFloat(scale));
                config.hasParalaxEffect = cursor.getInt(hasParalaxEffect) != 0;
                // Always true for rows returned by this query.
                config.isNightTheme = cursor.getInt(isNightTheme) != 0;
                config.isFavorite = cursor.getInt(isFavorite) != 0;
                config.setAnimationMode(this.converters.parseAnimationMode(cursor.isNull(modeAnim) ? null : cursor.getString(modeAnim)));
                config.setDisplayMode(this.converters.parseDisplayMode(cursor.isNull(modeDisplay) ? null : cursor.getString(modeDisplay)));
                config.selectedIndex = cursor.isNull(currentOptionNum) ? null : cursor.getInt(currentOptionNum);
                result.add(config);
            }
            return result;
        } finally {
            // The cursor is closed and then the statement is released, even if mapping a row
            // throws.
            cursor.close();
            statement.release();
        }

    }

    /**
     * Acquires the query once and returns a LiveData that runs call() when it is observed. The
     * invalidation tracker runs call() again each time the configs table changes, so each write in
     * this class can lead to a fresh night list.
     */
    @Override
    public LiveData<List<OptionEditState>> getNightConfigsLive() {
        // Same filter as getNightConfigs, written without spaces around the equals sign.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `configs`.`id` AS `id`, `configs`.`wallpaperName` AS `wallpaperName`, `configs`.`previewPath` AS `previewPath`, `configs`.`rotation` AS `rotation`, `configs`.`scale` AS `scale`, `configs`.`hasParalaxEffect` AS `hasParalaxEffect`, `configs`.`isNightTheme` AS `isNightTheme`, `configs`.`isFavorite` AS `isFavorite`, `configs`.`modeAnim` AS `modeAnim`, `configs`.`modeDisplay` AS `modeDisplay`, `configs`.`currentOptionNum` AS `currentOptionNum`, `configs`.`currentOption` AS `currentOption` FROM configs WHERE isNightTheme=1", 0);
        // Only changes to the tables named in this array cause a new run. The false argument means
        // call() is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"configs"}, false, new Callable<List<OptionEditState>>() {
            @Override
            public List<OptionEditState> call() {
                String currentOptionJson;
                Cursor cursor;
                int id, wallpaperName, previewPath, rotation, scale, hasParalaxEffect, isNightTheme,
                        isFavorite, modeAnim, modeDisplay, currentOptionNum, currentOption;
                OptionEditState config;
                // call() can run more than once against the same statement. Only the cursor is closed
                // per call, and statement is kept for the next run.
                cursor = androidx.room.util.DBUtil.query(ConfigDaoImpl.this.database, statement, false, null);
                try {
                    id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    wallpaperName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wallpaperName");
                    previewPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "previewPath");
                    rotation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rotation");
                    scale = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "scale");
                    hasParalaxEffect = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasParalaxEffect");
                    isNightTheme = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNightTheme");
                    isFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    modeAnim = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modeAnim");
                    modeDisplay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modeDisplay");
                    currentOptionNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentOptionNum");
                    currentOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentOption");
                    // Each run builds a new list, so observers get a new object every time, never
                    // one changed in place.
                    List<OptionEditState> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        currentOptionJson = null;
                        if (!cursor.isNull(currentOption)) {
                            currentOptionJson = cursor.getString(currentOption);
                        }
                        config = new OptionEditState(ConfigDaoImpl.this.converters.parseOption(currentOptionJson));
                        config.id = cursor.getInt(id);
                        config.setFileName(cursor.isNull(wallpaperName) ? null : cursor.getString(wallpaperName));
                        config.setPreviewPath(cursor.isNull(previewPath) ? null : cursor.getString(previewPath));
                        config.rotation = cursor.isNull(rotation) ? null : Float.valueOf(cursor.getFloat(rotation));
                        config.scale = cursor.isNull(scale) ? null : Float.valueOf(cursor.getFloat(scale));
                        config.hasParalaxEffect = cursor.getInt(hasParalaxEffect) != 0;
                        // Always true here, given the WHERE clause.
                        config.isNightTheme = cursor.getInt(isNightTheme) != 0;
                        config.isFavorite = cursor.getInt(isFavorite) != 0;
                        config.setAnimationMode(ConfigDaoImpl.this.converters.parseAnimationMode(cursor.isNull(modeAnim) ? null : cursor.getString(modeAnim)));
                        config.setDisplayMode(ConfigDaoImpl.this.converters.parseDisplayMode(cursor.isNull(modeDisplay) ? null : cursor.getString(modeDisplay)));
                        config.selectedIndex = cursor.isNull(currentOptionNum) ? null : cursor.getInt(currentOptionNum);
                        result.add(config);
                    }
                    return result;
                } finally {
                    // Only the cursor is closed here. The statement stays acquired for the next
                    // run of call().
                    cursor.close();
                }
            }

            // the query is released only once the callable is garbage-collected
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    /**
     * The day counterpart of getNightConfigsLive, with the same invalidation on the configs table
     * and the same mapping as getDayConfigs.
     */
    @Override
    public LiveData<List<OptionEditState>> getDayConfigsLive() {
        // Selects rows with isNightTheme=0, so after resetNightTheme it selects every row.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `configs`.`id` AS `id`, `configs`.`wallpaperName` AS `wallpaperName`, `configs`.`previewPath` AS `previewPath`, `configs`.`rotation` AS `rotation`, `configs`.`scale` AS `scale`, `configs`.`hasParalaxEffect` AS `hasParalaxEffect`, `configs`.`isNightTheme` AS `isNightTheme`, `configs`.`isFavorite` AS `isFavorite`, `configs`.`modeAnim` AS `modeAnim`, `configs`.`modeDisplay` AS `modeDisplay`, `configs`.`currentOptionNum` AS `currentOptionNum`, `configs`.`currentOption` AS `currentOption` FROM configs WHERE isNightTheme=0", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"configs"}, false, new Callable<List<OptionEditState>>() {
            @Override
            public List<OptionEditState> call() {
                String currentOptionJson;
                Cursor cursor;
                int id, wallpaperName, previewPath, rotation, scale, hasParalaxEffect, isNightTheme,
                        isFavorite, modeAnim, modeDisplay, currentOptionNum, currentOption;
                OptionEditState config;
                // Runs on the invalidation tracker's schedule, not the caller's, and has no
                // assertNotSuspendingTransaction check of its own.
                cursor = androidx.room.util.DBUtil.query(ConfigDaoImpl.this.database, statement, false, null);
                try {
                    id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    wallpaperName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wallpaperName");
                    previewPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "previewPath");
                    rotation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rotation");
                    scale = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "scale");
                    hasParalaxEffect = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasParalaxEffect");
                    isNightTheme = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNightTheme");
                    isFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    modeAnim = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modeAnim");
                    modeDisplay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modeDisplay");
                    currentOptionNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentOptionNum");
                    currentOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentOption");
                    // An empty result gives an empty list, not null.
                    List<OptionEditState> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        currentOptionJson = null;
                        if (!cursor.isNull(currentOption)) {
                            currentOptionJson = cursor.getString(currentOption);
                        }
                        config = new OptionEditState(ConfigDaoImpl.this.converters.parseOption(currentOptionJson));
                        config.id = cursor.getInt(id);
                        config.setFileName(cursor.isNull(wallpaperName) ? null : cursor.getString(wallpaperName));
                        config.setPreviewPath(cursor.isNull(previewPath) ? null : cursor.getString(previewPath));
                        config.rotation = cursor.isNull(rotation) ? null : Float.valueOf(cursor.getFloat(rotation));
                        config.scale = cursor.isNull(scale) ? null : Float.valueOf(cursor.getFloat(scale));
                        config.hasParalaxEffect = cursor.getInt(hasParalaxEffect) != 0;
                        // Always false here, given the WHERE clause.
                        config.isNightTheme = cursor.getInt(isNightTheme) != 0;
                        config.isFavorite = cursor.getInt(isFavorite) != 0;
                        config.setAnimationMode(ConfigDaoImpl.this.converters.parseAnimationMode(cursor.isNull(modeAnim) ? null : cursor.getString(modeAnim)));
                        config.setDisplayMode(ConfigDaoImpl.this.converters.parseDisplayMode(cursor.isNull(modeDisplay) ? null : cursor.getString(modeDisplay)));
                        config.selectedIndex = cursor.isNull(currentOptionNum) ? null : cursor.getInt(currentOptionNum);
                        result.add(config);
                    }
                    return result;
                } finally {
                    // Closes only the cursor, for the same reason as in getNightConfigsLive.
                    cursor.close();
                }
            }

            // the query is released only once the callable is garbage-collected
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Writes one row in its own transaction. If bind throws, for example on a null mode or option,
     * endTransaction rolls back and the table is unchanged.
     */
    @Override
    public void insert(OptionEditState obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Because of INSERT OR REPLACE, calling this twice with the same nonzero id leaves one
            // row holding the second object's values.
            this.insertionAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets isNightTheme to 0 on every row. Afterwards getNightConfigs returns an empty list and
     * getDayConfigs returns every row. The change to configs also makes both live queries run
     * again.
     */
    @Override
    public void resetNightTheme() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins, so it must be released
        // on both exit paths below.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.clearNightThemeStatement.acquire();
        this.database.beginTransaction();
        try {
            // On failure, endTransaction and release are both called before the exception is
            // rethrown. On success, endTransaction runs first, then the statement is released.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
            this.database.endTransaction();
            this.clearNightThemeStatement.release(statement);
            throw th;
        }
        // Success path: the transaction is committed first and then the statement is released, the
        // same order as on the failure path.
        this.database.endTransaction();
        this.clearNightThemeStatement.release(statement);
    }
}
