/*
 * Robolectric shadow for Display that answers getCommittedState with the display's current
 * getState. Tests that install it see the same value from both methods.
 */
package com.cyroro.livewall;

import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Robolectric 4.18.1 on SDK 35 reports Display state ON but committedState UNKNOWN, and
 * WallpaperService.Engine.reportVisibility() looks at the committed state: without this shadow an attached
 * engine never gets onVisibilityChanged(true) from IWallpaperEngine.setVisibility(true).
 * Use with @Config(shadows = CommittedStateDisplayShadow.class).
 */
@Implements(Display.class)
public class CommittedStateDisplayShadow extends ShadowDisplay {
    @RealObject
    private Display display;

    @Implementation
    protected int getCommittedState() {
        return display.getState();
    }
}
