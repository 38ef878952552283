/*
 * Popup-menu handler on MainActivity that turns the chosen item into a night theme mode and saves
 * it under NIGHT_THEME_MODE in the activity's shared preferences. It then asks the activity to
 * broadcast a forced change and refresh its night-mode text. Every click is reported as handled.
 */
package app.collection;

import android.content.SharedPreferences;
import android.view.MenuItem;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.MainActivity;

import app.prefs.PrefsStore;

public final class NightThemeMenuListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public NightThemeMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // menu_two stores 1; any other item stores 0.
        int mode = 0;
        PrefsStore prefs = this.activity.getPrefs();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "item");
        switch (item.getItemId()) {
            case R.id.menu_two:
                mode = 1;
                break;
        }
        SharedPreferences preferences = prefs.sharedPreferences;
        // Fails with an uninitialized-property exception if the PrefsStore preferences were never
        // set.
        if (preferences == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("NIGHT_THEME_MODE", mode);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the calls that follow already see the new mode.
        editor.apply();
        this.activity.sendForceChangeBroadcast();
        this.activity.updateNightModeText();
        return true;
    }
}
