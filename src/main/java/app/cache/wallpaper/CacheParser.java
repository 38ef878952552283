package app.cache.wallpaper;

import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;

import com.google.gson.Gson;

/**
 * Parses cached json text and mode names to their objects
 */
public final class CacheParser {

    /**
     * Parse single CacheOption json text to CacheOption object
     */
    public final CacheOption parseOption(String text) {

        // Gson fills the object through the no-argument CacheOption constructor, so keys absent
        // from the text keep their defaults. Malformed text throws JsonSyntaxException.
        Object obj = new Gson().fromJson(text, new CacheOptionType().getType());

        return (CacheOption) obj;
    }

    /**
     * Parse string mode text to LockMode type enumeration
     */
    public final LockMode parseAnimationMode(String text) {
        // valueOf needs the exact constant name, case included. Unknown text throws
        // IllegalArgumentException, and null throws NullPointerException.
        return LockMode.valueOf(text);
    }

    /**
     * Parse string mode text to DisplayMode type enumeration
     */
    public final DisplayMode parseDisplayMode(String text) {
        // Same name rules as parseAnimationMode.
        return DisplayMode.valueOf(text);
    }
}
