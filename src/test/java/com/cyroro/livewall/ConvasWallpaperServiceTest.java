/*
 * Robolectric tests, with native graphics, that attach ConvasWallpaperService through
 * WallpaperHarness at 360 x 640 and read what it draws from the harness bitmap. Configs go into
 * the app's database through TestSupport or the config DAO on a worker. Each test then waits for
 * the drawing to finish its animation before it checks colours or counts pixels. The clock is
 * faked through the default time zone, and broadcasts drive forced changes and locking. tearDown
 * destroys every harness still in attached and restores the zone.
 */
package com.cyroro.livewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.PowerManager;

import app.cache.wallpaper.OptionEditState;
import app.core.AppConfig;
import app.cache.wallpaper.mode.DisplayMode;
import app.prefs.PrefsStore;
import app.wallpaper.lottie.draw.CanvasThreadHelper;

import com.cyroro.livewall.activities.MainActivity;
import com.cyroro.livewall.data.source.LocalDataSource;
import com.cyroro.livewall.livewallpapers.ConvasWallpaperService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The live wallpaper attached as the system does, drawing configs saved through the app's database. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CommittedStateDisplayShadow.class)
public class ConvasWallpaperServiceTest {
    /**
     * Used both for the engine's size and the surface, and the pixel loops below depend on them.
     */
    private static final int W = 360, H = 640;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test object is built, so tearDown can undo setClock.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Harnesses still attached when a test ends; tearDown destroys them, so a failing test does
     * not leave an engine running.
     */
    private final List<WallpaperHarness> attached = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        for (WallpaperHarness h : attached) {
            h.destroy();
        }
        TimeZone.setDefault(zone);
        TestSupport.reset();
    }

    @Test
    public void drawsTheSavedWallpaperOnItsBackgroundInItsDisplayMode() throws Exception {
        // ocean, option 0: background #0D47A1, its "water" layer #1E88E5; tiles of 0.25 x 640 = 160 px.
        // The map samples the water of each 160 px cell (pattern grid: 3 x 5 cells from -60,-80), row by row.
        String[][] cases = {{"SINGLE", ".../.../.#./..."}, {"PATTERN", "###/###/###/###"}, {"CHESS", "#.#/.#./#.#/.#."}};
        // One saved config; each case below rewrites it rather than adding another.
        TestSupport.saveConfig(app, "ocean", 0, false);
        for (String[] c : cases) {
            TestSupport.onWorker(() -> {
                // TestSupport.onWorker runs the DAO calls off the main thread; the config is saved
                // again with scale 0.25 and this case's display mode.
                OptionEditState saved = LocalDataSource.getInstance(app).configDao().getDayConfigs().get(0);
                saved.scale = 0.25f;
                saved.setDisplayMode(DisplayMode.valueOf(c[0]));
                LocalDataSource.getInstance(app).configDao().insert(saved);
                return saved;
            });
            // A new engine per case, so it draws the config just saved.
            WallpaperHarness h = attach();
            waitForAnimationEnd(h);
            assertEquals(c[0], Color.parseColor("#0D47A1"), h.bitmap.getPixel(10, 10));
            StringBuilder map = new StringBuilder();
            // Samples x = 20, 180 and 340 and y = 50, 210, 370 and 530: three columns and four
            // rows, one point per 160 px tile.
            for (int y = 50; y < H; y += 160) {
                for (int x = 20; x < W; x += 160) {
                    map.append(h.bitmap.getPixel(x, y) == Color.parseColor("#1E88E5") ? '#' : '.');
                }
                // No slash after the last row, because 530 + 160 = 690 is not below 640.
                map.append(y + 160 < H ? "/" : "");
            }
            assertEquals(c[0], c[1], map.toString());
            // Destroyed and removed from attached here, so tearDown does not destroy it a second
            // time.
            h.destroy();
            attached.remove(h);
        }
    }

    @Test
    public void withNoSavedWallpaperDrawsTheHint() throws Exception {
        WallpaperHarness h = attach();
        // Waits until the top-left corner turns black, the sign that a frame has been drawn.
        TestSupport.waitUntil(() -> h.bitmap.getPixel(0, 0) == Color.BLACK);
        int white = 0;
        for (int x = 0; x < W; x++) {
            // Rows 280 to 319, the 40 rows just above the middle, across the full width: 14,400
            // pixels, more than 100 of which must be pure white.
            for (int y = H / 2 - 40; y < H / 2; y++) {
                white += h.bitmap.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        assertTrue("the hint's white text in the middle: " + white, white > 100);
    }

    @Test
    public void atNightByHoursDrawsOnlyNightConfigs() throws Exception {
        // commit writes the preference synchronously, so it is stored before the engine is
        // attached.
        PrefsStore.getInstance(app).sharedPreferences.edit().putInt("NIGHT_THEME_MODE", 1).commit();
        TestSupport.saveConfig(app, "sun", 0, false);
        TestSupport.saveConfig(app, "night", 0, true);
        int day = Color.parseColor("#81D4FA"), night = Color.parseColor("#1A237E");
        // Attaches at 23:30 local time; only the night config's colour may appear.
        setClock(23, 30);
        WallpaperHarness h = attach();
        TestSupport.waitUntil(() -> count(h.bitmap, night) > 0);
        waitForAnimationEnd(h);
        assertEquals(0, count(h.bitmap, day));

        setClock(12, 30);
        // The broadcast makes the engine pick a config again, now at 12:30.
        forceChange();
        TestSupport.waitUntil(() -> count(h.bitmap, day) > 0);
        waitForAnimationEnd(h);
        assertEquals(0, count(h.bitmap, night));
    }

    @Test
    public void forceChangeBroadcastFromTheMainScreenPicksAnotherConfig() throws Exception {
        TestSupport.saveConfig(app, "sun", 0, false);
        TestSupport.saveConfig(app, "forest", 0, false);
        WallpaperHarness h = attach();
        waitForAnimationEnd(h);
        // Three rounds: each new main screen sends the broadcast, and with two day configs the
        // pixel at (5,5) must change every time.
        for (int i = 0; i < 3; i++) {
            // the main screen's day list loads two configs where it had none: it sends the broadcast
            int before = h.bitmap.getPixel(5, 5);
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Waits for both the loaded list and the redraw before waiting for the animation.
            TestSupport.waitUntil(() -> main.get().getDayAdapter().items.size() == 2 && h.bitmap.getPixel(5, 5) != before);
            waitForAnimationEnd(h);
            assertNotEquals(before, h.bitmap.getPixel(5, 5));
            // Each round destroys its activity before building the next one.
            main.destroy();
        }
    }

    @Test
    public void lockingWithTheScreenOnPlaysBackwardToTheFirstFrame() throws Exception {
        // ocean's bubble fades from opaque (first frame) to transparent (last frame)
        int bubble = Color.parseColor("#E3F2FD");
        TestSupport.saveConfig(app, "ocean", 0, false);
        WallpaperHarness h = attach();
        CanvasThreadHelper helper = waitForAnimationEnd(h);
        assertEquals(0, count(h.bitmap, bubble));

        // A locked keyguard with an interactive screen is the state in which this screen-off
        // broadcast counts as locking with the screen on.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        List<Float> seen = new ArrayList<>();
        // ArrayList.add always returns true, so the condition records every polled progress value
        // and only the rest decides when waiting stops.
        TestSupport.waitUntil(() -> seen.add(helper.progress) && helper.progress == 0f && helper.animationJob.isCompleted());
        // A value between 0.1 and 0.9 shows the reverse run was played frame by frame rather than
        // jumping to 0.
        assertTrue("played through progress between 0 and 1: " + seen,
                seen.stream().anyMatch(p -> p > 0.1f && p < 0.9f));
        // At the first frame the bubble is opaque again, so its colour appears.
        assertTrue(count(h.bitmap, bubble) > 0);
    }

    private WallpaperHarness attach() throws Exception {
        WallpaperHarness h = WallpaperHarness.attach(ConvasWallpaperService.class, false, W, H);
        attached.add(h);
        // The harness is recorded before its surface is created, so tearDown still destroys it if
        // surface creation throws.
        h.createSurface(W, H);
        return h;
    }

    /** setNewState runs on Dispatchers.Default and the animation on IO: wait until the run has played to the end. */
    private static CanvasThreadHelper waitForAnimationEnd(WallpaperHarness h) {
        // canvasHelper is read by reflection from the engine the harness attached.
        CanvasThreadHelper helper = ReflectionHelpers.getField(h.engine, "canvasHelper");
        // animationJob is null until a run starts; done means a job exists, has completed and left
        // progress at 1.
        TestSupport.waitUntil(() -> helper.animationJob != null && helper.animationJob.isCompleted()
                && helper.progress == 1f);
        return helper;
    }

    private void forceChange() {
        app.sendBroadcast(new Intent(AppConfig.INTENT_ACTION_FORCE_CHANGE_WALLPAPER));
    }

    /** Calendar.getInstance() reads the real clock in the default time zone: a zone where it is now hh:mm. */
    private static void setClock(int hour, int minute) {
        long dayMs = 24 * 3600_000L;
        // Example: if the real time of day in UTC is 10:00, a target of 23:30 gives 13.5 h;
        // floorMod keeps the result within one day.
        long offset = Math.floorMod((hour * 60L + minute) * 60_000L - System.currentTimeMillis(), dayMs);
        // Offsets over half a day are shifted back by a day, -10.5 h in the example, which shows
        // the same local time and fits in int milliseconds.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > dayMs / 2 ? offset - dayMs : offset), "at " + hour));
    }

    private static int count(Bitmap bitmap, int color) {
        // Reads all pixels into one array and counts exact ARGB matches, so blended edge pixels
        // are not counted.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return (int) java.util.Arrays.stream(pixels).filter(p -> p == color).count();
    }
}
