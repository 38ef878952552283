package app.cache.wallpaper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The class of the ArrayList<CacheOption> type extender
 */
public final class CacheOptionListType extends TypeToken<ArrayList<CacheOption>> {
}
