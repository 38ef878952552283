package com.cyroro.livewall.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import java.util.Arrays;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings button handler chosen by kind: 0 back via the back dispatcher, 1 night (2), 2 day (1), 3 follow
 * system (-1), 4 feedback mail. Any other kind throws NullPointerException.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            throw null;
                        }
                        SettingsActivity activity = (SettingsActivity) host;
                        Intrinsics.checkNotNullParameter(activity, "$this$sendEmailWithDeviceInfo");
                        try {
                            String device = Build.DEVICE;
                            // Null Build fields become empty strings so the format never prints
                            // "null".
                            if (device == null) {
                                device = "";
                            }
                            String str = "Android SDK: ";
                            Integer sdk = Build.VERSION.SDK_INT;
                            String device2 = Build.MANUFACTURER;
                            if (device2 == null) {
                                device2 = "";
                            }
                            Object[] objArr = {device2, device, sdk, "Version: 22"};
                            StringBuilder sb0 = new StringBuilder();
                            sb0.append("(Device: ");
                            sb0.append("%s %s , ");
                            sb0.append(str);
                            sb0.append("%s , ");
                            sb0.append("%s");
                            sb0.append(")\n");
                            // Body example: "(Device: <manufacturer> <device> , Android SDK: 30 ,
                            // Version: 22)" followed by a newline.
                            String date_string = String.format(sb0.toString(), Arrays.copyOf(objArr, objArr.length));
                            Intrinsics.checkNotNullExpressionValue(date_string, "java.lang.String.format(format, *args)");
                            Intent intent = new Intent("android.intent.action.SENDTO");
                            String str2 = "message/rfc822";
                            intent.setType(str2);
                            String mailTitle = "JustWalls";
                            String mailTo = "feedback@mail.example";
                            // Builds a mailto URI with the recipient, subject and body; the body
                            // text is inserted as it is.
                            String string = String.format("mailto:%s?subject=%s&body=%s", Arrays.copyOf(new Object[]{mailTo, mailTitle, date_string}, 3));
                            Intrinsics.checkNotNullExpressionValue(string, "java.lang.String.format(format, *args)");
                            intent.setData(Uri.parse(string));
                            // Any failure, including no app to handle the intent, is silently
                            // ignored.
                            activity.startActivity(intent);
                        } catch (Exception unused) {
                        }
                    } else {
                        ((SettingsActivity) host).getPrefs().setAppTheme(-1);
                        // The choice is saved first. APP_THEME is then read back from the same
                        // file App reads at startup, passed to setDefaultNightMode, and the selection marks are
                        // refreshed.
                        Context context = (SettingsActivity) host;
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.livewall", 0);
                        AppCompatDelegate.setDefaultNightMode(sharedPreferences.getInt("APP_THEME", -1));
                        ((SettingsActivity) host).updateThemeSelection();
                    }
                } else {
                    ((SettingsActivity) host).getPrefs().setAppTheme(1);
                    // Same order as for follow system: save first, then read APP_THEME back, pass
                    // it to setDefaultNightMode and refresh the marks.
                    Context context = (SettingsActivity) host;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.livewall", 0);
                    AppCompatDelegate.setDefaultNightMode(sharedPreferences.getInt("APP_THEME", -1));
                    ((SettingsActivity) host).updateThemeSelection();
                }
            } else {
                ((SettingsActivity) host).getPrefs().setAppTheme(2);
                // Same order as for follow system: save first, then read APP_THEME back, pass it
                // to setDefaultNightMode and refresh the marks.
                Context context = (SettingsActivity) host;
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.livewall", 0);
                AppCompatDelegate.setDefaultNightMode(sharedPreferences.getInt("APP_THEME", -1));
                ((SettingsActivity) host).updateThemeSelection();
            }
        } else {
            ((SettingsActivity) host).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public SettingsClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
