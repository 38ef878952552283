package app.wallpaper.converter;

import app.cache.wallpaper.CacheWallpaper;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Its getType() supplies the Map<String, CacheWallpaper> Type that ItemListConverter parses into.
 */
public final class ItemMapToken extends TypeToken<Map<String, ? extends CacheWallpaper>> {
}
