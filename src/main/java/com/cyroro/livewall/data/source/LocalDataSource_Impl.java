/*
 * Room implementation of LocalDataSource at schema version 1. createOpenHelper builds the open
 * callback that creates, drops and validates the configs, wallpapers and files tables, then passes
 * it to the configured SQLite helper factory. createInvalidationTracker watches the same three
 * tables so observers learn of writes, and clearAllTables deletes their rows. Each DAO getter
 * builds its DAO on first use and returns that same object afterwards; both DAOs work on this
 * database.
 */
package com.cyroro.livewall.data.source;

import app.cache.dao.CacheDao;
import app.cache.dao.CacheDaoImpl;
import app.cache.dao.ConfigDaoImpl;
import app.cache.dao.EntityDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

public final class LocalDataSource_Impl extends LocalDataSource {
    /**
     * Volatile for the double-checked creation in configDao; stays null until first requested.
     */
    public volatile EntityDao configDao;

    public volatile CacheDao wallpaperDao;

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The first hash string passed after this delegate must equal the one inserted into
        // room_master_table in createAllTables; on open, Room compares the stored hash with it to
        // detect a changed schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes a rerun harmless. Column types, NOT NULL flags and primary
                // keys here must match the expectations built in onValidateSchema below, or every open fails
                // validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallpaperName` TEXT NOT NULL, `previewPath` TEXT NOT NULL, `rotation` REAL, `scale` REAL, `hasParalaxEffect` INTEGER NOT NULL, `isNightTheme` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `modeAnim` TEXT NOT NULL, `modeDisplay` TEXT NOT NULL, `currentOptionNum` INTEGER, `currentOption` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wallpapers` (`wallpaperName` TEXT NOT NULL, `modesAnimation` TEXT NOT NULL, `modesDisplay` TEXT NOT NULL, `options` TEXT NOT NULL, `tags` TEXT NOT NULL, `isScaleChangable` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`wallpaperName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`fileName` TEXT NOT NULL, `fileJson` TEXT NOT NULL, PRIMARY KEY(`fileName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so recreating the tables
                // overwrites the stored hash instead of adding a row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '856e0da10dcbe553470df1ce0b766ecd')");
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The handle is stored before the invalidation tracker is initialised on it;
                // callbacks registered on the builder then get onOpen in list order.
                LocalDataSource_Impl.this.mDatabase = _db;
                LocalDataSource_Impl.this.internalInitInvalidationTracker(_db);
                if (LocalDataSource_Impl.this.mCallbacks != null) {
                    int _size = LocalDataSource_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LocalDataSource_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Runs on the destructive fallback before the tables are created again, so all
                // rows in the three tables are lost.
                _db.execSQL("DROP TABLE IF EXISTS `configs`");
                _db.execSQL("DROP TABLE IF EXISTS `wallpapers`");
                _db.execSQL("DROP TABLE IF EXISTS `files`");
                if (LocalDataSource_Impl.this.mCallbacks != null) {
                    int _size = LocalDataSource_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(LocalDataSource_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Runs before any migration and removes Room's FTS sync triggers.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (LocalDataSource_Impl.this.mCallbacks != null) {
                    int _size = LocalDataSource_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(LocalDataSource_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Column arguments are name, SQL type, not-null flag, primary-key position (0 when
                // not part of the key), default value and origin. For example, rotation is "REAL"
                // with notNull false, matching `rotation` REAL with no NOT NULL in
                // createAllTables, and id is key position 1.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsConfigs = new HashMap<>(12);
                _columnsConfigs.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsConfigs.put("wallpaperName", new androidx.room.util.TableInfo.Column("wallpaperName", "TEXT", true, 0, null, 1));
                _columnsConfigs.put("previewPath", new androidx.room.util.TableInfo.Column("previewPath", "TEXT", true, 0, null, 1));
                _columnsConfigs.put("rotation", new androidx.room.util.TableInfo.Column("rotation", "REAL", false, 0, null, 1));
                _columnsConfigs.put("scale", new androidx.room.util.TableInfo.Column("scale", "REAL", false, 0, null, 1));
                _columnsConfigs.put("hasParalaxEffect", new androidx.room.util.TableInfo.Column("hasParalaxEffect", "INTEGER", true, 0, null, 1));
                _columnsConfigs.put("isNightTheme", new androidx.room.util.TableInfo.Column("isNightTheme", "INTEGER", true, 0, null, 1));
                _columnsConfigs.put("isFavorite", new androidx.room.util.TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                _columnsConfigs.put("modeAnim", new androidx.room.util.TableInfo.Column("modeAnim", "TEXT", true, 0, null, 1));
                _columnsConfigs.put("modeDisplay", new androidx.room.util.TableInfo.Column("modeDisplay", "TEXT", true, 0, null, 1));
                _columnsConfigs.put("currentOptionNum", new androidx.room.util.TableInfo.Column("currentOptionNum", "INTEGER", false, 0, null, 1));
                _columnsConfigs.put("currentOption", new androidx.room.util.TableInfo.Column("currentOption", "TEXT", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysConfigs = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesConfigs = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoConfigs = new androidx.room.util.TableInfo("configs", _columnsConfigs, _foreignKeysConfigs, _indicesConfigs);
                // TableInfo.read reads the schema actually stored on disk, and equals compares
                // columns, foreign keys and indices with the expectation. The tables are checked
                // in order and the first mismatch returns, so later tables go unchecked.
                final androidx.room.util.TableInfo _existingConfigs = androidx.room.util.TableInfo.read(_db, "configs");
                if (!_infoConfigs.equals(_existingConfigs)) {
                    // An invalid result makes the open fail with this expected-versus-found text.
                    return new RoomOpenHelper.ValidationResult(false, "configs(com.cyroro.livewall.data.source.model.ConfigWallpaper).\n"
                            + " Expected:\n" + _infoConfigs + "\n"
                            + " Found:\n" + _existingConfigs);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsWallpapers = new HashMap<>(7);
                // Key position 1 matches PRIMARY KEY(`wallpaperName`); a table created with any
                // other key fails validation.
                _columnsWallpapers.put("wallpaperName", new androidx.room.util.TableInfo.Column("wallpaperName", "TEXT", true, 1, null, 1));
                _columnsWallpapers.put("modesAnimation", new androidx.room.util.TableInfo.Column("modesAnimation", "TEXT", true, 0, null, 1));
                _columnsWallpapers.put("modesDisplay", new androidx.room.util.TableInfo.Column("modesDisplay", "TEXT", true, 0, null, 1));
                _columnsWallpapers.put("options", new androidx.room.util.TableInfo.Column("options", "TEXT", true, 0, null, 1));
                _columnsWallpapers.put("tags", new androidx.room.util.TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                _columnsWallpapers.put("isScaleChangable", new androidx.room.util.TableInfo.Column("isScaleChangable", "INTEGER", true, 0, null, 1));
                _columnsWallpapers.put("date", new androidx.room.util.TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysWallpapers = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesWallpapers = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoWallpapers = new androidx.room.util.TableInfo("wallpapers", _columnsWallpapers, _foreignKeysWallpapers, _indicesWallpapers);
                final androidx.room.util.TableInfo _existingWallpapers = androidx.room.util.TableInfo.read(_db, "wallpapers");
                if (!_infoWallpapers.equals(_existingWallpapers)) {
                    return new RoomOpenHelper.ValidationResult(false, "wallpapers(com.cyroro.livewall.data.source.model.CacheWallpaper).\n"
                            + " Expected:\n" + _infoWallpapers + "\n"
                            + " Found:\n" + _existingWallpapers);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFiles = new HashMap<>(2);
                _columnsFiles.put("fileName", new androidx.room.util.TableInfo.Column("fileName", "TEXT", true, 1, null, 1));
                _columnsFiles.put("fileJson", new androidx.room.util.TableInfo.Column("fileJson", "TEXT", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesFiles = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoFiles = new androidx.room.util.TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
                final androidx.room.util.TableInfo _existingFiles = androidx.room.util.TableInfo.read(_db, "files");
                if (!_infoFiles.equals(_existingFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "files(com.cyroro.livewall.data.source.model.CacheFile).\n"
                            + " Expected:\n" + _infoFiles + "\n"
                            + " Found:\n" + _existingFiles);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "856e0da10dcbe553470df1ce0b766ecd", "20720953660f571f0ac761e769bdb885");
        // The file name comes from the configuration, which the builder in LocalDataSource sets to
        // "wallpapers.db".
        return configuration.sqliteOpenHelperFactory.create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // The names must match the CREATE TABLE names or writes to a table go unnoticed; both maps
        // are empty because there are no FTS shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "configs", "wallpapers", "files");
    }

    @Override
    public void clearAllTables() {
        // Empties the three tables in one transaction.
        super.assertNotMainThread();
        // Getting the writable database can open the file and run the create or migration
        // callbacks before any DELETE.
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through RoomDatabase, not _db directly, so endTransaction can
            // report the deletions to the invalidation tracker.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `configs`");
            _db.execSQL("DELETE FROM `wallpapers`");
            _db.execSQL("DELETE FROM `files`");
            super.setTransactionSuccessful();
        } finally {
            // If any DELETE throws, setTransactionSuccessful is skipped and the transaction rolls
            // back, leaving all three tables as they were.
            super.endTransaction();
        }
    }

    @Override
    public CacheDao wallpaperDao() {
        // The unlocked read of the volatile field serves later calls; the check repeated under the
        // lock makes concurrent first callers share one CacheDaoImpl.
        if (wallpaperDao != null) {
            return wallpaperDao;
        } else {
            synchronized(this) {
                if(wallpaperDao == null) {
                    wallpaperDao = new CacheDaoImpl(this);
                }
                return wallpaperDao;
            }
        }
    }

    @Override
    public EntityDao configDao() {
        // Same pattern as wallpaperDao, locking on the same database object, so the two DAOs are
        // never created at the same time.
        if (configDao != null) {
            return configDao;
        } else {
            synchronized(this) {
                if(configDao == null) {
                    // configDao is backed by ConfigDaoImpl, built on this database like the
                    // wallpaper DAO.
                    configDao = new ConfigDaoImpl(this);
                }
                return configDao;
            }
        }
    }
}
