/*
 * Robolectric tests that drive MainActivity through its real views. Each test stores configs in
 * the app's database with preview PNGs, starts the activity and waits for the view model's day and
 * night lists to load. It then clicks, taps, works dialogs and popups, and checks the started
 * intents, toasts, preferences and force-change broadcasts. The helpers all read the activity
 * field, which start() sets, so start() or startAgain() must run before any cell, dialog or click
 * helper. tearDown hands cleanup to TestSupport.reset after every test.
 */
package com.cyroro.livewall.activities;

import static com.cyroro.livewall.TestSupport.onWorker;
import static com.cyroro.livewall.TestSupport.saveConfig;
import static com.cyroro.livewall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.wallpaper.OptionEditState;
import app.core.AppConfig;
import app.dialog.RateDialog;
import app.dialog.WelcomeDialog;
import app.dialog.YesNoDialog;
import app.prefs.PrefsStore;

import com.cyroro.livewall.R;
import com.cyroro.livewall.TestSupport;
import com.cyroro.livewall.data.source.LocalDataSource;
import com.cyroro.livewall.livewallpapers.ConvasWallpaperService;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The main screen's jobs, each run from MainActivity's start on configs saved through the app's database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MainActivityTest {
    /**
     * The Robolectric application, used for preferences, the images directory, broadcast records
     * and string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by each start(), so after several starts the helpers act on the newest instance
     * only.
     */
    private MainActivity activity;

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /** Starts the screen as the launcher does and waits until both lists have come from the database. */
    private void start() {
        // setup() runs create, start and resume, and visible() attaches the window, which
        // isShown() checks and touch dispatch rely on.
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Both lists must be loaded before a test reads adapter counts or cells, or it could see
        // an unfilled list.
        waitUntil(() -> activity.getViewModel().dayWallpapers.getValue() != null
                && activity.getViewModel().nightWallpapers.getValue() != null);
    }

    /** Starts the screen once more after the first start, which showed the welcome dialog. */
    private void startAgain() {
        // A first start shows the welcome dialog, as theWelcomeDialogShowsOnTheFirstStartOnly
        // proves, so storing the flag as false keeps that dialog from taking the "TAG" slot other
        // tests check.
        PrefsStore.getInstance(app).sharedPreferences.edit().putBoolean("IS_FIRST_START", false).apply();
        start();
    }

    /** Saves a config through the app's database with the preview PNG that saving writes. */
    private void save(String name, int option, boolean night) throws IOException {
        // The database row alone gives no preview; the PNG written next to it is what fills
        // img_preview_day.
        saveConfig(app, name, option, night);
        // The file name joins name and option, so ("forest", 0) gives forest_0.png in the app's
        // private "images" directory.
        try (OutputStream out = new FileOutputStream(new File(app.getDir("images", 0), name + "_" + option + ".png"))) {
            // A 4x4 bitmap is enough for the preview ImageView to end up with a non-null drawable.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position not laid out, so this throws
     * for off-screen cells; the tests use only the first few positions.
     */
    private View cell(int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The assert fails when the view has no click listener; idling the main looper then runs
     * posted work such as dialog fragment transactions before the test checks results.
     */
    private void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger press and release on the cell's square, as ScaleTouchListener receives them. */
    private void tap(View cell) {
        // The events go to the grid_view square rather than the cell root.
        View square = cell.findViewById(R.id.grid_view);
        // Both events share the down time t, and the up comes 50 ms later at the same point (5,
        // 5), so the pair reads as a tap rather than a drag.
        long t = SystemClock.uptimeMillis();
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        square.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no fragment carries the tag, which the tests use to prove a dialog was
     * dismissed.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private View inDialog(String tag, int id) {
        // requireDialog throws if the fragment has no dialog, so call this only while the dialog
        // is known to be present.
        return dialog(tag).requireDialog().findViewById(id);
    }

    /**
     * Counts only force-change broadcasts and ignores all others; callers clear the record first
     * so the count covers just the step under test.
     */
    private int forceChangeBroadcasts() {
        int n = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            n += AppConfig.INTENT_ACTION_FORCE_CHANGE_WALLPAPER.equals(intent.getAction()) ? 1 : 0;
        }
        return n;
    }

    private void assertOpensStore(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppConfig.storeUrl, intent.getDataString());
    }

    @Test
    public void savedConfigsShowAsFilledCellsWithPreviewsAndAnAddCell() throws IOException {
        save("forest", 0, false);
        save("ocean", 1, false);
        save("night", 0, true);
        startAgain();

        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_day_wallpapers)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_night_wallpapers)).getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(shown(cell(R.id.recycler_day_wallpapers, i), R.id.img_preview_day));
            assertTrue(shown(cell(R.id.recycler_day_wallpapers, i), R.id.img_delete));
            assertFalse(shown(cell(R.id.recycler_day_wallpapers, i), R.id.img_add));
            assertNotNull(((ImageView) cell(R.id.recycler_day_wallpapers, i).findViewById(R.id.img_preview_day)).getDrawable());
        }
        assertTrue(shown(cell(R.id.recycler_night_wallpapers, 0), R.id.img_preview_day));
        assertTrue(shown(cell(R.id.recycler_day_wallpapers, 2), R.id.img_add));
        assertTrue(shown(cell(R.id.recycler_night_wallpapers, 1), R.id.img_add));
        assertFalse(shown(cell(R.id.recycler_night_wallpapers, 1), R.id.txt_message));
        assertTrue(activity.findViewById(R.id.btn_apply).isShown());
        // No pro: the offer and one ad banner.
        assertTrue(activity.findViewById(R.id.layout_no_pro).isShown());
        assertFalse(activity.findViewById(R.id.txt_pro_thanks).isShown());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layout_ads)).getChildCount());
    }

    @Test
    public void withNoDayConfigsTheNightListShowsItsMessageAndApplyIsHidden() {
        startAgain();
        assertFalse(activity.findViewById(R.id.btn_apply).isShown());
        View nightAdd = cell(R.id.recycler_night_wallpapers, 0);
        assertTrue(shown(nightAdd, R.id.txt_message));
        assertFalse(shown(nightAdd, R.id.img_add));
        // The locked add cell opens nothing.
        tap(nightAdd);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addCellsOpenTheCollectionForTheirList() throws IOException {
        save("forest", 0, false);
        startAgain();
        // Position 1 is the day add cell, after the one saved config.
        tap(cell(R.id.recycler_day_wallpapers, 1));
        Intent day = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), day.getComponent().getClassName());
        assertFalse(day.getBooleanExtra("com.extra.wallpaper_type_gallery", true));
        tap(cell(R.id.recycler_night_wallpapers, 0));
        Intent night = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), night.getComponent().getClassName());
        assertTrue(night.getBooleanExtra("com.extra.wallpaper_type_gallery", false));
    }

    @Test
    public void addingToAListOfThreeWithoutProShowsTheOnlyThreeMessage() throws IOException {
        save("forest", 0, false);
        save("ocean", 0, false);
        save("sun", 0, false);
        startAgain();
        tap(cell(R.id.recycler_day_wallpapers, 3));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.txt_main_activity_in_pro_you_can_add_only_three), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksFirstAndTheLastDayConfigGivesWayToTheNightOnes() throws IOException {
        save("forest", 0, false);
        save("night", 1, true);
        startAgain();
        // Clears the broadcasts sent while starting, so the later count covers only the deletes.
        shadowOf(app).clearBroadcastIntents();

        click(cell(R.id.recycler_day_wallpapers, 0).findViewById(R.id.img_delete));
        assertTrue(dialog("TAG") instanceof YesNoDialog);
        assertTrue(dialog("TAG").requireDialog().isShowing());
        click(inDialog("TAG", R.id.btn_no));
        assertNull(dialog("TAG"));
        // The view model scope's Job is read so the test can wait until every coroutine started by
        // the No answer has finished.
        Job work = ViewModelKt.getViewModelScope(activity.getViewModel()).getCoroutineContext().get(Job.Key);
        // Only then is the database read, so a late delete could not slip past the check.
        waitUntil(() -> !work.getChildren().iterator().hasNext());
        // onWorker runs the DAO call off the main thread.
        assertEquals("forest", onWorker(() -> LocalDataSource.getInstance(app).configDao().getDayConfigs().get(0).fileName));
        assertEquals(0, forceChangeBroadcasts());

        click(cell(R.id.recycler_day_wallpapers, 0).findViewById(R.id.img_delete));
        click(inDialog("TAG", R.id.btn_yes));
        assertNull(dialog("TAG"));
        // Emptied, the day list takes the night config over; each size change (day 1-0-1, night 1-0) sends the broadcast.
        waitUntil(() -> activity.getNightAdapter().items.isEmpty() && activity.getDayAdapter().items.size() == 1
                && "night".equals(((OptionEditState) activity.getDayAdapter().items.get(0)).fileName));
        assertEquals(3, forceChangeBroadcasts());
    }

    @Test
    public void applyOpensTheLiveWallpaperChangeScreenOrElseTheChooser() throws IOException {
        save("forest", 0, false);
        startAgain();
        click(activity.findViewById(R.id.btn_apply));
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", change.getAction());
        ComponentName service = change.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(ConvasWallpaperService.class.getName(), service.getClassName());

        // No screen for the change intent: the chooser instead.
        shadowOf(app).checkActivities(true);
        Intent chooser = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(chooser, new ResolveInfo());
        click(activity.findViewById(R.id.btn_apply));
        assertEquals(chooser.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void likeAndSettingsOpenTheirScreensAndGetProWithoutAStoreStartsNothing() {
        startAgain();
        click(activity.findViewById(R.id.btn_like));
        assertOpensStore(shadowOf(activity).getNextStartedActivity());
        click(activity.findViewById(R.id.btn_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.btn_get_pro));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nightModeMenuOpensOnItsButtonAndEachItemStoresItsRule() {
        startAgain();
        TextView button = activity.findViewById(R.id.btn_night_mode);
        assertEquals(app.getString(R.string.txt_main_night_mode_system), button.getText().toString());
        // The second item stores rule 1 (from/to hours), the first rule 0 (as the system).
        for (int item : new int[] {1, 0}) {
            // Cleared on each pass, so exactly one force-change broadcast is expected per item.
            shadowOf(app).clearBroadcastIntents();
            click(button);
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            // Checks the popup is anchored on the button; the anchor is read by reflection through
            // ReflectionHelpers.
            assertSame(button, ReflectionHelpers.callInstanceMethod(PopupWindow.class, popup, "getAnchor"));
            ListView items = (ListView) popup.getContentView();
            assertEquals(2, items.getAdapter().getCount());
            // A null view with the item's position and id goes through the ListView's item click
            // listener, just as a real tap would.
            items.performItemClick(null, item, items.getAdapter().getItemId(item));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(item, PrefsStore.getInstance(app).getNightThemeMode());
            assertEquals(1, forceChangeBroadcasts());
            assertEquals(app.getString(item == 1 ? R.string.txt_main_night_mode_from_to : R.string.txt_main_night_mode_system),
                    button.getText().toString());
        }
    }

    @Test
    public void theWelcomeDialogShowsOnTheFirstStartOnly() {
        start();
        assertTrue(dialog("TAG") instanceof WelcomeDialog);
        assertTrue(dialog("TAG").requireDialog().isShowing());
        click(inDialog("TAG", R.id.btn_close));
        assertNull(dialog("TAG"));
        start();
        assertNull(dialog("TAG"));
    }

    @Test
    public void theRateDialogShowsWhereTheStartsCountIsSixAndNotAfter() {
        PrefsStore.getInstance(app).setStartsCount(5);
        startAgain();
        assertNull(dialog("pleaseRate"));
        start();
        assertTrue(dialog("pleaseRate") instanceof RateDialog);
        assertEquals(7, PrefsStore.getInstance(app).getStartsCount());
        click(inDialog("pleaseRate", R.id.btn_go_to_store));
        // This start is recorded on the application's shadow, not the activity's; the dialog also
        // stays open after it.
        assertOpensStore(shadowOf(app).getNextStartedActivity());
        assertNotNull(dialog("pleaseRate"));
        click(inDialog("pleaseRate", R.id.btn_close));
        assertNull(dialog("pleaseRate"));
        start();
        assertNull(dialog("pleaseRate"));
    }
}
