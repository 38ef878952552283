package com.cyroro.livewall.launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not a suite test: RunApp runs it. The live wallpaper as the system attaches it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperWindow {
    @Test
    public void drawFrame() {
    }
}
