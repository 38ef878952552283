package app.cache.wallpaper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The class of the ArrayList<String> tag strings extender
 */
public final class TagListType extends TypeToken<ArrayList<String>> {
}
