/*
 * Robolectric tests of SettingsActivity, reached the way a user reaches it. open() starts
 * MainActivity once, clicks its settings button and builds SettingsActivity from the captured
 * intent. Tests check the theme buttons (stored preference, AppCompatDelegate night mode and
 * selected colours), the header outline, the information text, the feedback mail intent, the back
 * button and the donation list. The donation list is fed by a fake BillingManager set in
 * BillingInit.currentManager before opening. tearDown resets the process-wide default night mode,
 * which would otherwise carry into the next test, then calls TestSupport.reset.
 */
package com.cyroro.livewall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.billing2.BillingError;
import app.billing2.BillingInit;
import app.billing2.BillingManager;
import app.billing2.PurchaseStatus;
import app.billing2.UniversalPurchase;

import com.cyroro.livewall.R;
import com.cyroro.livewall.TestSupport;
import com.cyroro.livewall.view.ModifiedTextView;
import com.cyroro.livewall.view.ViewWithBackground;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The settings screen, opened as the user opens it: the main screen's settings button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SettingsActivityTest {
    /**
     * Created by the first open() and kept, so later opens go through the same main screen;
     * backClosesTheScreen checks that it stays alive.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        TestSupport.reset();
    }

    /** Starts the main screen once, taps its settings button and starts the activity that intent names. */
    private ActivityController<SettingsActivity> open() {
        // Only the first call builds the main screen.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
        }
        // The started intent is recorded at the click, so it can be read at once without idling.
        main.get().findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the screen exactly the extras the main screen
        // sent.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        return settings;
    }

    private static void idle() {
        // Runs posted tasks, including delayed ones up to one second, so selection animations
        // finish before colours are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int appTheme(Context context) {
        // Reads APP_THEME from the app's preferences file. The fallback 99 keeps a missing key
        // apart from the stored values the tests expect, 2 and -1.
        return context.getSharedPreferences("com.example.livewall", 0).getInt("APP_THEME", 99);
    }

    /** Selected state and, once its animation has run, the colours it ends on. */
    private static void assertMarked(SettingsActivity settings, int selectedId) {
        // All three buttons are checked, so the other two must also show their not-selected state
        // and colours.
        for (int id : new int[] {R.id.btn_theme_night, R.id.btn_theme_day, R.id.btn_theme_follow_system}) {
            ModifiedTextView button = settings.findViewById(id);
            boolean selected = id == selectedId;
            // The resource entry name is the assertion message, to tell which button failed.
            String name = settings.getResources().getResourceEntryName(id);
            assertEquals(name, selected, button.getCurrentlySelected());
            int background = selected ? button.getBackgroundColorSelected() : button.getBackgroundColorNotSelected();
            // The background colour is read from the tint list's default colour.
            assertEquals(name, background, button.getBackgroundTintList().getDefaultColor());
            assertEquals(name, selected ? button.getTextColorSelected() : button.getTextColorNotSelected(),
                    button.getCurrentTextColor());
        }
    }

    @Test
    public void themeButtonsStoreApplyAndMarkTheChoice() {
        ActivityController<SettingsActivity> controller = open();
        SettingsActivity tapped = controller.get();
        tapped.findViewById(R.id.btn_theme_night).performClick();
        idle();
        // The night button stores 2 and switches the default mode to MODE_NIGHT_YES.
        assertEquals(2, appTheme(tapped));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertMarked(tapped, R.id.btn_theme_night);
        // The switch recreates the screens in night mode; the new settings screen marks the stored choice.
        SettingsActivity settings = controller.get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, settings.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertMarked(settings, R.id.btn_theme_night);

        // open() reuses main, which was also recreated in night mode, and the new settings screen
        // still marks night.
        SettingsActivity reopened = open().get();
        assertMarked(reopened, R.id.btn_theme_night);

        reopened.findViewById(R.id.btn_theme_follow_system).performClick();
        idle();
        // Follow system stores -1 and returns the default mode to MODE_NIGHT_FOLLOW_SYSTEM.
        assertEquals(-1, appTheme(reopened));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertMarked(reopened, R.id.btn_theme_follow_system);
    }

    @Test
    public void headerWithRoundnessZeroHasTheRectangleItDrawsAsOutline() {
        SettingsActivity settings = open().get();
        ViewWithBackground header = (ViewWithBackground) ((ViewGroup) settings.findViewById(R.id.toolbar_settings)).getChildAt(0);
        // With roundness 0 the outline is a plain rectangle, full width, with its height shortened
        // by getRoundnessStart.
        header.setRoundness(0f);
        Outline outline = new Outline();
        header.getOutlineProvider().getOutline(header, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, header.getWidth(), header.getHeight() - (int) header.getRoundnessStart()), rect);
    }

    @Test
    public void informationShowsVersionAndProState() {
        SettingsActivity settings = open().get();
        // The text joins the version and the pro flag; no pro purchase exists in tests, so it
        // reads false.
        assertEquals("Version: 1.0 \nIs pro: false",
                ((TextView) settings.findViewById(R.id.app_information)).getText().toString());
    }

    @Test
    public void mailButtonSendsFeedbackWithDeviceText() {
        SettingsActivity settings = open().get();
        settings.findViewById(R.id.btn_mail).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto body embeds the manufacturer, device and SDK level of the running Build, so
        // the expected string is built from the same fields.
        assertEquals("mailto:feedback@mail.example?subject=JustWalls&body=(Device: " + Build.MANUFACTURER + " "
                + Build.DEVICE + " , Android SDK: " + Build.VERSION.SDK_INT + " , Version: 22)\n", mail.getDataString());
    }

    @Test
    public void backClosesTheScreen() {
        SettingsActivity settings = open().get();
        settings.findViewById(R.id.btn_back).performClick();
        assertTrue(settings.isFinishing());
        // Back finishes only the settings screen; the main screen stays.
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void deliveredProductsFillDonationsAndATapLaunchesThatPurchase() {
        // The manager is installed before open(), so the screen observes this fake's LiveData.
        RecordingManager manager = new RecordingManager();
        BillingInit.currentManager = manager;
        SettingsActivity settings = open().get();
        UniversalPurchase small = new UniversalPurchase("purchase_id_one", "Small", null, "$1");
        UniversalPurchase big = new UniversalPurchase("purchase_id_three", "Big", null, "$5");
        // postValue delivers on the main looper, so idle() must run before the list is read.
        BillingInit.currentManager.purchases().postValue(new ArrayList<>(Arrays.asList(small, big)));
        idle();

        RecyclerView list = settings.findViewById(R.id.rv_donations);
        assertEquals(2, list.getChildCount());
        TextView key = list.getChildAt(1).findViewById(R.id.txt_key);
        TextView price = list.getChildAt(1).findViewById(R.id.txt_value);
        // The row's label comes from the app's string for the big donation, not from the
        // purchase's own "Big" title; the price is shown as given.
        assertEquals(settings.getString(R.string.txt_settings_donate_big), key.getText().toString());
        assertEquals("$5", price.getText().toString());

        list.getChildAt(1).performClick();
        // A row tap calls launchPurchase with that row's purchase and the settings activity.
        assertEquals(Arrays.asList(big), manager.launched);
        assertEquals(settings, manager.activity);
    }

    /** Records launchPurchase; the rest is what the screens read. */
    private static final class RecordingManager implements BillingManager {
        /**
         * The screens observe these LiveData objects; launched records each launchPurchase in call
         * order.
         */
        final MutableLiveData<ArrayList<UniversalPurchase>> purchases = new MutableLiveData<>();
        final MutableLiveData<PurchaseStatus> status = new MutableLiveData<>();
        final List<UniversalPurchase> launched = new ArrayList<>();
        Activity activity;

        @Override public MutableLiveData<ArrayList<UniversalPurchase>> purchases() { return purchases; }
        @Override public void launchPurchase(Activity a, UniversalPurchase p) { activity = a; launched.add(p); }
        /**
         * These bodies are empty, so the actions and handlers passed here are never run.
         */
        @Override public void whenRestored(Function0<Unit> action) { }
        @Override public void setErrorHandler(Function1<? super BillingError, Unit> handler) { }
        @Override public void whenStopped(Function0<Unit> action) { }
        @Override public MutableLiveData<PurchaseStatus> purchaseStatus() { return status; }
        @Override public void whenReady(Function0<Unit> action) { }
    }
}
