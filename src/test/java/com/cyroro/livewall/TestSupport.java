/*
 * Gives the tests what they share: a private copy of the served catalogue, a content-server
 * process over a data folder, catalogue wallpapers read from disk, saved configs, and ways to wait
 * for background work. A test picks or copies a data folder and starts the server, which points
 * AppConfig.serverUrl at it. It then builds activities and waits with waitUntil, and reset in
 * @After clears the static singletons before the next test. Database work goes through onWorker
 * because Room refuses the main thread, while waitUntil keeps the main looper turning so results
 * posted back from other threads get delivered.
 */
package com.cyroro.livewall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import app.billing.DefaultBillingManager;
import app.billing2.BillingInit;
import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheWallpaper;
import app.cache.wallpaper.OptionEditState;
import app.core.AppConfig;
import app.prefs.PrefsStore;

import com.cyroro.livewall.data.source.LocalDataSource;
import com.google.gson.Gson;

import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Shared by the tests: the content-server stand-in, catalogue data from stubs/data, waiting for background work. */
public final class TestSupport {
    /**
     * Relative to the working directory, so the tests must run from the folder that holds stubs;
     * read, walked and copied by the helpers below.
     */
    public static final Path DATA = Paths.get("stubs", "data");

    /**
     * Only static helpers; never instantiated.
     */
    private TestSupport() {
    }

    /**
     * Drops the process-wide instances that the test's application built: Robolectric gives the next test a new
     * application (and database file), which would otherwise meet the old ones. Call it in @After.
     */
    public static void reset() {
        // The open database is closed first because only the reference is cleared below, and a
        // dropped instance would keep its connection open.
        if (LocalDataSource.instance != null) {
            LocalDataSource.instance.close();
        }
        LocalDataSource.instance = null;
        PrefsStore.instance = null;
        DefaultBillingManager.instance = null;
        BillingInit.currentManager = null;
        // The view models' default factory keeps the first test's application (and so its files folder).
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** A copy of stubs/data in a new temporary folder, for a test that changes the catalogue. */
    public static Path copyOfData() throws IOException {
        // Files.walk visits a folder before its contents, so each subfolder's copy exists before
        // its files land in it.
        Path copy = Files.createTempDirectory("catalogue");
        try (Stream<Path> files = Files.walk(DATA)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // The root relativizes to an empty path and so maps onto the temp folder itself;
                // REPLACE_EXISTING lets that copy over the still-empty folder succeed, and each
                // other folder is copied as an empty folder.
                Files.copy(p, copy.resolve(DATA.relativize(p).toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return copy;
    }

    /** Starts stubs/ContentServer.java on a free port over the data folder and points AppConfig.serverUrl at it. */
    public static Process startServer(Path data) throws IOException {
        // Runs the server with the same Java that runs the tests, launched straight from its
        // source file.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process server = new ProcessBuilder(java, "stubs/ContentServer.java", "0", data.toString())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        Pattern listening = Pattern.compile("listening on (http://localhost:\\d+)");
        // Reads line by line until the announcement; if the process ends first, readLine returns
        // null and the loop falls through to the IOException.
        for (String line = out.readLine(); line != null; line = out.readLine()) {
            Matcher m = listening.matcher(line);
            if (m.find()) {
                // Group 1 is the base URL that follows "listening on ", taken as announced.
                AppConfig.serverUrl = m.group(1);
                // Keeps reading the rest of the output: an unread pipe would fill and block the
                // server on its next write. As a daemon thread it never holds the JVM open.
                Thread drain = new Thread(() -> {
                    try {
                        out.lines().forEach(l -> { });
                    } catch (java.io.UncheckedIOException stopped) {
                        // the test destroyed the server
                    }
                });
                drain.setDaemon(true);
                drain.start();
                return server;
            }
        }
        throw new IOException("the content server did not start");
    }

    /** A catalogue wallpaper from stubs/data with each option's Lottie JSON joined in. */
    public static CacheWallpaper wallpaper(String name) throws IOException {
        // Gson fills the wallpaper from wallpapers/<name>.json; a missing file surfaces as
        // IOException from read.
        CacheWallpaper wallpaper = new Gson().fromJson(read("wallpapers/" + name + ".json"), CacheWallpaper.class);
        for (CacheOption option : wallpaper.options) {
            // Each option names its animation file under files/, and that file's text is stored on
            // the option.
            option.fileJson = read("files/" + option.fileName);
        }
        return wallpaper;
    }

    /** Saves a config of that wallpaper's option through the app's DAO, shaped as SaveWallpaperCoroutine shapes it. */
    public static OptionEditState saveConfig(Context context, String name, int option, boolean night) throws IOException {
        // Always read from stubs/data, even when the test serves a copied folder.
        CacheWallpaper wallpaper = wallpaper(name);
        // Option indexes start at 0; an index past the list throws.
        OptionEditState config = new OptionEditState(wallpaper.options.get(option));
        config.setFileName(name);
        config.selectedIndex = option;
        config.isNightTheme = night;
        // The first animation mode and first display mode are taken, with neutral scale and
        // rotation.
        config.setAnimationMode(wallpaper.modesAnimation.get(0));
        config.setDisplayMode(wallpaper.modesDisplay.get(0));
        config.scale = 1.0f;
        config.rotation = 0.0f;
        // For example, name night with option 1 gives night_1.png.
        config.previewPath = name + "_" + option + ".png";
        // Runs on a worker and is waited for, so the row exists when this returns.
        onWorker(() -> LocalDataSource.getInstance(context).configDao().insert(config));
        return config;
    }

    /** Runs database work on a worker thread and waits for it: Room refuses the main thread (the app uses Dispatchers.IO). */
    public static <T> T onWorker(Callable<T> work) {
        // FutureTask captures either the result or the exception, so get() can hand it back to the
        // calling thread.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        try {
            // Blocks the caller until the work ends, with no time limit.
            return task.get();
        } catch (ExecutionException e) {
            // Errors such as AssertionError are rethrown unchanged so a failed check keeps its
            // type; any other exception comes back wrapped in RuntimeException.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            // An interrupted wait fails the test.
            throw new AssertionError(e);
        }
    }

    public static void onWorker(Runnable work) {
        // Executors.callable wraps the Runnable to return null.
        onWorker(Executors.callable(work));
    }

    /** Idles the main looper until the condition holds: work on Dispatchers.IO finishes on its own threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        // The condition is tested before any idling, so one that already holds costs only the
        // final idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs whatever background work has posted to the main thread, which the condition
            // often depends on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short pause lets the worker threads progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after success runs callbacks posted together with the awaited change,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(String name) throws IOException {
        // Names resolve under stubs/data, not under a copied folder.
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
    }
}
