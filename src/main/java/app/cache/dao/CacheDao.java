/*
 * Declares batch inserts and whole-table reads for two kinds of cached records: wallpapers and
 * files.
 */
package app.cache.dao;

import app.cache.wallpaper.CacheFile;
import app.cache.wallpaper.CacheWallpaper;

import java.util.List;

public interface CacheDao {

    void insertFiles(List<CacheFile> files);

    void insertWallpapers(List<CacheWallpaper> wallpapers);

    List<CacheWallpaper> getWallpapers();

    List<CacheFile> getFiles();
}
