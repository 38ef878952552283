package app.wallpaper.converter;

import app.cache.wallpaper.CacheFile;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Its getType() supplies the Map<String, CacheFile> Type that SortedEntryListConverter parses into.
 */
public final class EntryMapToken extends TypeToken<Map<String, ? extends CacheFile>> {
}
