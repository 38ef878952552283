/*
 * Checks the collection screen against a local content-server process. Each test copies the
 * catalogue into a temporary folder and serves that copy, so files written by addWallpaper, or the
 * unsupported marker, change only what this test's server returns. Helpers open the screen through
 * the main screen's add cell, wait for the adapter to reach an expected count, and read names and
 * tag text from the rows. The tests then drive previews, pull-to-refresh, search, the update
 * dialog, a dead server, incremental loads, the jump to the editor and the toolbar's scroll
 * elevation.
 */
package com.cyroro.livewall.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheWallpaper;
import app.core.AppConfig;
import app.dialog.UpdateDialog;
import app.prefs.PrefsStore;

import com.cyroro.livewall.R;
import com.cyroro.livewall.TestSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The collection screen, opened from the main screen's add cell, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionActivityTest {
    /**
     * Per-test copy of stubs/data; the server reads it and tests may write into it.
     */
    private Path data;
    private Process server;

    @Before
    public void setUp() throws Exception {
        data = TestSupport.copyOfData();
        server = TestSupport.startServer(data);
    }

    @After
    public void tearDown() {
        // Killing the process closes its output, which ends the drain thread that startServer left
        // reading it.
        server.destroy();
        TestSupport.reset();
    }

    /**
     * A single-pointer event at (x, 1) with equal down and event times, dispatched straight to the
     * view.
     */
    private static void touch(View view, int action, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 1, 0));
    }

    private static void tap(View view) {
        // Down then up at x = 1, near the view's top-left corner, which the view treats as a tap.
        touch(view, MotionEvent.ACTION_DOWN, 1);
        touch(view, MotionEvent.ACTION_UP, 1);
    }

    /** Taps the day list's add cell and starts the activity it asks for. */
    private static CollectionActivity open() {
        // A fresh main screen each call; position 0 of its day list is expected to be the add
        // cell.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView days = main.findViewById(R.id.recycler_day_wallpapers);
        tap(days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_view));
        // The tap only records the intent; the collection activity is built from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
    }

    private static CollectionActivity openLoaded(int count) {
        CollectionActivity activity = open();
        // Loading is asynchronous, so reaching the expected count means the server's answer has
        // been applied.
        TestSupport.waitUntil(() -> activity.getAdapter().getItemCount() == count);
        return activity;
    }

    private static List<String> names(CollectionActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's list directly, in adapter order.
        for (CacheWallpaper w : activity.getAdapter().wallpapers) {
            names.add(w.wallpaperName);
        }
        return names;
    }

    private static View row(CollectionActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Only rows that are laid out have a holder, so the position must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String tags(CollectionActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.txt_tags)).getText().toString();
    }

    private void addWallpaper(String name, String tag, long date) throws Exception {
        // Clones forest.json, replacing its first tag, its name and its date value. For example,
        // aurora, aurora, t gives a wallpaper named aurora, tagged aurora and tree, dated t. A
        // pattern not found in the file leaves that part unchanged.
        String json = new String(Files.readAllBytes(data.resolve("wallpapers/forest.json")), StandardCharsets.UTF_8)
                .replace("\"forest\", \"tree\"", "\"" + tag + "\", \"tree\"")
                .replace("\"name\": \"forest\"", "\"name\": \"" + name + "\"")
                .replace("1610000000", Long.toString(date));
        // Written into the served copy, so the server's next answer includes it; reusing a name
        // overwrites that wallpaper's file.
        Files.write(data.resolve("wallpapers/" + name + ".json"), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void listsTheServersWallpapersWithHashtagsAndRenderedPreviews() {
        CollectionActivity activity = openLoaded(4);
        // The four catalogue wallpapers, in this order.
        assertEquals(Arrays.asList("forest", "night", "ocean", "sun"), names(activity));
        // Tags are capitalised, prefixed with # and joined with a comma and a space.
        assertEquals("#Forest, #Tree, #Green", tags(activity, 0));
        assertEquals("#Night, #Moon, #Stars", tags(activity, 1));
        RecyclerView previews = row(activity, 0).findViewById(R.id.recycler);
        // The forest row shows one preview per option, two here.
        assertEquals(2, previews.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            ImageView image = previews.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image_view);
            // Previews render off the main thread, so each image is awaited.
            TestSupport.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            CacheOption option = activity.getAdapter().wallpapers.get(0).options.get(i);
            // The corner pixel must be exactly the option's background colour.
            assertEquals(Color.parseColor(option.backgroundColor), bitmap.getPixel(0, 0));
            int leaves = Color.parseColor(option.layersColors.get(0).layerColor);
            boolean drawn = false;
            // Looks for any pixel equal to the first layer's colour and stops at the first match,
            // so edge blending elsewhere does not matter.
            for (int x = 0; x < bitmap.getWidth() && !drawn; x++) {
                for (int y = 0; y < bitmap.getHeight() && !drawn; y++) {
                    drawn = bitmap.getPixel(x, y) == leaves;
                }
            }
            assertTrue("option " + i + " has its leaves drawn", drawn);
        }
    }

    @Test
    public void pullToRefreshAsksAgainAndMerges() throws Exception {
        CollectionActivity activity = openLoaded(4);
        // Epoch seconds a thousand ahead of now, so both files are newer than anything loaded so
        // far.
        long later = System.currentTimeMillis() / 1000 + 1000;
        addWallpaper("aurora", "aurora", later);
        // Rewrites forest with a new first tag, to see an update replace its row.
        addWallpaper("forest", "autumn", later);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        // The refresh listener is private; calling it directly does what a finished pull gesture
        // would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestSupport.waitUntil(() -> activity.getAdapter().getItemCount() == 5);
        // aurora is appended after the four, and forest keeps position 0 with its new tag.
        assertEquals(Arrays.asList("forest", "night", "ocean", "sun", "aurora"), names(activity));
        assertEquals("#Autumn, #Tree, #Green", tags(activity, 0));
        // The spinner stops once the merge lands.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void searchNarrowsByTagFragmentAndClearingRestores() {
        CollectionActivity activity = openLoaded(4);
        activity.findViewById(R.id.btn_search).performClick();
        EditText search = activity.findViewById(R.id.edit_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Lets the keyboard's delayed show run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        search.setText("ER");
        // The fragment ER leaves ocean and sun.
        TestSupport.waitUntil(() -> activity.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("ocean", "sun"), names(activity));
        // Only an up event, two pixels in from the field's right edge, where the clear control
        // sits.
        touch(search, MotionEvent.ACTION_UP, search.getRight() - 2);
        // Lets the delayed close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestSupport.waitUntil(() -> activity.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, search.getVisibility());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertEquals("", search.getText().toString());
    }

    @Test
    public void unsupportedAppShowsUpdateDialogWhoseButtonOpensTheStore() throws Exception {
        // An empty file named unsupported in the served folder makes the server answer as it does
        // for an unsupported app.
        Files.createFile(data.resolve("unsupported"));
        CollectionActivity activity = open();
        // The dialog is added under the tag TAG once that answer arrives.
        TestSupport.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        UpdateDialog dialog = (UpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout)).isRefreshing());
        dialog.getView().findViewById(R.id.btn_update).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConfig.storeUrl, store.getDataString());
        // No wallpapers are listed after that answer.
        assertEquals(0, activity.getAdapter().getItemCount());
    }

    @Test
    public void serverDownShowsConnectionErrorAndStopsSpinner() throws Exception {
        server.destroy();
        // waitFor makes sure the server has exited before the screen asks.
        server.waitFor();
        CollectionActivity activity = open();
        // The failure is shown as a toast, awaited because the request fails off the main thread.
        TestSupport.waitUntil(() -> "Connection error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout)).isRefreshing());
    }

    @Test
    public void secondLoadSendsLastUpdateTimeAndGetsOnlyWhatChanged() throws Exception {
        CollectionActivity first = openLoaded(4);
        // The time the first load stored in preferences.
        long last = PrefsStore.getInstance(first).sharedPreferences.getLong("LAST_FILES_UPDATE_TIME", 0);
        assertTrue(last > 1630000000);
        // One file dated exactly at that time and one a second later: only later ones are sent, so
        // the comparison is strictly newer.
        addWallpaper("before", "before", last);
        addWallpaper("after", "after", last + 1);
        CollectionActivity second = open();
        TestSupport.waitUntil(() -> second.getAdapter().getItemCount() == 5);
        // The earlier four stay and only after is added, giving 5 rows, not 6.
        assertEquals(Arrays.asList("forest", "night", "ocean", "sun", "after"), names(second));
    }

    @Test
    public void tappingARowOrAPreviewOpensTheEditor() {
        CollectionActivity activity = openLoaded(4);
        // Row 1 is night; a click on the row opens its option 0.
        row(activity, 1).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("night", edit.getStringExtra("com.extra.code_name"));
        assertEquals(0, edit.getIntExtra("com.extra.option", -1));
        // The extra is false here; the default of true would not pass.
        assertFalse(edit.getBooleanExtra("com.extra.wallpaper_type", true));
        // The last search goes along under this extra; it is empty here.
        assertEquals("", edit.getStringExtra("com.extra.last_search_reques"));

        EditText search = activity.findViewById(R.id.edit_search);
        // oon leaves only night, now at row 0.
        search.setText("oon");
        TestSupport.waitUntil(() -> activity.getAdapter().getItemCount() == 1);
        RecyclerView previews = row(activity, 0).findViewById(R.id.recycler);
        // The second preview opens option 1 and carries the search text with it.
        tap(previews.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.screen_ratio_view));
        edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("night", edit.getStringExtra("com.extra.code_name"));
        assertEquals(1, edit.getIntExtra("com.extra.option", -1));
        assertEquals("oon", edit.getStringExtra("com.extra.last_search_reques"));
    }

    @Test
    public void scrollingTheListRaisesTheToolbar() throws Exception {
        CollectionActivity activity = openLoaded(4);
        View toolbar = activity.findViewById(R.id.toolbar_collection);
        // The toolbar is flat while the list is at its top.
        assertEquals(0f, toolbar.getElevation(), 0f);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.scrollBy(0, 300);
        // The next frame's draw tells the tree observer of the scroll; Robolectric draws no frame, so this stands in.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(list.getViewTreeObserver());
        // A second of looper time for any delayed or animated change to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Raised to 20 once the list has scrolled away from the top.
        assertEquals(20f, toolbar.getElevation(), 0f);
    }
}
