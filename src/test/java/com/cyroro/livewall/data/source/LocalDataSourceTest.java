package com.cyroro.livewall.data.source;

import static com.cyroro.livewall.TestSupport.onWorker;
import static com.cyroro.livewall.TestSupport.saveConfig;
import static com.cyroro.livewall.TestSupport.waitUntil;
import static com.cyroro.livewall.TestSupport.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

import app.cache.dao.CacheDao;
import app.cache.dao.EntityDao;
import app.cache.wallpaper.CacheFile;
import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheWallpaper;
import app.cache.wallpaper.OptionEditState;
import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;

import com.cyroro.livewall.TestSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Room database on a real file: saved configs, the day and night lists, the cached catalogue and its filter. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private EntityDao configs() {
        return LocalDataSource.getInstance(context).configDao();
    }

    private CacheDao catalogue() {
        return LocalDataSource.getInstance(context).wallpaperDao();
    }

    /** Observes a LiveData list as the main screen does and waits until it holds that many configs. */
    private static List<OptionEditState> await(LiveData<List<OptionEditState>> live, int size) {
        waitUntil(() -> live.getValue() != null && live.getValue().size() == size);
        return live.getValue();
    }

    /** Every stored field but the night flag. */
    private static String fields(OptionEditState c) {
        return Arrays.asList(c.id, c.fileName, c.previewPath, c.rotation, c.scale, c.hasParalaxEffect, c.isFavorite,
                c.animationMode, c.displayMode, c.selectedIndex, c.currentOption).toString();
    }

    private static List<String> names(List<OptionEditState> list) {
        return list.stream().map(c -> c.fileName).sorted().collect(Collectors.toList());
    }

    @Test
    public void savedConfigComesBackWithEveryFieldAfterReopeningTheFile() throws IOException {
        OptionEditState saved = new OptionEditState(wallpaper("ocean").options.get(1));
        saved.setFileName("ocean");
        saved.setPreviewPath("ocean_1.png");
        saved.rotation = 0.25f;
        saved.scale = 1.5f;
        saved.hasParalaxEffect = true;
        saved.isNightTheme = true;
        saved.isFavorite = true;
        saved.setAnimationMode(LockMode.STATIC);
        saved.setDisplayMode(DisplayMode.CHESS);
        saved.selectedIndex = 1;
        onWorker(() -> configs().insert(saved));

        // A new process: the database is opened again from its file (identity hash and tables checked).
        TestSupport.reset();
        assertTrue(context.getDatabasePath("wallpapers.db").exists());
        List<OptionEditState> night = onWorker(() -> configs().getNightConfigs());

        assertEquals(1, night.size());
        assertTrue(onWorker(() -> configs().getDayConfigs()).isEmpty());
        OptionEditState read = night.get(0);
        assertTrue(read.id > 0);
        assertEquals("ocean", read.fileName);
        assertEquals("ocean_1.png", read.previewPath);
        // rotation and scale each come back in their own field
        assertEquals(0.25f, read.rotation, 0f);
        assertEquals(1.5f, read.scale, 0f);
        assertTrue(read.hasParalaxEffect);
        assertTrue(read.isNightTheme);
        assertTrue(read.isFavorite);
        assertEquals(LockMode.STATIC, read.animationMode);
        assertEquals(DisplayMode.CHESS, read.displayMode);
        assertEquals(Integer.valueOf(1), read.selectedIndex);
        // the option's file, background, preview and layer colours and Lottie JSON
        assertEquals(saved.currentOption, read.currentOption);
        assertEquals("#004D40", read.currentOption.backgroundColor);

        // the main screen's list reads the same row the same way
        LiveData<List<OptionEditState>> live = configs().getNightConfigsLive();
        live.observeForever(list -> { });
        assertEquals(fields(read), fields(await(live, 1).get(0)));
    }

    @Test
    public void dayAndNightListsFollowInsertsAndDeletes() throws IOException {
        LiveData<List<OptionEditState>> day = configs().getDayConfigsLive();
        LiveData<List<OptionEditState>> night = configs().getNightConfigsLive();
        day.observeForever(list -> { });
        night.observeForever(list -> { });
        await(day, 0);
        await(night, 0);

        saveConfig(context, "ocean", 0, false);
        saveConfig(context, "forest", 0, false);
        saveConfig(context, "night", 0, true);
        assertEquals(Arrays.asList("forest", "ocean"), names(await(day, 2)));
        assertEquals(Arrays.asList("night"), names(await(night, 1)));

        OptionEditState ocean = day.getValue().stream().filter(c -> c.fileName.equals("ocean")).findFirst().get();
        onWorker(() -> configs().delete(ocean));
        assertEquals(Arrays.asList("forest"), names(await(day, 1)));
        onWorker(() -> configs().delete(night.getValue().get(0)));
        assertEquals(0, await(night, 0).size());
        assertEquals(Arrays.asList("forest"), names(day.getValue()));
    }

    @Test
    public void resetNightThemeMovesEveryConfigIntoTheDayList() throws IOException {
        saveConfig(context, "night", 0, true);
        saveConfig(context, "sun", 1, true);
        saveConfig(context, "forest", 0, false);

        List<OptionEditState> before = onWorker(() -> configs().getDayConfigs());
        before.addAll(onWorker(() -> configs().getNightConfigs()));

        onWorker(() -> configs().resetNightTheme());

        assertTrue(onWorker(() -> configs().getNightConfigs()).isEmpty());
        List<OptionEditState> day = onWorker(() -> configs().getDayConfigs());
        assertTrue(day.stream().noneMatch(c -> c.isNightTheme));
        // only the flag changed
        assertEquals(before.stream().map(c -> fields(c)).sorted().collect(Collectors.toList()),
                day.stream().map(c -> fields(c)).sorted().collect(Collectors.toList()));
    }

    @Test
    public void twoSavesOfOneConfigMakeTwoRowsAndDeleteRemovesOnlyItsOwn() throws IOException {
        // SaveWallpaperCoroutine leaves id at 0: nullif(?, 0) makes the id a new one each time
        saveConfig(context, "ocean", 0, false);
        saveConfig(context, "ocean", 0, false);

        List<OptionEditState> day = onWorker(() -> configs().getDayConfigs());
        assertEquals(2, day.size());
        assertNotEquals(day.get(0).id, day.get(1).id);

        onWorker(() -> configs().delete(day.get(0)));
        List<OptionEditState> left = onWorker(() -> configs().getDayConfigs());
        assertEquals(1, left.size());
        assertEquals(day.get(1).id, left.get(0).id);
    }

    /** The catalogue as the server sends it: the files are cached, the wallpapers name them by path, without JSON. */
    private List<CacheWallpaper> sentCatalogue() throws IOException {
        ArrayList<CacheWallpaper> sent = new ArrayList<>();
        ArrayList<CacheFile> files = new ArrayList<>();
        for (String name : Arrays.asList("ocean", "forest", "night", "sun")) {
            CacheWallpaper w = wallpaper(name);
            for (CacheOption o : w.options) {
                files.add(new CacheFile(o.fileName, o.fileJson));
                o.fileJson = "";
            }
            sent.add(w);
        }
        onWorker(() -> catalogue().insertFiles(files));
        return sent;
    }

    @Test
    public void cachedCatalogueComesBackWithEachOptionsLottieJsonJoinedFromItsFile() throws IOException {
        ArrayList<CacheWallpaper> sent = new ArrayList<>(sentCatalogue());
        onWorker(() -> catalogue().insertWallpapers(sent));

        List<CacheWallpaper> read = onWorker(() -> catalogue().getWallpapers());
        List<CacheFile> readFiles = onWorker(() -> catalogue().getFiles());
        assertEquals(4, read.size());
        assertEquals(4, readFiles.size());
        for (CacheWallpaper w : read) {
            w.loadOptionJson(readFiles);
            CacheWallpaper original = wallpaper(w.wallpaperName);
            assertEquals(original.modesAnimation, w.modesAnimation);
            assertEquals(original.modesDisplay, w.modesDisplay);
            assertEquals(original.tags, w.tags);
            assertEquals(original.scaleChangable, w.scaleChangable);
            assertEquals(original.date, w.date);
            // every option equal to the catalogue's, its JSON read from stubs/data/files
            assertEquals(original.options, w.options);
        }

        // an option whose file is not cached gets empty JSON
        CacheWallpaper ocean = read.stream().filter(w -> w.wallpaperName.equals("ocean")).findFirst().get();
        ocean.loadOptionJson(new ArrayList<>(Arrays.asList(new CacheFile("leaf.json", "{}"))));
        assertEquals("", ocean.options.get(0).fileJson);
    }

    @Test
    public void previewBitmapStaysOutOfTheStoredJson() throws IOException {
        CacheWallpaper ocean = wallpaper("ocean");
        CacheOption option = ocean.options.get(0);
        // PreviewAdapter's thumbnail, cached on the shared catalogue object before a save
        option.cacheBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        OptionEditState config = new OptionEditState(option);
        config.setFileName("ocean");
        config.scale = 1f;
        onWorker(() -> configs().insert(config));
        onWorker(() -> catalogue().insertWallpapers(new ArrayList<>(Arrays.asList(ocean))));

        LocalDataSource db = LocalDataSource.getInstance(context);
        for (String sql : Arrays.asList("SELECT currentOption FROM configs", "SELECT options FROM wallpapers")) {
            String json = onWorker(() -> {
                try (Cursor c = db.query(sql, null)) {
                    return c.moveToFirst() ? c.getString(0) : null;
                }
            });
            assertFalse(json, json.contains("cacheBitmap"));
        }
        assertEquals(null, onWorker(() -> configs().getDayConfigs()).get(0).currentOption.cacheBitmap);
        assertEquals("#0D47A1", onWorker(() -> catalogue().getWallpapers()).get(0).options.get(0).backgroundColor);
    }

    private List<String> filter(String text) {
        LocalDataSource db = LocalDataSource.getInstance(context);
        db.filteredData.setValue(null);
        db.filterText.setValue(text);
        db.filterData();
        waitUntil(() -> db.filteredData.getValue() != null);
        return db.filteredData.getValue().stream().map(w -> w.wallpaperName).sorted().collect(Collectors.toList());
    }

    @Test
    public void filterByTagTextIgnoresCaseAndEmptyTextKeepsAll() throws IOException {
        List<CacheWallpaper> all = sentCatalogue();
        // the query is lower case, the tag is not
        all.get(0).tags = new ArrayList<>(Arrays.asList("Ocean", "sea"));
        onWorker(() -> catalogue().insertWallpapers(new ArrayList<>(all)));

        assertEquals(Arrays.asList("ocean"), filter("oce"));
        assertEquals(new ArrayList<String>(), filter("desert"));
        assertEquals(Arrays.asList("forest", "night", "ocean", "sun"), filter(""));

        // the listed wallpapers carry their options' JSON and their first display mode
        CacheWallpaper ocean = LocalDataSource.getInstance(context).filteredData.getValue().stream()
                .filter(w -> w.wallpaperName.equals("ocean")).findFirst().get();
        assertEquals(DisplayMode.PATTERN, ocean.displayMode);
        assertEquals(wallpaper("ocean").options.get(0).fileJson, ocean.options.get(0).fileJson);
    }
}
