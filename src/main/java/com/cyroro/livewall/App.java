package com.cyroro.livewall;

import android.app.Application;
import android.content.SharedPreferences;

import app.billing2.BillingInit;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Application entry point; runs billing setup and then reads the saved theme once per process
 * start.
 */
public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception, including one from billing setup, is swallowed so that startup always
        // continues.
        try {
            BillingInit.initialize(this);
            Intrinsics.checkNotNullParameter(this, "context");
            SharedPreferences sharedPreferences = getSharedPreferences("com.example.livewall", MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…xt.MODE_PRIVATE\n        )");
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // APP_THEME is -1 when it was never saved; settings store 1 for day and 2 for night.
            int i = sharedPreferences.getInt("APP_THEME", -1);
            AppCompatDelegate.setDefaultNightMode(i);
        } catch (Exception e) {
        }
    }
}
