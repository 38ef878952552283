/*
 * Implements CacheDao on a Room database, using two tables: wallpapers and files. Each write goes
 * through an insertion adapter built in the constructor and runs inside its own transaction. On
 * the way in, list-valued wallpaper fields become strings through the shared CacheParser. On the
 * way out, the same parser turns those strings back into lists. Each read selects the whole table,
 * finds the column indexes once, builds one object per row, and always closes the cursor and
 * releases the query in finally.
 */
package app.cache.dao;

import android.database.Cursor;

import app.cache.wallpaper.CacheFile;
import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheParser;
import app.cache.wallpaper.CacheWallpaper;
import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

@SuppressWarnings("unchecked")
public final class CacheDaoImpl implements CacheDao {
    /**
     * Every insert and query in this class runs against this database, including the statements
     * the two adapters build.
     */
    public final RoomDatabase database;
    /**
     * Field initializers run before the constructor body, so this parser already exists when the
     * adapters below are created. Values read back equal the values written only if each to-string
     * method and its matching from-string method reverse each other.
     */
    public final CacheParser converters = new CacheParser();
    /**
     * One adapter prepares the wallpapers insert statement. Its insert(list) binds and executes
     * that statement once for each element.
     */
    public final EntityInsertionAdapter<CacheWallpaper> wallpaperInsertionAdapter;
    public final EntityInsertionAdapter<CacheFile> fileInsertionAdapter;

