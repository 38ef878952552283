/*
 * Builds the settings screen: sizes the toolbar under the status bar, binds back, the three theme
 * buttons and the mail button to SettingsClickListener kinds 0 to 4, shows the app version and pro
 * state, and observes the billing manager's purchases with DonationsObserver. updateThemeSelection
 * marks the saved theme; it runs at creation and again after each theme click in
 * SettingsClickListener.
 */
package com.cyroro.livewall.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.billing2.BillingInit;
import app.billing2.BillingManager;
import app.base.BaseActivity;
import app.collection.DonationsObserver;
import app.collection.EmptyViewModel;
import app.ui.scroll.ContextExtensionsKt;

import com.cyroro.livewall.R;
import com.cyroro.livewall.view.ModifiedTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SettingsActivity extends BaseActivity {
    public SettingsActivity() {
        // Only checks that the EmptyViewModel class reference is non-null; nothing is stored or
        // created.
        Intrinsics.checkNotNullParameter(Reflection.getOrCreateKotlinClass(EmptyViewModel.class), "viewModelClass");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        FrameLayout toolbar = (FrameLayout) findViewCached(R.id.toolbar_settings);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar_settings");
        // The toolbar keeps a fixed 56dp height and is pushed below the status bar with a top
        // margin equal to the status bar height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ContextExtensionsKt.dpToPx(56));
        layoutParams.topMargin = ContextExtensionsKt.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);
        ((ImageView) findViewCached(R.id.btn_back)).setOnClickListener(new SettingsClickListener(0, this));
        ((ModifiedTextView) findViewCached(R.id.btn_theme_night)).setOnClickListener(new SettingsClickListener(1, this));
        ((ModifiedTextView) findViewCached(R.id.btn_theme_day)).setOnClickListener(new SettingsClickListener(2, this));
        ((ModifiedTextView) findViewCached(R.id.btn_theme_follow_system)).setOnClickListener(new SettingsClickListener(3, this));
        TextView textView = (TextView) findViewCached(R.id.app_information);
        Intrinsics.checkNotNullExpressionValue(textView, "app_information");
        StringBuilder sb = new StringBuilder();
        sb.append("Version: ");
        Intrinsics.checkNotNullParameter(this, "$this$getAppVersion");
        // If the lookup throws NameNotFoundException, the stack trace is printed and the line
        // shows no version name.
        String version = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "this.getPackageManager()…this.getPackageName(), 0)");
            version = packageInfo.versionName;
            Intrinsics.checkNotNullExpressionValue(version, "pInfo.versionName");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sb.append(version);
        sb.append(" \n");
        // The text reads as two lines, for example "Version: <name> \nIs pro: false" for a user
        // without pro.
        sb.append("Is pro: ");
        sb.append(getPrefs().isPro());
        textView.setText(sb.toString());
        ((ImageView) findViewCached(R.id.btn_mail)).setOnClickListener(new SettingsClickListener(4, this));
        // BillingInit.currentManager must already be set, otherwise opening this screen throws
        // NullPointerException.
        BillingManager manager = BillingInit.currentManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentManager");
            throw null;
        }
        // DonationsObserver is tied to this activity's lifecycle and receives the purchase list
        // while the screen is started.
        manager.purchases().observe(this, new DonationsObserver<>(this));
        // Marks are set once here on creation; later theme clicks refresh them through
        // SettingsClickListener.
        updateThemeSelection();
    }

    /**
     * Marks the button of the saved theme: follow system, day or night. Any other value leaves the
     * current selection marks unchanged.
     */
    public final void updateThemeSelection() {
        // The saved value is compared with the three AppCompatDelegate constants, and each match
        // selects exactly one of the three buttons.
        int appTheme = getPrefs().getAppTheme();
        if (appTheme == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            ((ModifiedTextView) findViewCached(R.id.btn_theme_night)).setCurrentlySelected(false);
            ((ModifiedTextView) findViewCached(R.id.btn_theme_day)).setCurrentlySelected(false);
            ((ModifiedTextView) findViewCached(R.id.btn_theme_follow_system)).setCurrentlySelected(true);
        } else if (appTheme == AppCompatDelegate.MODE_NIGHT_NO) {
            ((ModifiedTextView) findViewCached(R.id.btn_theme_night)).setCurrentlySelected(false);
            ((ModifiedTextView) findViewCached(R.id.btn_theme_day)).setCurrentlySelected(true);
            ((ModifiedTextView) findViewCached(R.id.btn_theme_follow_system)).setCurrentlySelected(false);
        } else if (appTheme == AppCompatDelegate.MODE_NIGHT_YES) {
            ((ModifiedTextView) findViewCached(R.id.btn_theme_night)).setCurrentlySelected(true);
            ((ModifiedTextView) findViewCached(R.id.btn_theme_day)).setCurrentlySelected(false);
            ((ModifiedTextView) findViewCached(R.id.btn_theme_follow_system)).setCurrentlySelected(false);
        }
    }
}
