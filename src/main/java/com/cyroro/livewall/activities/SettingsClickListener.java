/*
 * Turns settings clicks into actions on a SettingsActivity host: the three theme kinds store the
 * new theme through the host's prefs, apply the stored value with
 * AppCompatDelegate.setDefaultNightMode and refresh the button marks, while the mail kind
 * assembles a mailto link whose body describes the device and starts it. Exceptions in the mail
 * path are swallowed, so when nothing can handle the link the click shows nothing.
 */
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
 * Settings button handler chosen by kind: 0 back via the back dispatcher, 1 night, 2 day, 3 follow
 * system, 4 feedback mail. Any other kind throws NullPointerException.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Cast to SettingsActivity in every branch, so another host type throws ClassCastException on
     * click.
     */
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
                            // Build.DEVICE and Build.MANUFACTURER fall back to an empty string
                            // when null, so the format below never prints the word null.
                            String device = Build.DEVICE;
                            if (device == null) {
                                device = "";
                            }
                            Integer sdk = Build.VERSION.SDK_INT;
                            String manufacturer = Build.MANUFACTURER;
                            if (manufacturer == null) {
                                manufacturer = "";
                            }
                            // Order matches the format: manufacturer and device fill the two %s
                            // after Device, the SDK number the next, and the fixed version text
                            // the last. For SDK 33 the body reads "(Device: M D , Android SDK: 33
                            // , Version: 22)" plus a newline, with M and D the two Build strings.
                            Object[] args = {manufacturer, device, sdk, "Version: 22"};
                            StringBuilder format = new StringBuilder();
                            format.append("(Device: ");
                            format.append("%s %s , ");
                            format.append("Android SDK: ");
                            format.append("%s , ");
                            format.append("%s");
                            format.append(")\n");
                            // Arrays.copyOf passes a copy of args as the varargs array; the result
                            // equals formatting args directly.
                            String body = String.format(format.toString(), Arrays.copyOf(args, args.length));
                            Intrinsics.checkNotNullExpressionValue(body, "java.lang.String.format(format, *args)");
                            Intent intent = new Intent("android.intent.action.SENDTO");
                            intent.setType("message/rfc822");
                            String mailTitle = "JustWalls";
                            String mailTo = "feedback@mail.example";
                            // The mailto link carries recipient, subject and the device body in
                            // its query string, and SENDTO with this data targets mail apps.
                            String uri = String.format("mailto:%s?subject=%s&body=%s", Arrays.copyOf(new Object[]{mailTo, mailTitle, body}, 3));
                            Intrinsics.checkNotNullExpressionValue(uri, "java.lang.String.format(format, *args)");
                            intent.setData(Uri.parse(uri));
                            // Any failure, including no activity able to handle the intent, is
                            // swallowed here.
                            activity.startActivity(intent);
                        } catch (Exception unused) {
                        }
                    } else {
                        ((SettingsActivity) host).getPrefs().setAppTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        // The choice is saved first. APP_THEME is then read back from the same
                        // file App reads at startup, passed to setDefaultNightMode, and the selection marks are
                        // refreshed.
                        Context context = (SettingsActivity) host;
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.livewall", Context.MODE_PRIVATE);
                        // setDefaultNightMode applies the mode to running AppCompat activities,
                        // which can be recreated to pick up the new theme.
                        AppCompatDelegate.setDefaultNightMode(sharedPreferences.getInt("APP_THEME", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
                        ((SettingsActivity) host).updateThemeSelection();
                    }
                } else {
                    ((SettingsActivity) host).getPrefs().setAppTheme(AppCompatDelegate.MODE_NIGHT_NO);
                    // Same order as for follow system: save first, then read APP_THEME back, pass
                    // it to setDefaultNightMode and refresh the marks.
                    Context context = (SettingsActivity) host;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.livewall", Context.MODE_PRIVATE);
                    AppCompatDelegate.setDefaultNightMode(sharedPreferences.getInt("APP_THEME", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
                    ((SettingsActivity) host).updateThemeSelection();
                }
            } else {
                ((SettingsActivity) host).getPrefs().setAppTheme(AppCompatDelegate.MODE_NIGHT_YES);
                // Same order as for follow system: save first, then read APP_THEME back, pass it
                // to setDefaultNightMode and refresh the marks.
                Context context = (SettingsActivity) host;
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.livewall", Context.MODE_PRIVATE);
                AppCompatDelegate.setDefaultNightMode(sharedPreferences.getInt("APP_THEME", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
                ((SettingsActivity) host).updateThemeSelection();
            }
        } else {
            ((SettingsActivity) host).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * kind and host are fixed per button; SettingsActivity.onCreate creates one listener for each
     * button.
     */
    public SettingsClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
