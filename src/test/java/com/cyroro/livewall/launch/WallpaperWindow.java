package com.cyroro.livewall.launch;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.cache.WallpaperRepository;
import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheWallpaper;
import app.cache.wallpaper.OptionEditState;
import app.collection.CollectionViewModel;
import app.collection.EditViewModel;
import app.core.AppConfig;
import app.core.WallpaperRenderer;
import app.wallpaper.lottie.draw.CanvasThreadHelper;

import com.cyroro.livewall.CommittedStateDisplayShadow;
import com.cyroro.livewall.TestSupport;
import com.cyroro.livewall.WallpaperHarness;
import com.cyroro.livewall.data.source.LocalDataSource;
import com.cyroro.livewall.livewallpapers.ConvasWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Not a suite test: RunApp runs it. The live wallpaper as the system attaches it: first with nothing saved
 * (target/wallpaper-none.png), then with one wallpaper of the content server's catalogue saved as the editor
 * saves it and the main screen's force-change broadcast sent (target/wallpaper.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CommittedStateDisplayShadow.class)
public class WallpaperWindow {
    private static final int W = 720, H = 1280;

    @Test
    public void drawFrame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile().getParentFile();
        WallpaperHarness h = WallpaperHarness.attach(ConvasWallpaperService.class, false, W, H);
        h.createSurface(W, H);
        CanvasThreadHelper helper = ReflectionHelpers.getField(h.engine, "canvasHelper");
        TestSupport.waitUntil(() -> h.bitmap.getPixel(0, 0) == Color.BLACK);
        write(h.bitmap, new File(dir, "wallpaper-none.png"));

        // the catalogue as the collection screen loads it; the stand-in is started when serverUrl doesn't answer
        Process server = null;
        try {
            TestSupport.onWorker(() -> new WallpaperRepository().getServerAvailable());
        } catch (Exception e) {
            System.out.println("[wallpaper] " + AppConfig.serverUrl + " does not answer: starting stubs/ContentServer.java");
            server = TestSupport.startServer(TestSupport.DATA);
        }
        try {
            CollectionViewModel catalogue = new CollectionViewModel(app);
            TestSupport.waitUntil(() -> catalogue.getWallpapers().getValue() != null
                    && !catalogue.getWallpapers().getValue().isEmpty()
                    && catalogue.getWallpapers().getValue().get(0).options.get(0).fileJson != null);
            List<CacheWallpaper> wallpapers = catalogue.getWallpapers().getValue();
            CacheWallpaper wallpaper = wallpapers.get(0);
            CacheOption option = wallpaper.options.get(wallpaper.optionNum);
            System.out.println("[wallpaper] catalogue from " + AppConfig.serverUrl + ": " + wallpapers.size()
                    + " wallpapers; saving \"" + wallpaper.wallpaperName + "\" option " + wallpaper.optionNum);

            // saved as the editor's save button does, with its preview
            Bitmap preview = new WallpaperRenderer().renderWallpaper(option, wallpaper.displayMode, wallpaper.scaleChangable, 360, 640);
            new EditViewModel(app).saveWallpaperToMemory(wallpaper, option, false, preview);
            waitUntilOnIo(() -> !LocalDataSource.getInstance(app).configDao().getDayConfigs().isEmpty());
        } finally {
            if (server != null) {
                server.destroy();
            }
        }

        // as MainActivity.sendForceChangeBroadcast sends it
        app.sendBroadcast(new Intent(AppConfig.INTENT_ACTION_FORCE_CHANGE_WALLPAPER));
        TestSupport.waitUntil(() -> ReflectionHelpers.getField(h.engine, "currentConfig") != null
                && helper.animationJob != null && helper.animationJob.isCompleted() && helper.progress == 1f);
        OptionEditState drawn = ReflectionHelpers.getField(h.engine, "currentConfig");
        write(h.bitmap, new File(dir, "wallpaper.png"));
        System.out.println("[wallpaper] drew saved config #" + drawn.id + ": \"" + drawn.fileName + "\" option "
                + drawn.selectedIndex + " (" + drawn.currentOption.fileName + ", background " + drawn.currentOption.backgroundColor
                + "), " + drawn.displayMode + ", lock mode " + drawn.animationMode + ", tile scale " + drawn.scale
                + (drawn.isNightTheme ? ", night" : ", day"));
        h.destroy();
    }

    private static void write(Bitmap bitmap, File out) throws Exception {
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[wallpaper] frame " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + out);
    }

    private static void waitUntilOnIo(Callable<Boolean> condition) {
        TestSupport.waitUntil(() -> {
            try {
                return TestSupport.onWorker(condition);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
