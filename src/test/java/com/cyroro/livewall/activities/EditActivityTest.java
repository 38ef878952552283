/*
 * Follows the path from the main screen's add cell through the collection to the editor. It checks
 * the editor's preview, palette, scale label, swiping between wallpapers, the lock animation, and
 * saving with and without the pro flag or ads. A shadow replaces SurfaceView's holder so the
 * preview's draw thread gets frames, and the lock test holds that shadow's lock to freeze the
 * animation. Previews are checked by sampling pixel colours against the night wallpaper's two
 * options, and saves are checked back on the main screen through its adapters and the preview PNG.
 * Every test starts with openEditor, which sets the server and main fields that tearDown and
 * assertSavedCell use.
 */
package com.cyroro.livewall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.cache.wallpaper.OptionEditState;
import app.ui.options.SquareAdapter;

import com.cyroro.livewall.R;
import com.cyroro.livewall.TestSupport;
import com.cyroro.livewall.view.lottie.WallpaperSurfaceView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Jobs 18-20: the main screen's add cell, the collection (thumbnail tap), the editor, and its save back into the
 * day or night list. Catalogue (stubs/data): 0 forest (fixed scale), 1 night (#1A237E / #212121), 2 ocean, 3 sun.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = EditActivityTest.PreviewSurface.class)
public class EditActivityTest {
    /**
     * Robolectric's SurfaceView holder has no Surface, so a preview's draw thread would stop before
     * its first frame. This one draws into a small bitmap, each frame under the lock {@code frames}.
     */
    @Implements(SurfaceView.class)
    public static class PreviewSurface extends ShadowSurfaceView {
        /**
         * Held by the draw thread from each lockCanvas to its unlockCanvasAndPost; a test that
         * takes it first makes the next frame wait.
         */
        final ReentrantLock frames = new ReentrantLock();
        private final Surface valid = new Surface() {
            @Override public boolean isValid() { return true; }
        };
        /**
         * Each frame draws into a throwaway 1 x 1 bitmap; the preview's pixels are read through
         * the view's getBitmap, not from this canvas.
         */
        private final SurfaceHolder holder = new FakeSurfaceHolder() {
            @Override public Surface getSurface() { return valid; }
            @Override public Canvas lockCanvas() {
                frames.lock();
                return new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            }
            @Override public void unlockCanvasAndPost(Canvas canvas) { frames.unlock(); }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // Every SurfaceView in these tests hands out its shadow's own holder.
            return holder;
        }
    }

    /**
     * Indexed by the night wallpaper's option: both colours of a pair must appear in a drawn
     * preview.
     */
    private static final List<List<Integer>> NIGHT_COLOURS = Arrays.asList(
            Arrays.asList(Color.parseColor("#1A237E"), Color.parseColor("#FFF59D")),
            Arrays.asList(Color.parseColor("#212121"), Color.parseColor("#E0E0E0")));
    /**
     * Set by openEditor; null if a test fails before that, hence the check in tearDown.
     */
    private Process server;
    /**
     * The main screen the editor was opened from; saves are checked against its adapters.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        if (server != null) {
            server.destroy();
        }
        TestSupport.reset();
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // A short press at (1, 1), with the up event 50 ms after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** From the add cell of the day (or night) list through the collection's thumbnail of that row and option. */
    private EditActivity openEditor(boolean night, int row, int option) throws Exception {
        // Serves stubs/data directly, since these tests write no catalogue files.
        server = TestSupport.startServer(TestSupport.DATA);
        if (night) { // the night list opens once the day list holds one
            // Inserted through the app's DAO before the main screen reads its lists.
            TestSupport.saveConfig(RuntimeEnvironment.getApplication(), "forest", 0, false);
        }
        // visible() attaches and lays out the window so the lists have child views.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(night ? R.id.recycler_night_wallpapers : R.id.recycler_day_wallpapers);
        // The add cell is taken as the last laid-out child of the chosen list.
        tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.grid_view));
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        RecyclerView rows = collection.findViewById(R.id.recyclerview);
        // Waits for the collection to load that row.
        TestSupport.waitUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
        RecyclerView thumbnails = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recycler);
        tap(thumbnails.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.screen_ratio_view));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class,
                shadowOf(collection).getNextStartedActivity()).setup().visible().get();
        // The editor sets its selection once it has its wallpapers.
        TestSupport.waitUntil(() -> edit.getSelectedWallpaper() != null);
        return edit;
    }

    private static String text(EditActivity edit, int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    /** The night option's background and moon colours are both drawn (the moon tiles cover the corners). */
    private static void assertPreview(Bitmap preview, int option) {
        // containsAll, so other colours from edges or other layers may also be present.
        assertTrue("option " + option + " drawn", colours(preview).containsAll(NIGHT_COLOURS.get(option)));
    }

    /**
     * The preview draws on its own thread: waits until it shows that option. A new draw thread
     * loads its composition first; getBitmap before that would divide by its zero size.
     */
    private static void awaitPreview(EditActivity edit, int option) {
        WallpaperSurfaceView view = edit.getWallpaperSurfaceView();
        // Checked in this order, so getBitmap runs only once a draw thread with a loaded
        // composition exists.
        TestSupport.waitUntil(() -> view.drawThread != null && view.drawThread.drawable.getComposition() != null
                && colours(view.getBitmap()).containsAll(NIGHT_COLOURS.get(option)));
    }

    private static Set<Integer> colours(Bitmap bitmap) {
        Set<Integer> colours = new HashSet<>();
        // Samples every fourth pixel each way, e.g. 625 samples for a 100 x 100 bitmap; a colour
        // that covers only a few pixels can be missed.
        for (int x = 0; x < bitmap.getWidth(); x += 4) {
            for (int y = 0; y < bitmap.getHeight(); y += 4) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        return colours;
    }

    private static void setPrefs(boolean pro, int adsCount) {
        // Writes straight to the app's preference file; commit is synchronous, so the flags are in
        // place before the next click.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.livewall", Context.MODE_PRIVATE)
                .edit().putBoolean("IS_PRO", pro).putInt("VIEWS_ADS_COUNT", adsCount).commit();
    }

    private static void assertReturnsToMain(EditActivity edit) {
        Intent toMain = shadowOf(edit).getNextStartedActivity();
        assertNotNull("the editor goes back to the main screen", toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // CLEAR_TOP brings back the main screen already in the task instead of stacking a new one.
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** The saved cell (first of the list) shows the preview PNG the editor wrote, in the option's colours. */
    private void assertSavedCell(boolean night, int option) {
        SquareAdapter adapter = night ? main.getNightAdapter() : main.getDayAdapter();
        // Empty cells are null items, so a single non-null item means the save has landed.
        TestSupport.waitUntil(() -> adapter.items.size() == 1 && adapter.items.get(0) != null);
        OptionEditState saved = (OptionEditState) adapter.items.get(0);
        assertEquals("night", saved.fileName);
        assertEquals(night, saved.isNightTheme);
        assertEquals(option, (int) saved.selectedIndex);
        // The preview PNG sits in the app's images folder under the saved previewPath.
        assertTrue(new File(main.getDir("images", 0), saved.previewPath).exists());
        RecyclerView list = main.findViewById(night ? R.id.recycler_night_wallpapers : R.id.recycler_day_wallpapers);
        ImageView cell = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_preview_day);
        // The cell shows a bitmap drawable, whose colours must include the option's pair.
        Bitmap png = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        assertNotNull(png);
        assertPreview(png, option);
    }

    @Test
    public void opensOnTheChosenWallpaperAndOption() throws Exception {
        EditActivity edit = openEditor(false, 1, 1);
        assertEquals("night", edit.getSelectedWallpaper().wallpaperName);
        // The counter is position plus one over the catalogue size: night is index 1, so 2/4.
        assertEquals("2/4", text(edit, R.id.txt_counter));
        // The palette highlights the option the editor was opened with.
        assertEquals(1, edit.getPaletteAdapter().selected);
        awaitPreview(edit, 1);
    }

    @Test
    public void anotherColourOptionChangesThePreview() throws Exception {
        EditActivity edit = openEditor(false, 1, 0);
        awaitPreview(edit, 0);
        RecyclerView palette = edit.findViewById(R.id.recycler_palette);
        palette.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, edit.getPaletteAdapter().selected);
        awaitPreview(edit, 1);
        // The first option's two colours no longer appear together.
        assertFalse(colours(edit.getWallpaperSurfaceView().getBitmap()).containsAll(NIGHT_COLOURS.get(0)));
    }

    @Test
    public void scaleLabelFollowsTheSeekBar() throws Exception {
        EditActivity edit = openEditor(false, 1, 0);
        SeekBar seek = edit.findViewById(R.id.seek_scale);
        assertEquals(View.VISIBLE, seek.getVisibility());
        // The label maps progress 0 to 100 onto 0.1 to 1.0, as 0.1 + progress * 0.9 / 100, so 50
        // gives 0.55.
        seek.setProgress(0);
        assertEquals("0.1", text(edit, R.id.txt_scale));
        seek.setProgress(100);
        assertEquals("1.0", text(edit, R.id.txt_scale));
        seek.setProgress(50);
        assertEquals("0.55", text(edit, R.id.txt_scale));
        // The edited state keeps the label's value.
        assertEquals(0.55f, edit.getSelectedWallpaper().scale, 0f);
        assertEquals(0.6f, edit.getWallpaperSurfaceView().getLastScale(), 0f);
    }

    /**
     * Drags the previews (392 px apart) from x to toX in ten moves stepMs apart, holds them still
     * for {@code held} more, releases, and waits for the snap. Released while moving, they fling.
     */
    private static void drag(EditActivity edit, int x, int toX, int stepMs, int held) {
        RecyclerView previews = edit.findViewById(R.id.recycler_preview);
        long t = SystemClock.uptimeMillis();
        // y stays at 300 throughout; only x moves.
        previews.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        for (int i = 1; i <= 10 + held; i++) {
            // Move i sits at x + (toX - x) * min(i, 10) / 10: ten even steps, then the held moves
            // stay at toX. For example, 400 to 290 steps by -11 px every 5 ms.
            previews.dispatchTouchEvent(MotionEvent.obtain(t, t + i * stepMs, MotionEvent.ACTION_MOVE, x + (toX - x) * Math.min(i, 10) / 10, 300, 0));
        }
        // Up at toX, one step after the last move; after held moves at rest the release carries
        // little speed, so the list snaps instead of flinging.
        previews.dispatchTouchEvent(MotionEvent.obtain(t, t + (11 + held) * stepMs, MotionEvent.ACTION_UP, toX, 300, 0));
        // Two seconds of looper time for the fling or snap to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The list must have come to rest.
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, previews.getScrollState());
    }

    @Test
    public void aShortFlingMovesToTheNextWallpaper() throws Exception {
        EditActivity edit = openEditor(false, 1, 0);
        drag(edit, 400, 290, 5, 0); // a short quick swipe: its fling travels about one preview
        // One preview on from night.
        assertEquals("ocean", edit.getSelectedWallpaper().wallpaperName);
        assertEquals("3/4", text(edit, R.id.txt_counter));
    }

    @Test
    public void snappingToAnotherWallpaperSelectsIt() throws Exception {
        EditActivity edit = openEditor(false, 1, 0);
        drag(edit, 700, 0, 30, 10); // about two previews to the left
        // sun is the last, index 3.
        assertEquals("sun", edit.getSelectedWallpaper().wallpaperName);
        assertEquals("4/4", text(edit, R.id.txt_counter));
        // The palette switches to the new wallpaper's options.
        assertEquals(edit.getSelectedWallpaper().options, edit.getPaletteAdapter().items);
        assertEquals("sun's scale is fixed", View.GONE, edit.findViewById(R.id.seek_scale).getVisibility());
    }

    @Test
    public void lockPlaysTheAnimationAndBlocksColourChanges() throws Exception {
        EditActivity edit = openEditor(false, 1, 0);
        WallpaperSurfaceView preview = edit.getWallpaperSurfaceView();
        // Waits until the opening draw thread has ended, before the frame lock is taken.
        TestSupport.waitUntil(() -> preview.drawThread != null && !preview.drawThread.isAlive());
        ReentrantLock frames = ((PreviewSurface) Shadow.extract(preview)).frames;
        RecyclerView palette = edit.findViewById(R.id.recycler_palette);
        frames.lock(); // holds the animation at its first frame
        // try/finally releases the draw thread even when an assertion fails.
        try {
            edit.findViewById(R.id.btn_lock).performClick();
            assertEquals("unlocked shows the last frame, so locking plays backwards",
                    app.wallpaper.lottie.draw.PlayMode.ANIM_REVERSE, preview.getLastMode());
            TestSupport.waitUntil(() -> !edit.animationEnabled);
            palette.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals(edit.getString(R.string.txt_edit_changes_not_allowed_during_animation), ShadowToast.getTextOfLatestToast());
            // The rejected click leaves both the palette and the preview's option unchanged.
            assertEquals(0, edit.getPaletteAdapter().selected);
            assertEquals("#1A237E", preview.getCurrentOption().backgroundColor);
        } finally {
            frames.unlock();
        }
        TestSupport.waitUntil(() -> edit.animationEnabled); // played to its end
        palette.findViewHolderForAdapterPosition(1).itemView.performClick();
        // After the animation has ended, the same click is accepted.
        assertEquals(1, edit.getPaletteAdapter().selected);
    }

    @Test
    public void saveAfterTheRewardedAdReturnsToTheDayList() throws Exception {
        EditActivity edit = openEditor(false, 1, 0);
        awaitPreview(edit, 0);
        // Not pro, with one ad already counted: save goes to the rewarded ad, not to the dialog.
        setPrefs(false, 1);
        edit.findViewById(R.id.btn_save).performClick();
        assertNull("nothing is saved before the ad", shadowOf(edit).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle(); // the stand-in ad loads, shows and rewards
        assertNull(edit.getSupportFragmentManager().findFragmentByTag("Pro"));
        // The reward adds one to the count.
        assertEquals(2, edit.getPrefs().getViewsAdsCount());
        assertReturnsToMain(edit);
        assertSavedCell(false, 0);
        // The night list stays empty: every item is null.
        assertTrue(main.getNightAdapter().items.stream().allMatch(item -> item == null));
    }

    @Test
    public void saveOpenedForTheNightListLandsInTheNightList() throws Exception {
        // Night list, the night wallpaper, option 1.
        EditActivity edit = openEditor(true, 1, 1);
        awaitPreview(edit, 1);
        setPrefs(false, 1);
        edit.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertReturnsToMain(edit);
        assertSavedCell(true, 1);
        // The forest config saved by openEditor keeps the day list's first cell.
        assertEquals("forest", ((OptionEditState) main.getDayAdapter().items.get(0)).fileName);
    }

    @Test
    public void proSavesAtOnce() throws Exception {
        EditActivity edit = openEditor(false, 1, 0);
        awaitPreview(edit, 0);
        setPrefs(true, 0);
        edit.findViewById(R.id.btn_save).performClick();
        assertReturnsToMain(edit); // before any ad or dialog could run
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(edit.getSupportFragmentManager().findFragmentByTag("Pro"));
        // No ad was shown, so the count stays 0.
        assertEquals(0, edit.getPrefs().getViewsAdsCount());
        assertSavedCell(false, 0);
    }

    @Test
    public void aPickedColourStaysWithItsWallpaperAcrossSnapsAndIsSaved() throws Exception {
        EditActivity edit = openEditor(false, 1, 0);
        awaitPreview(edit, 0);
        ((RecyclerView) edit.findViewById(R.id.recycler_palette)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // 392 px left moves one preview on, to ocean; the next drag comes back.
        drag(edit, 600, 208, 30, 10);
        assertEquals("ocean", edit.getSelectedWallpaper().wallpaperName);
        drag(edit, 208, 600, 30, 10);
        assertEquals("night", edit.getSelectedWallpaper().wallpaperName);
        // The palette restores night's pick.
        assertEquals(1, edit.getPaletteAdapter().selected);
        awaitPreview(edit, 1);
        setPrefs(true, 0);
        edit.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSavedCell(false, 1); // the palette's choice, not the option the editor opened on
    }

    private static DialogFragment firstSaveDialog(EditActivity edit) {
        awaitPreview(edit, 0);
        // Not pro and no ad counted yet: the first save asks through the dialog tagged Pro.
        setPrefs(false, 0);
        edit.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("Pro");
        assertNotNull("the first save offers the watch-ads dialog", dialog);
        assertTrue(dialog.getDialog().isShowing());
        // Nothing is started while the dialog waits.
        assertNull(shadowOf(edit).getNextStartedActivity());
        return dialog;
    }

    @Test
    public void watchAdsDialogWatchPlaysTheAdAndSaves() throws Exception {
        EditActivity edit = openEditor(false, 1, 0);
        DialogFragment dialog = firstSaveDialog(edit);
        dialog.getDialog().findViewById(R.id.btn_watch_ads).performClick();
        // Runs the ad and the save it leads to.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(edit.getSupportFragmentManager().findFragmentByTag("Pro"));
        assertReturnsToMain(edit);
        assertSavedCell(false, 0);
    }

    @Test
    public void watchAdsDialogBuyWithoutAStoreBuysNothing() throws Exception {
        EditActivity edit = openEditor(false, 1, 0);
        DialogFragment dialog = firstSaveDialog(edit);
        // With no store available, the buy button closes the dialog without any purchase.
        dialog.getDialog().findViewById(R.id.btn_buy_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(edit.getSupportFragmentManager().findFragmentByTag("Pro"));
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.getPrefs().isPro());
        // The count reads 1 here even though nothing was saved.
        assertEquals(1, edit.getPrefs().getViewsAdsCount());
        // The day list stays empty.
        assertTrue(main.getDayAdapter().items.stream().allMatch(item -> item == null));
    }
}
