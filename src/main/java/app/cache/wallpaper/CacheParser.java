package app.cache.wallpaper;

import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;

import com.google.gson.Gson;

import java.util.ArrayList;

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
        return new Gson().fromJson(text, new CacheOptionType().getType());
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

    /**
     * Write LockMode list to json text
     */
    public final String animationModeListToString(ArrayList<LockMode> list) {
        return new Gson().toJson(list);
    }

    /**
     * Write DisplayMode list to json text
     */
    public final String displayModeListToString(ArrayList<DisplayMode> list) {
        return new Gson().toJson(list);
    }

    /**
     * Write CacheOption list to json text
     */
    public final String listOptionListToString(ArrayList<CacheOption> list) {
        return new Gson().toJson(list);
    }

    /**
     * Write string list to json text
     */
    public final String listStringToString(ArrayList<String> list) {
        return new Gson().toJson(list);
    }

    /**
     * Parse json text to LockMode list
     */
    public final ArrayList<LockMode> stringToAnimationModeList(String text) {
        return new Gson().fromJson(text, new AnimationModeListType().getType());
    }

    /**
     * Parse json text to DisplayMode list
     */
    public final ArrayList<DisplayMode> stringToDisplayModeList(String text) {
        return new Gson().fromJson(text, new DisplayModeListType().getType());
    }

    /**
     * Parse json text to CacheOption list
     */
    public final ArrayList<CacheOption> stringToListOptionList(String text) {
        return new Gson().fromJson(text, new CacheOptionListType().getType());
    }

    /**
     * Parse json text to string list
     */
    public final ArrayList<String> stringToListStringList(String text) {
        return new Gson().fromJson(text, new TagListType().getType());
    }
}
