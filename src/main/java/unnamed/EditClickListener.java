/*
 * Handles clicks on EditActivity controls, and the kind picks the action. Kind 0 only queries the
 * adapter's item count, and kind 1 vibrates and animates the lock state. Kind 2 saves the
 * wallpaper. For non-pro users, saving is gated by an ad-view counter stored in PrefsStore, which
 * this listener both reads and increments, so the outcome depends on how many gated clicks came
 * before.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.cyroro.livewall.activities.EditActivity;

import app.base.BaseDialogFragment;
import app.dialog.WatchAdsDialog;
import app.prefs.PrefsStore;
import app.ui.scroll.ContextExtensionsKt;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class EditClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind == 2) {
                    EditActivity editActivity = (EditActivity) this.host;
                    // Pro users save directly, and the counter is left untouched.
                    if (editActivity.getPrefs().isPro()) {
                        editActivity.saveWallpaper();
                    } else {
                        // Pro dialog when the ad view counter is 0 or equals spanCount, otherwise a rewarded ad
                        if (editActivity.getPrefs().getViewsAdsCount() == 0 || editActivity.getPrefs().getViewsAdsCount() == editActivity.spanCount) {
                            BaseDialogFragment dialog = new WatchAdsDialog(new CurrentManagerAction(0, editActivity), new CurrentManagerAction(1, editActivity));
                            FragmentManager fragmentManager = editActivity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                            dialog.show(fragmentManager, "Pro");
                        } else {
                            editActivity.loadRewardedAd();
                        }
                        PrefsStore prefs = editActivity.getPrefs();
                        // The counter is read again after the dialog or ad has started, and it
                        // goes up by one whichever path ran.
                        int viewsAdsCount = editActivity.getPrefs().getViewsAdsCount() + 1;
                        SharedPreferences sharedPreferences = prefs.sharedPreferences;
                        if (sharedPreferences != null) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("VIEWS_ADS_COUNT", viewsAdsCount);
                            // apply() updates the in-memory preferences at once and writes them to
                            // disk in the background.
                            edit.apply();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                    }
                } else {
                    // Kinds other than 0, 1 and 2 throw NullPointerException.
                    throw null;
                }
            } else {
                ContextExtensionsKt.vibrate((EditActivity) this.host);
                ((EditActivity) this.host).animateLockState();
            }
        } else {
            ((EditActivity) this.host).adapter.getItemCount();
        }
    }

    public EditClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
