package com.cyroro.livewall.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app on a machine without Android: runs AppWindow (argument "app": the main screen) or
 * WallpaperWindow (argument "wallpaper": the live wallpaper) in a Robolectric sandbox, outside the test suite.
 *   mvn -q test-compile exec:exec@run                  (PNG: target/screenshot.png)
 *   mvn -q test-compile exec:exec@run -Dstart=wallpaper (PNGs: target/wallpaper-*.png)
 */
public final class RunApp {
    public static void main(String[] args) {
        Class<?> start = args.length > 0 && args[0].equals("wallpaper") ? WallpaperWindow.class : AppWindow.class;
        Result result = new JUnitCore().run(Request.aClass(start));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
