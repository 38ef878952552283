/*
 * Runs once after the WallpaperSurfaceView's first global layout. It unregisters itself, so later
 * layouts do not trigger it, then marks the view ready and asks it to reload its composition.
 */
package app.wallpaper.lottie.draw;

import android.view.ViewTreeObserver;

import com.cyroro.livewall.view.lottie.WallpaperSurfaceView;

public final class ViewReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WallpaperSurfaceView surfaceView;

    @Override
    public void onGlobalLayout() {
        surfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        surfaceView.setViewReady(true);
        surfaceView.reloadComposition();
    }

    public ViewReadyListener(WallpaperSurfaceView view) {
        surfaceView = view;
    }
}