    public CacheDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous adapter reaches the outer instance's converters through CacheDaoImpl.this,
        // so bind always uses the same parser that getWallpapers reads with.
        this.wallpaperInsertionAdapter = new EntityInsertionAdapter<CacheWallpaper>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that clashes with an existing unique key
                // instead of rejecting it. The column order here fixes placeholder positions 1 to
                // 7, which bind() must follow.
                return "INSERT OR REPLACE INTO `wallpapers`" + " (" +
                        "`wallpaperName`," +
                        "`modesAnimation`," +
                        "`modesDisplay`," +
                        "`options`," +
                        "`tags`," +
                        "`isScaleChangable`," +
                        "`date`)" +
                        " VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CacheWallpaper value) {
                // Each nullable column sends null values to bindNull(index), so bindString(index, text)
                // only ever gets non-null text.
                if (value.wallpaperName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.wallpaperName);
                }
                // If the converter returns null text for the mode list, the column holds SQL NULL,
                // and stringToAnimationModeList receives null when the row is read back.
                final String tmp = CacheDaoImpl.this.converters.animationModeListToString(value.modesAnimation);
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }
                final String tmp_1 = CacheDaoImpl.this.converters.displayModeListToString(value.modesDisplay);
                if (tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tmp_1);
                }
                final String tmp_2 = CacheDaoImpl.this.converters.listOptionListToString(value.options);
                if (tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmp_2);
                }
                final String tmp_3 = CacheDaoImpl.this.converters.listStringToString(value.tags);
                if (tmp_3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp_3);
                }
                // The boolean is stored as 1 or 0 because SQLite has no boolean column type.
                // getWallpapers reads any nonzero value as true.
                final int tmp_4 = value.scaleChangable ? 1 : 0;
                statement.bindLong(6, tmp_4);
                // The date is bound as a 64-bit integer with no null branch, and getWallpapers
                // reads it back with getLong.
                statement.bindLong(7, value.date);
            }
        };
        // The path field goes into the fileName column, and getFiles reads fileName back as the
        // first CacheFile constructor argument.
        this.fileInsertionAdapter = new EntityInsertionAdapter<CacheFile>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `files` (`fileName`,`fileJson`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CacheFile value) {
                if (value.path == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.path);
                }
                if (value.fileJson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.fileJson);
                }
            }
        };
    }

    @Override
    public void insertFiles(List<CacheFile> files) {
        // setTransactionSuccessful() is reached only if insert() finishes without throwing.
        // endTransaction() runs in finally either way, so a failure partway through skips it.
        this.database.assertNotSuspendingTransaction();
        // The whole list shares one transaction, so a batch is stored all or nothing. For example,
        // if the second of three files throws, endTransaction runs without a success mark and the
        // first row is rolled back too. An empty list commits a transaction with no rows.
        this.database.beginTransaction();
        try {
            this.fileInsertionAdapter.insert(files);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertWallpapers(List<CacheWallpaper> wallpapers) {
        // Same ordering as insertFiles: setTransactionSuccessful() only after insert(), endTransaction() always.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.wallpaperInsertionAdapter.insert(wallpapers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<CacheWallpaper> getWallpapers() {
        // Each column is aliased to its own name, and the getColumnIndexOrThrow lookups below
        // search for exactly those names.
        final String query = "SELECT `wallpapers`.`wallpaperName` AS `wallpaperName`, `wallpapers`.`modesAnimation` AS `modesAnimation`, `wallpapers`.`modesDisplay` AS `modesDisplay`, `wallpapers`.`options` AS `options`, `wallpapers`.`tags` AS `tags`, `wallpapers`.`isScaleChangable` AS `isScaleChangable`, `wallpapers`.`date` AS `date` FROM wallpapers";
        // The second argument is 0 because the query has no placeholders. The acquired statement
        // comes from a pool and is released in finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        this.database.assertNotSuspendingTransaction();
        // The false argument asks Room not to copy the cursor into memory first, and null means
        // there is no cancellation signal.
        final Cursor cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            // Indexes are looked up once by name before the loop. A missing column throws here,
            // before any row is read.
            final int indexWallpaperName = CursorUtil.getColumnIndexOrThrow(cursor, "wallpaperName");
            final int indexModesAnimation = CursorUtil.getColumnIndexOrThrow(cursor, "modesAnimation");
            final int indexModesDisplay = CursorUtil.getColumnIndexOrThrow(cursor, "modesDisplay");
            final int indexOptions = CursorUtil.getColumnIndexOrThrow(cursor, "options");
            final int indexTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int indexScaleChangable = CursorUtil.getColumnIndexOrThrow(cursor, "isScaleChangable");
            final int indexDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");

            // The list is sized to the row count, so adding rows never makes it grow.
            final List<CacheWallpaper> list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row. An empty table skips the loop and returns an
            // empty list, not null.
            while (cursor.moveToNext()) {
                final CacheWallpaper wallpaper = new CacheWallpaper();
                // The isNull check keeps an SQL NULL as a Java null rather than relying on what
                // getString returns for it.
                final String tmpWallpaper = cursor.isNull(indexWallpaperName) ? null : cursor.getString(indexWallpaperName);
                wallpaper.wallpaperName = tmpWallpaper;

                final String tmp = cursor.isNull(indexModesAnimation) ? null : cursor.getString(indexModesAnimation);
                // The stored text, null included, goes straight to the parser, which rebuilds the
                // list that bind wrote with animationModeListToString.
                final ArrayList<LockMode> modesAnimation = this.converters.stringToAnimationModeList(tmp);

                wallpaper.modesAnimation = modesAnimation;

                final String tmp_1 = cursor.isNull(indexModesDisplay) ? null : cursor.getString(indexModesDisplay);
                final ArrayList<DisplayMode> modesDisplay = this.converters.stringToDisplayModeList(tmp_1);

                wallpaper.modesDisplay = modesDisplay;

                final String tmp_2 = cursor.isNull(indexOptions) ? null : cursor.getString(indexOptions);
                final ArrayList<CacheOption> options = this.converters.stringToListOptionList(tmp_2);

                wallpaper.options = options;

                final String tmp_3 = cursor.isNull(indexTags) ? null : cursor.getString(indexTags);
                final ArrayList<String> tags = this.converters.stringToListStringList(tmp_3);

                wallpaper.tags = tags;

                // The 1/0 integer written by bind is mapped back to a boolean: 0 gives false and
                // any other value gives true.
                final int tmp_4 = cursor.getInt(indexScaleChangable);
                final boolean scaleChangable = tmp_4 != 0;
                wallpaper.scaleChangable = scaleChangable;
                wallpaper.date = cursor.getLong(indexDate);
                list.add(wallpaper);
            }
            return list;
        } finally {
            // The cursor is closed and the statement returned to its pool even when a converter
            // throws partway through the rows.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<CacheFile> getFiles() {
        // Like getWallpapers, this reads every row of the table, with no filter and no ordering.
        final String query = "SELECT `files`.`fileName` AS `fileName`, `files`.`fileJson` AS `fileJson` FROM files";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            // The fileName column holds what bind wrote from CacheFile.path.
            final int indexPath = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            final int indexFileJson = CursorUtil.getColumnIndexOrThrow(cursor, "fileJson");

            final List<CacheFile> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String tmpPath = cursor.isNull(indexPath) ? null : cursor.getString(indexPath);
                final String tmpFileJson = cursor.isNull(indexFileJson) ? null : cursor.getString(indexFileJson);

                // The argument order (path, then JSON) matches the order of the two columns
                // written by the file adapter's bind.
                list.add(new CacheFile(tmpPath, tmpFileJson));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
