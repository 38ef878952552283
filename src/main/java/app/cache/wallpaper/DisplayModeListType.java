package app.cache.wallpaper;

import app.cache.wallpaper.mode.DisplayMode;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The class of the ArrayList<DisplayMode> type extender
 */
public final class DisplayModeListType extends TypeToken<ArrayList<DisplayMode>> {
}
