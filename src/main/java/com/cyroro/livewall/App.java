/*
 * Runs at process start: initializes billing through BillingInit, then reads APP_THEME from the
 * private preferences file "com.example.livewall" and passes it to AppCompatDelegate as the
 * default night mode, falling back to follow-system when no value is stored.
 */
package com.cyroro.livewall;

import android.app.Application;
import android.content.SharedPreferences;

import app.billing2.BillingInit;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception is swallowed, so startup continues; if billing setup throws, the theme is
        // not applied.
        try {
            BillingInit.initialize(this);
            Intrinsics.checkNotNullParameter(this, "context");
            SharedPreferences sharedPreferences = getSharedPreferences("com.example.livewall", MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…xt.MODE_PRIVATE\n        )");
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // APP_THEME follows the system until settings store MODE_NIGHT_NO for day,
            // MODE_NIGHT_YES for night or MODE_NIGHT_FOLLOW_SYSTEM.
            AppCompatDelegate.setDefaultNightMode(sharedPreferences.getInt("APP_THEME", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        } catch (Exception e) {
        }
    }
}
