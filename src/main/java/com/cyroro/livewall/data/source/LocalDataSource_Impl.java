package com.cyroro.livewall.data.source;

import android.content.Context;

import app.cache.dao.CacheDao;
import app.cache.dao.CacheDaoImpl;
import app.cache.dao.ConfigDaoImpl;
import app.cache.dao.EntityDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import l.p.j;
import l.p.l_2;

/**
 * Concrete database. It creates the schema, checks the tables on open, and builds each DAO lazily.
 */
public final class LocalDataSource_Impl extends LocalDataSource {
    public volatile EntityDao fileDao;

    public volatile CacheDao wallpaperDao;

    @Override
    public l.r.a.c d(l.p.c configuration) {
        l_2 _openCallback = new l_2(configuration, new l_2.a(1) {
            @Override
            public void a(l.r.a.b _db) {
                // IF NOT EXISTS makes a rerun harmless. Column types, NOT NULL flags and primary
                // keys here must match the expectations built in g below, or every open fails
                // validation.
                _db.i("CREATE TABLE IF NOT EXISTS `configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallpaperName` TEXT NOT NULL, `previewPath` TEXT NOT NULL, `rotation` REAL, `scale` REAL, `hasParalaxEffect` INTEGER NOT NULL, `isNightTheme` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `modeAnim` TEXT NOT NULL, `modeDisplay` TEXT NOT NULL, `currentOptionNum` INTEGER, `currentOption` TEXT NOT NULL)");
                _db.i("CREATE TABLE IF NOT EXISTS `wallpapers` (`wallpaperName` TEXT NOT NULL, `modesAnimation` TEXT NOT NULL, `modesDisplay` TEXT NOT NULL, `options` TEXT NOT NULL, `tags` TEXT NOT NULL, `isScaleChangable` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`wallpaperName`))");
                _db.i("CREATE TABLE IF NOT EXISTS `files` (`fileName` TEXT NOT NULL, `fileJson` TEXT NOT NULL, PRIMARY KEY(`fileName`))");
                _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to the open callback. A change to one
                // without the other makes the stored schema look mismatched.
                _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '856e0da10dcbe553470df1ce0b766ecd')");
            }

            @Override
            public void d(l.r.a.b _db) {
                // The handle is stored before the registered callbacks run, so they see an open
                // database.
                LocalDataSource_Impl.this.a_3 = _db;
                LocalDataSource_Impl.this.i(_db);
                if (LocalDataSource_Impl.this.h_3 != null) {
                    int _size = LocalDataSource_Impl.this.h_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LocalDataSource_Impl.this.h_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void b(l.r.a.b _db) {
                // Drops all three tables. The create step must run again before any DAO can use
                // them.
                _db.i("DROP TABLE IF EXISTS `configs`");
                _db.i("DROP TABLE IF EXISTS `wallpapers`");
                _db.i("DROP TABLE IF EXISTS `files`");
                if (LocalDataSource_Impl.this.h_3 != null) {
                    int _size = LocalDataSource_Impl.this.h_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(LocalDataSource_Impl.this.h_3.get(_i));
                    }
                }
            }

            @Override
            public void f(l.r.a.b _db) {
                l.p.s.b.a(_db);
            }

            @Override
            public void c(l.r.a.b _db) {
                if (LocalDataSource_Impl.this.h_3 != null) {
                    int _size = LocalDataSource_Impl.this.h_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(LocalDataSource_Impl.this.h_3.get(_i));
                    }
                }
            }

            @Override
            public void e(l.r.a.b _db) {
            }

            // Builds the expected shape of each table and compares it with the table found on
            // disk. The first mismatch returns failure with both descriptions. Success is returned
            // only when all three tables match. Map capacities equal the column counts: 12, 7 and
            // 2.
            @Override
            public l_2.b g(l.r.a.b _db) {
                final HashMap<String, l.p.s.c.a> _columnsConfigs = new HashMap<>(12);
                // A primary-key position of 1 marks the key column (id, wallpaperName, fileName).
                // Every other column uses 0.
                _columnsConfigs.put("id", new l.p.s.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsConfigs.put("wallpaperName", new l.p.s.c.a("wallpaperName", "TEXT", true, 0, null, 1));
                _columnsConfigs.put("previewPath", new l.p.s.c.a("previewPath", "TEXT", true, 0, null, 1));
                _columnsConfigs.put("rotation", new l.p.s.c.a("rotation", "REAL", false, 0, null, 1));
                _columnsConfigs.put("scale", new l.p.s.c.a("scale", "REAL", false, 0, null, 1));
                _columnsConfigs.put("hasParalaxEffect", new l.p.s.c.a("hasParalaxEffect", "INTEGER", true, 0, null, 1));
                _columnsConfigs.put("isNightTheme", new l.p.s.c.a("isNightTheme", "INTEGER", true, 0, null, 1));
                _columnsConfigs.put("isFavorite", new l.p.s.c.a("isFavorite", "INTEGER", true, 0, null, 1));
                _columnsConfigs.put("modeAnim", new l.p.s.c.a("modeAnim", "TEXT", true, 0, null, 1));
                _columnsConfigs.put("modeDisplay", new l.p.s.c.a("modeDisplay", "TEXT", true, 0, null, 1));
                _columnsConfigs.put("currentOptionNum", new l.p.s.c.a("currentOptionNum", "INTEGER", false, 0, null, 1));
                _columnsConfigs.put("currentOption", new l.p.s.c.a("currentOption", "TEXT", true, 0, null, 1));
                final HashSet<l.p.s.c.b> _foreignKeysConfigs = new HashSet<>(0);
                final HashSet<l.p.s.c.d_2> _indicesConfigs = new HashSet<>(0);
                final l.p.s.c _infoConfigs = new l.p.s.c("configs", _columnsConfigs, _foreignKeysConfigs, _indicesConfigs);
                final l.p.s.c _existingConfigs = l.p.s.c.a(_db, "configs");
                if (!_infoConfigs.equals(_existingConfigs)) {
                    // The message names the table and its model class so a mismatch can be traced
                    // to the model.
                    return new l_2.b(false, "configs(com.cyroro.livewall.data.source.model.ConfigWallpaper).\n"
                            + " Expected:\n" + _infoConfigs + "\n"
                            + " Found:\n" + _existingConfigs);
                }
                final HashMap<String, l.p.s.c.a> _columnsWallpapers = new HashMap<>(7);
                _columnsWallpapers.put("wallpaperName", new l.p.s.c.a("wallpaperName", "TEXT", true, 1, null, 1));
                _columnsWallpapers.put("modesAnimation", new l.p.s.c.a("modesAnimation", "TEXT", true, 0, null, 1));
                _columnsWallpapers.put("modesDisplay", new l.p.s.c.a("modesDisplay", "TEXT", true, 0, null, 1));
                _columnsWallpapers.put("options", new l.p.s.c.a("options", "TEXT", true, 0, null, 1));
                _columnsWallpapers.put("tags", new l.p.s.c.a("tags", "TEXT", true, 0, null, 1));
                _columnsWallpapers.put("isScaleChangable", new l.p.s.c.a("isScaleChangable", "INTEGER", true, 0, null, 1));
                _columnsWallpapers.put("date", new l.p.s.c.a("date", "INTEGER", true, 0, null, 1));
                final HashSet<l.p.s.c.b> _foreignKeysWallpapers = new HashSet<>(0);
                final HashSet<l.p.s.c.d_2> _indicesWallpapers = new HashSet<>(0);
                final l.p.s.c _infoWallpapers = new l.p.s.c("wallpapers", _columnsWallpapers, _foreignKeysWallpapers, _indicesWallpapers);
                final l.p.s.c _existingWallpapers = l.p.s.c.a(_db, "wallpapers");
                if (!_infoWallpapers.equals(_existingWallpapers)) {
                    return new l_2.b(false, "wallpapers(com.cyroro.livewall.data.source.model.CacheWallpaper).\n"
                            + " Expected:\n" + _infoWallpapers + "\n"
                            + " Found:\n" + _existingWallpapers);
                }
                final HashMap<String, l.p.s.c.a> _columnsFiles = new HashMap<>(2);
                _columnsFiles.put("fileName", new l.p.s.c.a("fileName", "TEXT", true, 1, null, 1));
                _columnsFiles.put("fileJson", new l.p.s.c.a("fileJson", "TEXT", true, 0, null, 1));
                final HashSet<l.p.s.c.b> _foreignKeysFiles = new HashSet<>(0);
                final HashSet<l.p.s.c.d_2> _indicesFiles = new HashSet<>(0);
                final l.p.s.c _infoFiles = new l.p.s.c("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
                final l.p.s.c _existingFiles = l.p.s.c.a(_db, "files");
                if (!_infoFiles.equals(_existingFiles)) {
                    return new l_2.b(false, "files(com.cyroro.livewall.data.source.model.CacheFile).\n"
                            + " Expected:\n" + _infoFiles + "\n"
                            + " Found:\n" + _existingFiles);
                }
                return new l_2.b(true, null);
            }
        }, "856e0da10dcbe553470df1ce0b766ecd", "20720953660f571f0ac761e769bdb885");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Fails with IllegalArgumentException before any helper is built when the configuration
        // has no context.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final l.r.a.g.c _factory = (l.r.a.g.c) configuration.a;
        return new l.r.a.g.b(_context, _name, _openCallback, false);
    }

    @Override
    public j c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These table names must match the create statements exactly, or changes to those tables
        // go unnoticed.
        return new j(this, _shadowTablesMap, _viewTables, "configs", "wallpapers", "files");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        // Each DAO class maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(CacheDao.class, Collections.emptyList());
        _typeConvertersMap.put(EntityDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public CacheDao wallpaperDao() {
        // Double-checked lazy creation under the database's own lock. The volatile field lets
        // other threads see the finished DAO, and only one DAO exists per database object.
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
    public EntityDao fileDao() {
        if (fileDao != null) {
            return fileDao;
        } else {
            synchronized(this) {
                if(fileDao == null) {
                    // fileDao is backed by ConfigDaoImpl, built on this database like the
                    // wallpaper DAO.
                    fileDao = new ConfigDaoImpl(this);
                }
                return fileDao;
            }
        }
    }
}
