package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheParser;
import app.cache.wallpaper.OptionEditState;
import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;

import d.f.e.j;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import l.p.f;
import l.p.k_2;
import l.p.m_2;
import l.p.p;

/**
 * Maps OptionEditState to rows of the configs table. Each field is written and read under a column
 * whose name differs from the field, so the insert binding and the four read loops must change
 * together.
 */
public final class ConfigDaoImpl implements EntityDao {
    public final CacheParser converters = new CacheParser();
    public final k_2 database;
    public final f<OptionEditState> insertionAdapter;
    public final l.p.e<OptionEditState> deletionAdapter;
    public final p clearNightThemeStatement;

    public ConfigDaoImpl(k_2 database) {
        this.database = database;
        // Binds one entity to the twelve placeholders of the INSERT below. Position N fills the
        // Nth column in that column list, so reordering either side writes values into the wrong
        // columns.
        this.insertionAdapter = new f<OptionEditState>(database) {
            @Override
            public void e(l.r.a.f statement, OptionEditState entity) {
                // Position 1 is the id. The SQL wraps it in nullif, so an optionNum of 0 is stored
                // as NULL, never as id 0.
                statement.F(1, entity.optionNum);
                if (entity.fileName == null) {
                    statement.q(2);
                } else {
                    // The fileName field is stored in the wallpaperName column.
                    statement.j(2, entity.fileName);
                }
                if (entity.fileJson == null) {
                    statement.q(3);
                } else {
                    // The fileJson field is stored in the previewPath column, and the read loops
                    // load it back from there.
                    statement.j(3, entity.fileJson);
                }
                if (entity.scale == null) {
                    statement.q(4);
                } else {
                    // The scale field goes into the rotation column, and the next binding puts
                    // fadeDuration into the scale column. Reads undo the same swap, so both sides
                    // must be edited together.
                    statement.s(4, entity.scale.floatValue());
                }
                if (entity.fadeDuration == null) {
                    statement.q(5);
                } else {
                    statement.s(5, entity.fadeDuration.floatValue());
                }
                // Booleans are stored as 1 or 0. Reads treat any non-zero value as true.
                statement.F(6, entity.hasParalaxEffect ? 1 : 0);
                // Only 0 or 1 is written here, so every row inserted through this adapter matches
                // exactly one of the day (0) or night (1) queries.
                statement.F(7, entity.isNightTheme ? 1 : 0);
                statement.F(8, entity.isFavorite ? 1 : 0);
                CacheParser cacheParser = ConfigDaoImpl.this.converters;
                LockMode lockMode = entity.animationMode;
                Objects.requireNonNull(cacheParser);
                n.o.c.h_2.d(lockMode, "mode");
                // The enum is stored by its constant name. Renaming a constant changes the text
                // written from then on, while rows written earlier keep the old name.
                String value = lockMode.name();
                if (value == null) {
                    statement.q(9);
                } else {
                    statement.j(9, value);
                }
                CacheParser cacheParser2 = ConfigDaoImpl.this.converters;
                DisplayMode displayMode = entity.displayMode;
                Objects.requireNonNull(cacheParser2);
                n.o.c.h_2.d(displayMode, "mode");
                String value2 = displayMode.name();

                if (value2 == null) {
                    statement.q(10);
                } else {
                    statement.j(10, value2);
                }
                // currentOptionNum is nullable, and NULL is kept distinct from 0.
                if (entity.currentOptionNum == null) {
                    statement.q(11);
                } else {
                    statement.F(11, entity.currentOptionNum);
                }
                CacheParser cacheParser3 = ConfigDaoImpl.this.converters;
                CacheOption option = entity.currentOption;
                Objects.requireNonNull(cacheParser3);
                n.o.c.h_2.d(option, "option");
                // currentOption is stored as the string produced by j.f. The read loops pass the
                // same column to toCacheOption.
                String json = new j().f(option);
                if (json == null) {
                    statement.q(12);
                } else {
                    statement.j(12, json);
                }
            }

            @Override
            public String c() {
                // With OR REPLACE, inserting an existing non-zero id overwrites that row instead
                // of failing.
                return "INSERT OR REPLACE INTO `configs` (`id`,`wallpaperName`,`previewPath`,`rotation`,`scale`,`hasParalaxEffect`,`isNightTheme`,`isFavorite`,`modeAnim`,`modeDisplay`,`currentOptionNum`,`currentOption`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new l.p.e<OptionEditState>(database) {
            @Override
            public String c() {
                // Matches on id only, so no other field of the passed entity affects which row is
                // removed.
                return "DELETE FROM `configs` WHERE `id` = ?";
            }
        };
        this.clearNightThemeStatement = new p(database) {
            @Override
            public String c() {
                // Clears the flag on every row, which moves all configs into the day query
                // results.
                return "UPDATE configs SET isNightTheme = 0";
            }
        };
    }


    @Override
    public void delete(OptionEditState obj) {
        // Deletes the row whose id equals obj.optionNum. If no row has that id, nothing changes.
        this.database.b();
        k_2 roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.g();
        try {
            p sharedSQLiteStatement = this.deletionAdapter;
            l.r.a.f statement = sharedSQLiteStatement.a();
            try {
                // If binding or executing throws, the catch block gives the statement to d before
                // rethrowing, and the code below is skipped.
                statement.F(1, obj.optionNum);
                statement.m();
            } catch (Throwable th) {
                sharedSQLiteStatement.d(statement);
                throw th;
            }
            // hand the statement back for reuse
            if (statement == sharedSQLiteStatement.c) {
                sharedSQLiteStatement.a_3.set(false);
            }
            this.database.l();
        } finally {
            this.database.h();
        }

    }

    @Override
    public List<OptionEditState> getDayConfigs() {
        String acFileJson;
        Cursor query;
        m_2 temp;
        int id, wallpaperName, previewPath, rotation, scale, hasParalaxEffect, isNightTheme,
                isFavorite, modeAnim, modeDisplay, currentOptionNum, currentOption;
        OptionEditState temp1;
        temp = l.p.m_2.h("SELECT `configs`.`id` AS `id`, `configs`.`wallpaperName` AS `wallpaperName`, `configs`.`previewPath` AS `previewPath`, `configs`.`rotation` AS `rotation`, `configs`.`scale` AS `scale`, `configs`.`hasParalaxEffect` AS `hasParalaxEffect`, `configs`.`isNightTheme` AS `isNightTheme`, `configs`.`isFavorite` AS `isFavorite`, `configs`.`modeAnim` AS `modeAnim`, `configs`.`modeDisplay` AS `modeDisplay`, `configs`.`currentOptionNum` AS `currentOptionNum`, `configs`.`currentOption` AS `currentOption` FROM configs WHERE isNightTheme  = 0", 0);
        this.database.b();
        query = l.p.s.b.c(this.database, temp, false, null);
        try {
            // Column indexes are looked up by alias once, before the loop, and reused for every
            // row.
            id = l.g.b.e.s(query, "id");
            wallpaperName = l.g.b.e.s(query, "wallpaperName");
            previewPath = l.g.b.e.s(query, "previewPath");
            rotation = l.g.b.e.s(query, "rotation");
            scale = l.g.b.e.s(query, "scale");
            hasParalaxEffect = l.g.b.e.s(query, "hasParalaxEffect");
            isNightTheme = l.g.b.e.s(query, "isNightTheme");
            isFavorite = l.g.b.e.s(query, "isFavorite");
            modeAnim = l.g.b.e.s(query, "modeAnim");
            modeDisplay = l.g.b.e.s(query, "modeDisplay");
            currentOptionNum = l.g.b.e.s(query, "currentOptionNum");
            currentOption = l.g.b.e.s(query, "currentOption");
            // getCount is only a capacity hint. The list holds exactly the rows visited by
            // moveToNext.
            List<OptionEditState> result = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                acFileJson = null;
                if (!query.isNull(currentOption)) {
                    acFileJson = query.getString(currentOption);
                }
                // A NULL currentOption column reaches toCacheOption as null.
                temp1 = new OptionEditState(this.converters.toCacheOption(acFileJson));
                temp1.optionNum = query.getInt(id);
                temp1.setFileName(query.isNull(wallpaperName) ? null : query.getString(wallpaperName));
                temp1.setFileJson(query.isNull(previewPath) ? null : query.getString(previewPath));
                // The rotation column is read into scale, and the scale column into fadeDuration,
                // mirroring the insert binding.
                temp1.scale = query.isNull(rotation) ? null : Float.valueOf(query.getFloat(rotation));
                temp1.fadeDuration = query.isNull(scale) ? null : Float.valueOf(query.getFloat(scale));
                temp1.hasParalaxEffect = query.getInt(hasParalaxEffect) != 0;
                temp1.isNightTheme = query.getInt(isNightTheme) != 0;
                temp1.isFavorite = query.getInt(isFavorite) != 0;
                temp1.setAnimationMode(this.converters.toLockMode(query.isNull(modeAnim) ? null : query.getString(modeAnim)));
                temp1.setDisplayMode(this.converters.toDisplayMode(query.isNull(modeDisplay) ? null : query.getString(modeDisplay)));
                // A NULL column becomes a null Integer, not 0.
                temp1.currentOptionNum = query.isNull(currentOptionNum) ? null : query.getInt(currentOptionNum);
                result.add(temp1);
            }
            return result;
        } finally {
            // Both calls run even when reading a row throws. The cursor is closed before temp.l is
            // called.
            query.close();;
            temp.l();
        }
    }

