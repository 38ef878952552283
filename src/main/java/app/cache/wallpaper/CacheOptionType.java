package app.cache.wallpaper;

import com.google.gson.reflect.TypeToken;

/**
 * The class of the {@code CacheOption} object type extender
 */
public final class CacheOptionType extends TypeToken<CacheOption> {
}
