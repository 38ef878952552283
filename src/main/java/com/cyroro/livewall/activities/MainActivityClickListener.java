/*
 * Handles the main screen's button clicks, choosing an action by kind: 0 starts the system
 * live-wallpaper preview for ConvasWallpaperService and falls back to the live wallpaper chooser,
 * 1 opens AppConfig.storeUrl, 2 opens SettingsActivity, 3 launches the first purchase offered by
 * the current BillingManager, and 4 shows the night-mode popup menu anchored to btn_night_mode.
 * MainActivity creates one instance per button in onCreate.
 */
package com.cyroro.livewall.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.billing2.BillingInit;
import app.billing2.BillingManager;
import app.billing2.UniversalPurchase;
import app.core.AppConfig;
import app.collection.NightThemeMenuListener;
import app.ui.scroll.ContextExtensionsKt;

import com.cyroro.livewall.R;
import com.cyroro.livewall.livewallpapers.ConvasWallpaperService;

import java.util.ArrayList;
import java.util.Objects;

import androidx.appcompat.widget.PopupMenu;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to MainActivity in every branch, so any other host throws ClassCastException on click.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            // Kinds outside 0 to 4 throw NullPointerException here.
                            throw null;
                        }
                        MainActivity activity = (MainActivity) host;
                        PopupMenu popup = new PopupMenu(activity, (TextView) activity.findViewCached(R.id.btn_night_mode));
                        popup.inflate(R.menu.poupup_menu);
                        popup.setOnMenuItemClickListener(new NightThemeMenuListener(activity));
                        popup.show();
                    } else {
                        MainActivity activity = (MainActivity) host;
                        BillingManager manager = BillingInit.currentManager;
                        // BillingInit.currentManager must be set by BillingInit.initialize before a
                        // click; if it is null, this throws NullPointerException.
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentManager");
                            throw null;
                        }
                        // The current value of the purchases LiveData, read without observing, so
                        // it can be null if no list has been set yet.
                        ArrayList<UniversalPurchase> list = (ArrayList) manager.purchases().getValue();
                        // Nothing happens when the purchase list is null or firstOrNull returns null for
                        // it.
                        if (list != null) {
                            // Only the first entry is launched; with two offers in the list, the
                            // second is never offered by this button.
                            UniversalPurchase purchase = CollectionsKt.firstOrNull(list);
                            if (purchase != null) {
                                // currentManager is read again here, with the same uninitialized
                                // check as above.
                                BillingManager launchManager = BillingInit.currentManager;
                                if (launchManager != null) {
                                    launchManager.launchPurchase(activity, purchase);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentManager");
                                    throw null;
                                }
                            }
                        }
                    }
                } else {
                    MainActivity activity = (MainActivity) host;
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                }
            } else {
                MainActivity activity = (MainActivity) host;
                ContextExtensionsKt.openUrl(activity, AppConfig.storeUrl);
            }
        } else {
            MainActivity activity = (MainActivity) host;
            Objects.requireNonNull(activity);
            Intrinsics.checkNotNullParameter(activity, "$this$openLiveWallpapersApplyActivity");
            try {
                // Asks the system wallpaper picker to preview this app's ConvasWallpaperService
                // directly; if starting it throws, for example ActivityNotFoundException where the
                // action is missing, the catch opens the general live wallpaper chooser instead.
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(activity, ConvasWallpaperService.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } catch (Exception unused) {
                Intent chooserIntent = new Intent();
                chooserIntent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                activity.startActivity(chooserIntent);
            }
        }
    }

    public MainActivityClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
