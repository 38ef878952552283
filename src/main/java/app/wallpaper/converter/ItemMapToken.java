package app.wallpaper.converter;

import app.cache.wallpaper.CacheWallpaper;

import d.f.e.d0.a;

import java.util.Map;

/**
 * Its b field supplies the Map<String, CacheWallpaper> Type that ItemListConverter parses into.
 */
public final class ItemMapToken extends a<Map<String, ? extends CacheWallpaper>> {
}
