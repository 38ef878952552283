/*
 * Reads and writes app settings in one SharedPreferences file private to the app, one key per
 * setting. getInstance shares a single object, but BaseActivity also builds its own, so several
 * PrefsStore objects can use the same file.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    public SharedPreferences sharedPreferences;

    public PrefsStore(Context context) {
        sharedPreferences = context.getSharedPreferences(
                "com.example.livewall", Context.MODE_PRIVATE);
    }

    public final int getNightThemeMode() {
        // Each getter returns its default when the key was never written: 0 here.
        return sharedPreferences.getInt("NIGHT_THEME_MODE", 0);
    }

    public final int getStartsCount() {
        return sharedPreferences.getInt("STARTS_COUNT", 0);
    }

    public final void setStartsCount(int value) {
        // apply() makes the new value readable at once and writes it to disk in the background.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("STARTS_COUNT", value);
        editor.apply();
    }

    public final boolean isPro() {
        return sharedPreferences.getBoolean("IS_PRO", false);
    }

    public final void setPro(boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IS_PRO", value);
        editor.apply();
    }

    public final int getViewsAdsCount() {
        return sharedPreferences.getInt("VIEWS_ADS_COUNT", 0);
    }

    public final int getAppTheme() {
        // Returns -1 when the key was never written.
        return sharedPreferences.getInt("APP_THEME", -1);
    }

    public final void setAppTheme(int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("APP_THEME", value);
        editor.apply();
    }

    /**
     * volatile, so a thread that reads a non-null instance also sees its fields set.
     */
    public static volatile PrefsStore instance;
    public static final Companion Companion = new Companion();

    /** Kotlin callers reach the shared instance here: in Kotlin, PrefsStore.Companion names the class. */
    public static PrefsStore getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Checks, then locks and checks again: two first calls at once both see null, one builds
         * the store, and the other finds it on re-reading under the lock. Only the first caller's
         * context is used.
         */
        public final PrefsStore getInstance(Context context) {
            PrefsStore store = instance;
            if (store == null) {
                synchronized (this) {
                    store = instance;
                    if (store == null) {
                        store = new PrefsStore(context);
                        instance = store;
                    }
                }
            }
            return store;
        }
    }
}
