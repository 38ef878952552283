package app.wallpaper.converter;

import app.cache.wallpaper.CacheFile;

import d.f.e.d0.a;

import java.util.Map;

/**
 * Its b field supplies the Map<String, CacheFile> Type that SortedEntryListConverter parses into.
 */
public final class EntryMapToken extends a<Map<String, ? extends CacheFile>> {
}