    @Override
    public List<OptionEditState> getNightConfigs() {
        String acFileJson;
        Cursor query;
        m_2 temp;
        int id, wallpaperName, previewPath, rotation, scale, hasParalaxEffect, isNightTheme,
                isFavorite, modeAnim, modeDisplay, currentOptionNum, currentOption;
        OptionEditState temp1;
        temp = l.p.m_2.h("SELECT `configs`.`id` AS `id`, `configs`.`wallpaperName` AS `wallpaperName`, `configs`.`previewPath` AS `previewPath`, `configs`.`rotation` AS `rotation`, `configs`.`scale` AS `scale`, `configs`.`hasParalaxEffect` AS `hasParalaxEffect`, `configs`.`isNightTheme` AS `isNightTheme`, `configs`.`isFavorite` AS `isFavorite`, `configs`.`modeAnim` AS `modeAnim`, `configs`.`modeDisplay` AS `modeDisplay`, `configs`.`currentOptionNum` AS `currentOptionNum`, `configs`.`currentOption` AS `currentOption` FROM configs WHERE isNightTheme  = 1", 0);
        this.database.b();
        query = l.p.s.b.c(this.database, temp, false, null);
        try {
            id = l.g.b.e.s(query, "id");
            wallpaperName = l.g.b.e.s(query, "wallpaperName");
            previewPath = l.g.b.e.s(query, "previewPath");
            rotation = l.g.b.e.s(query, "rotation");
            scale = l.g.b.e.s(query, "scale");
            hasParalaxEffect = l.g.b.e.s(query, "hasParalaxEffect");
            isNightTheme = l.g.b.e.s(query, "isNightTheme");
            isFavorite = l.g.b.e.s(query, "isFavorite");
            modeAnim = l.g.b.e.s(query, "modeAnim");
            modeDisplay = l.g.b.e.s(query, "modeDisplay");
            currentOptionNum = l.g.b.e.s(query, "currentOptionNum");
            currentOption = l.g.b.e.s(query, "currentOption");
            List<OptionEditState> result = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                acFileJson = null;
                if (!query.isNull(currentOption)) {
                    acFileJson = query.getString(currentOption);
                }
                temp1 = new OptionEditState(this.converters.toCacheOption(acFileJson));
                temp1.optionNum = query.getInt(id);
                temp1.setFileName(query.isNull(wallpaperName) ? null : query.getString(wallpaperName));
                temp1.setFileJson(query.isNull(previewPath) ? null : query.getString(previewPath));
                temp1.scale = query.isNull(rotation) ? null : Float.valueOf(query.getFloat(rotation));
                temp1.fadeDuration = query.isNull(scale) ? null : Float.valueOf(query.getFloat(scale));
                temp1.hasParalaxEffect = query.getInt(hasParalaxEffect) != 0;
                temp1.isNightTheme = query.getInt(isNightTheme) != 0;
                temp1.isFavorite = query.getInt(isFavorite) != 0;
                temp1.setAnimationMode(this.converters.toLockMode(query.isNull(modeAnim) ? null : query.getString(modeAnim)));
                temp1.setDisplayMode(this.converters.toDisplayMode(query.isNull(modeDisplay) ? null : query.getString(modeDisplay)));
                temp1.currentOptionNum = query.isNull(currentOptionNum) ? null : query.getInt(currentOptionNum);
                result.add(temp1);
            }
            return result;
        } finally {
            query.close();;
            temp.l();
        }

    }

    @Override
    public LiveData<List<OptionEditState>> getNightConfigsLive() {
        final m_2 temp = l.p.m_2.h("SELECT `configs`.`id` AS `id`, `configs`.`wallpaperName` AS `wallpaperName`, `configs`.`previewPath` AS `previewPath`, `configs`.`rotation` AS `rotation`, `configs`.`scale` AS `scale`, `configs`.`hasParalaxEffect` AS `hasParalaxEffect`, `configs`.`isNightTheme` AS `isNightTheme`, `configs`.`isFavorite` AS `isFavorite`, `configs`.`modeAnim` AS `modeAnim`, `configs`.`modeDisplay` AS `modeDisplay`, `configs`.`currentOptionNum` AS `currentOptionNum`, `configs`.`currentOption` AS `currentOption` FROM configs WHERE isNightTheme=1", 0);
        return this.database.e_2.b(new String[]{"configs"}, false, new Callable<List<OptionEditState>>() {
            @Override
            public List<OptionEditState> call() {
                String acFileJson;
                Cursor query;
                int id, wallpaperName, previewPath, rotation, scale, hasParalaxEffect, isNightTheme,
                        isFavorite, modeAnim, modeDisplay, currentOptionNum, currentOption;
                OptionEditState temp1;
                // call() can run more than once against the same temp. Only the cursor is closed
                // per call, and temp is kept for the next run.
                query = l.p.s.b.c(ConfigDaoImpl.this.database, temp, false, null);
                try {
                    id = l.g.b.e.s(query, "id");
                    wallpaperName = l.g.b.e.s(query, "wallpaperName");
                    previewPath = l.g.b.e.s(query, "previewPath");
                    rotation = l.g.b.e.s(query, "rotation");
                    scale = l.g.b.e.s(query, "scale");
                    hasParalaxEffect = l.g.b.e.s(query, "hasParalaxEffect");
                    isNightTheme = l.g.b.e.s(query, "isNightTheme");
                    isFavorite = l.g.b.e.s(query, "isFavorite");
                    modeAnim = l.g.b.e.s(query, "modeAnim");
                    modeDisplay = l.g.b.e.s(query, "modeDisplay");
                    currentOptionNum = l.g.b.e.s(query, "currentOptionNum");
                    currentOption = l.g.b.e.s(query, "currentOption");
                    List<OptionEditState> result = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        acFileJson = null;
                        if (!query.isNull(currentOption)) {
                            acFileJson = query.getString(currentOption);
                        }
                        temp1 = new OptionEditState(ConfigDaoImpl.this.converters.toCacheOption(acFileJson));
                        temp1.optionNum = query.getInt(id);
                        temp1.setFileName(query.isNull(wallpaperName) ? null : query.getString(wallpaperName));
                        temp1.setFileJson(query.isNull(previewPath) ? null : query.getString(previewPath));
                        temp1.scale = query.isNull(rotation) ? null : Float.valueOf(query.getFloat(rotation));
                        temp1.fadeDuration = query.isNull(scale) ? null : Float.valueOf(query.getFloat(scale));
                        temp1.hasParalaxEffect = query.getInt(hasParalaxEffect) != 0;
                        temp1.isNightTheme = query.getInt(isNightTheme) != 0;
                        temp1.isFavorite = query.getInt(isFavorite) != 0;
                        temp1.setAnimationMode(ConfigDaoImpl.this.converters.toLockMode(query.isNull(modeAnim) ? null : query.getString(modeAnim)));
                        temp1.setDisplayMode(ConfigDaoImpl.this.converters.toDisplayMode(query.isNull(modeDisplay) ? null : query.getString(modeDisplay)));
                        temp1.currentOptionNum = query.isNull(currentOptionNum) ? null : query.getInt(currentOptionNum);
                        result.add(temp1);
                    }
                    return result;
                } finally {
                    query.close();
                }
            }

            // the query is released only once the callable is garbage-collected
            @Override
            public void finalize() {
                temp.l();
            }
        });
    }

    @Override
    public LiveData<List<OptionEditState>> getDayConfigsLive() {
        final m_2 temp = l.p.m_2.h("SELECT `configs`.`id` AS `id`, `configs`.`wallpaperName` AS `wallpaperName`, `configs`.`previewPath` AS `previewPath`, `configs`.`rotation` AS `rotation`, `configs`.`scale` AS `scale`, `configs`.`hasParalaxEffect` AS `hasParalaxEffect`, `configs`.`isNightTheme` AS `isNightTheme`, `configs`.`isFavorite` AS `isFavorite`, `configs`.`modeAnim` AS `modeAnim`, `configs`.`modeDisplay` AS `modeDisplay`, `configs`.`currentOptionNum` AS `currentOptionNum`, `configs`.`currentOption` AS `currentOption` FROM configs WHERE isNightTheme=0", 0);
        return this.database.e_2.b(new String[]{"configs"}, false, new Callable<List<OptionEditState>>() {
            @Override
            public List<OptionEditState> call() {
                String acFileJson;
                Cursor query;
                int id, wallpaperName, previewPath, rotation, scale, hasParalaxEffect, isNightTheme,
                        isFavorite, modeAnim, modeDisplay, currentOptionNum, currentOption;
                OptionEditState temp1;
                query = l.p.s.b.c(ConfigDaoImpl.this.database, temp, false, null);
                try {
                    id = l.g.b.e.s(query, "id");
                    wallpaperName = l.g.b.e.s(query, "wallpaperName");
                    previewPath = l.g.b.e.s(query, "previewPath");
                    rotation = l.g.b.e.s(query, "rotation");
                    scale = l.g.b.e.s(query, "scale");
                    hasParalaxEffect = l.g.b.e.s(query, "hasParalaxEffect");
                    isNightTheme = l.g.b.e.s(query, "isNightTheme");
                    isFavorite = l.g.b.e.s(query, "isFavorite");
                    modeAnim = l.g.b.e.s(query, "modeAnim");
                    modeDisplay = l.g.b.e.s(query, "modeDisplay");
                    currentOptionNum = l.g.b.e.s(query, "currentOptionNum");
                    currentOption = l.g.b.e.s(query, "currentOption");
                    List<OptionEditState> result = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        acFileJson = null;
                        if (!query.isNull(currentOption)) {
                            acFileJson = query.getString(currentOption);
                        }
                        temp1 = new OptionEditState(ConfigDaoImpl.this.converters.toCacheOption(acFileJson));
                        temp1.optionNum = query.getInt(id);
                        temp1.setFileName(query.isNull(wallpaperName) ? null : query.getString(wallpaperName));
                        temp1.setFileJson(query.isNull(previewPath) ? null : query.getString(previewPath));
                        temp1.scale = query.isNull(rotation) ? null : Float.valueOf(query.getFloat(rotation));
                        temp1.fadeDuration = query.isNull(scale) ? null : Float.valueOf(query.getFloat(scale));
                        temp1.hasParalaxEffect = query.getInt(hasParalaxEffect) != 0;
                        temp1.isNightTheme = query.getInt(isNightTheme) != 0;
                        temp1.isFavorite = query.getInt(isFavorite) != 0;
                        temp1.setAnimationMode(ConfigDaoImpl.this.converters.toLockMode(query.isNull(modeAnim) ? null : query.getString(modeAnim)));
                        temp1.setDisplayMode(ConfigDaoImpl.this.converters.toDisplayMode(query.isNull(modeDisplay) ? null : query.getString(modeDisplay)));
                        temp1.currentOptionNum = query.isNull(currentOptionNum) ? null : query.getInt(currentOptionNum);
                        result.add(temp1);
                    }
                    return result;
                } finally {
                    query.close();
                }
            }

            // the query is released only once the callable is garbage-collected
            @Override
            public void finalize() {
                temp.l();
            }
        });
    }

    @Override
    public void insert(OptionEditState obj) {
        this.database.b();
        k_2 roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.g();
        try {
            this.insertionAdapter.g(obj);
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void resetNightTheme() {
        this.database.b();
        l.r.a.f acquire = this.clearNightThemeStatement.a();
        k_2 roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.g();
        try {
            // On failure, h and d are both called before the exception is rethrown. On success, h
            // runs first, and the shared statement's a_3 flag is cleared only when acquire is that
            // statement's c.
            acquire.m();
            this.database.l();
        } catch (Throwable th) {
            this.database.h();
            this.clearNightThemeStatement.d(acquire);
            throw th;
        }
        this.database.h();
        p lock = this.clearNightThemeStatement;
        if (acquire == lock.c) {
            lock.a_3.set(false);
        }
    }
}
