package app.cache.wallpaper;

import app.cache.wallpaper.mode.LockMode;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The class of the ArrayList<LockMode> type extender
 */
public final class AnimationModeListType extends TypeToken<ArrayList<LockMode>> {
}
