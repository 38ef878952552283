/*
 * Plays a Lottie animation on a SurfaceView by building a DrawThread from a snapshot of the view's
 * settings: size, background colour, scale, display and lock modes, cache key and option.
 * startDrawThread acts only when viewReady and compositionReady are both true, and it carries the
 * previous thread's progress into the new one. startDefaultDrawThread starts from progress 0 in
 * draw_mode. reloadComposition, run once both flags hold, re-registers the view as surface
 * callback and calls updateAnimation, which restarts, rescales or resumes the thread by lock mode.
 */
package com.cyroro.livewall.view.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;
import app.wallpaper.lottie.draw.DrawThread;
import app.wallpaper.lottie.draw.PlayMode;
import app.wallpaper.lottie.draw.ViewReadyListener;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WallpaperSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public LockMode animation_mode;
    public String cacheKey;
    public int canvasBackgroundColor;
    public boolean clip;
    public LottieComposition composition;
    public boolean compositionReady;
    public CacheOption currentOption;
    public DisplayMode display_mode;
    public DrawThread drawThread;
    public PlayMode draw_mode;
    public String jsonFile;
    /**
     * Set by each startDrawThread call; updateAnimation reuses it when no thread is alive.
     */
    public PlayMode lastMode;
    public float lastScale;
    public LottieDrawable lottieDrawable;
    /**
     * Nullable; the handlers read these when a thread fires them, not when it is built.
     */
    public Function0<Unit> onStartAnimation;
    public Function0<Unit> onStopAnimation;
    public final String TAG;
    public boolean viewReady;

    public final void startDrawThread(PlayMode mode) {
        if (viewReady && compositionReady) {

            DrawThread drawThread = this.drawThread;
            LottieDrawable threadDrawable;
            // Progress is read before the old thread stops, so the replacement resumes where it
            // left off; with no thread or drawable it starts at 0.
            float currentProgress = (drawThread != null && (threadDrawable = drawThread.drawable) != null) ? threadDrawable.getProgress() : 0;
            // A thread whose running flag is already false is replaced without being joined.
            if (drawThread != null && drawThread.running) {
                stopDrawThread();
            }
            lastMode = mode;
            SurfaceHolder surfaceHolder = getHolder();
            String jsonFile = this.jsonFile;
            String cacheKey = this.cacheKey;
            // A null cacheKey is swapped for an empty string, so DrawThread never receives null.
            if (cacheKey == null) {
                cacheKey = "";
            }
            CacheOption currentOption = this.currentOption;
            // Size, colour and modes are copied now; afterwards only scale reaches a running
            // thread, pushed by setLastScale and updateAnimation.
            int width = getWidth();
            int height = getHeight();
            int backgroundColor = this.canvasBackgroundColor;
            float scale = this.lastScale;
            DisplayMode displayMode = display_mode;
            LockMode lockMode = animation_mode;
            DrawThread newThread = new DrawThread(surfaceHolder, jsonFile, cacheKey,currentOption, width, height, backgroundColor,scale, displayMode, lockMode,currentProgress);


            this.drawThread = newThread;
            // Index 0 routes to onStartAnimation and index 1 to onStopAnimation.
            newThread.startCallback = new StartStopHandler(0, this);
            newThread.endCallback = new StartStopHandler(1, this);
            newThread.setPlayMode(mode);

        }
    }
    public final void startDefaultDrawThread() {

        // Returns while a thread runs, so callers needing new settings stop it first, as
        // updateAnimation does for STATIC.
        DrawThread drawThread = this.drawThread;
        if (drawThread !=null && drawThread.running) {
            return;

        }

        // Unlike startDrawThread this skips the readiness check, leaves lastMode untouched and
        // always starts from progress 0.
        lottieDrawable.setComposition(composition);
        SurfaceHolder surfaceHolder = getHolder();
        String jsonFile = this.jsonFile;
        String cacheKey = this.cacheKey;
        if (cacheKey == null) {
            cacheKey = "";
        }
        CacheOption currentOption = this.currentOption;
        int width = getWidth();
        int height = getHeight();
        int backgroundColor = this.canvasBackgroundColor;
        float scale = this.lastScale;
        DisplayMode displayMode = display_mode;
        LockMode lockMode = animation_mode;
        DrawThread newThread = new DrawThread(surfaceHolder, jsonFile, cacheKey,currentOption, width, height, backgroundColor,scale, displayMode, lockMode,0);


        this.drawThread = newThread;
        newThread.startCallback = new StartStopHandler(0, this);
        newThread.endCallback = new StartStopHandler(1, this);
        newThread.setPlayMode(draw_mode);
    }

    public final void stopDrawThread() {

        // Any exception, including an interrupt during join, is swallowed, and the end callback is
        // then skipped.
        try {
            // running is cleared before join so the thread can finish; join blocks the caller, the
            // UI thread when reached from surfaceDestroyed.
            DrawThread drawThread = this.drawThread;
            if (drawThread != null) {
                drawThread.running = false;
            }
            if (drawThread != null) {
                drawThread.join();
            }


            // The field is not cleared, so afterwards the old thread reads as not running and not
            // alive, which the start paths and updateAnimation treat as no live thread.
            Thread thread = this.drawThread;
            if (thread != null) {
                thread.interrupt();
            }
            DrawThread finished = this.drawThread;
            if (finished != null) {
                // Fires after the thread has finished, reaching onStopAnimation through the index
                // 1 handler.
                Function0<Unit> endCallback = finished.endCallback;
                if (endCallback != null) {
                    endCallback.invoke();
                }
            }
        } catch (Exception unused) {
        }
    }

    public final void updateAnimation() {
        Log.i(TAG, ("update+ " + this.animation_mode));
        // STATIC always rebuilds: stop, then start a fresh thread from progress 0 in draw_mode.
        if (animation_mode == LockMode.STATIC) {
            stopDrawThread();
            startDefaultDrawThread();
        } else {
            Thread thread = this.drawThread;
            if (thread != null && thread.isAlive()) {
                DrawThread drawThread = this.drawThread;
                if (drawThread != null) {
                    // A live thread only gets the new scale; its modes and composition stay as
                    // they were.
                    drawThread.scale=lastScale;

                }

            } else {
                // Ordinal 2 restarts as LAST_FRAME, ordinal 3 as FIRST_FRAME, any other as
                // lastMode itself; nothing starts unless both ready flags are set.
                int lastModeOrdinal = this.lastMode.ordinal();
                this.startDrawThread(lastModeOrdinal != 2 ? (lastModeOrdinal != 3 ? lastMode : PlayMode.FIRST_FRAME) : PlayMode.LAST_FRAME);
            }
        }
    }

    public final Bitmap getBitmap() {
        // createBitmap throws if the view has no width or height yet; without a thread the bitmap
        // stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        DrawThread drawThread = this.drawThread;
        if (drawThread != null) {
            drawThread.drawFrame(canvas, 1);
        }
        return bitmap;
    }

    public WallpaperSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.TAG = "LottieSurface";
        this.lottieDrawable = new LottieDrawable();
        this.jsonFile = "";

        // Defaults: black background, LAST_FRAME for both play modes, UNLOCK lock mode, PATTERN
        // display mode and scale 0.1, with neither ready flag set.
        canvasBackgroundColor = Color.BLACK;
        lastMode = draw_mode = PlayMode.LAST_FRAME;
        viewReady = false;
        compositionReady = false;
        animation_mode = LockMode.UNLOCK;
        display_mode = DisplayMode.PATTERN;
        currentOption = new CacheOption();
        clip = true;
        lastScale =0.1f;

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewReadyListener(this));

    }


    /**
     * Surface size changes are ignored; a running thread keeps the width and height it was built
     * with.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    /**
     * Starts without checking the ready flags; the view is added as holder callback in
     * reloadComposition, after both flags are true.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startDefaultDrawThread();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        stopDrawThread();
    }

    public final void reloadComposition() {
        if (viewReady) {
            if (compositionReady) {
                getHolder().removeCallback(this);
                getHolder().addCallback(this);

                // The drawable gets the composition before updateAnimation decides whether to
                // restart, rescale or resume.
                lottieDrawable.setComposition(composition);
                updateAnimation();
            }
        }
    }


    public final LockMode getAnimation_mode() {
        return animation_mode;
    }

    public final String getCacheKey() {
        return cacheKey;
    }

    public final int getCanvasBackgroundColor() {
        return canvasBackgroundColor;
    }

    public final boolean getClip() {
        return clip;
    }

    public final LottieComposition getComposition() {
        return composition;
    }

    public final CacheOption getCurrentOption() {
        return currentOption;
    }

    public final DisplayMode getDisplay_mode() {
        return display_mode;
    }

    public final DrawThread getDrawThread() {
        return drawThread;
    }

    public final PlayMode getDraw_mode() {
        return draw_mode;
    }

    public final String getJsonFile() {
        return jsonFile;
    }

    public final PlayMode getLastMode() {
        return lastMode;
    }

    public final float getLastScale() {
        return lastScale;
    }

    public final LottieDrawable getLottieDrawable() {
        return lottieDrawable;
    }

    public final Function0<Unit> getOnStartAnimation() {
        return onStartAnimation;
    }

    public final Function0<Unit> getOnStopAnimation() {
        return onStopAnimation;
    }

    public final String getTAG() {
        return TAG;
    }

    public final void setAnimation_mode(LockMode lockMode) {
        animation_mode = lockMode;
    }

    public final void setCacheKey(String value) {
        cacheKey = value;
    }

    public final void setCanvasBackgroundColor(int color) {
        canvasBackgroundColor = color;
    }

    public final void setClip(boolean clip) {
        this.clip = clip;
    }

    /**
     * Sets draw_mode. It marks the composition ready and reloads only when jsonFile is non-empty;
     * otherwise compositionReady is left unchanged.
     */
    public final void setDrawModeAndReload(PlayMode draw_mode) {
        this.draw_mode = draw_mode;
        if (jsonFile.length() != 0) {
            compositionReady = true;
            reloadComposition();
        }
    }

    public final void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    public final void setCompositionReady(boolean ready) {
        compositionReady = ready;
    }

    public final void setCurrentOption(CacheOption cacheOption) {
        currentOption = cacheOption;
    }

    public final void setDataAlreadySetted(boolean z) {
    }

    public final void setDisplay_mode(DisplayMode displayMode) {
        display_mode = displayMode;
    }

    public final void setDrawThread(DrawThread drawThread) {
        this.drawThread = drawThread;
    }

    public final void setDraw_mode(PlayMode playMode) {
        draw_mode = playMode;
    }

    public final void setJsonFile(String str) {
        jsonFile = str;
    }

    public final void setLastMode(PlayMode mode) {
        lastMode = mode;
    }

    // Keeps one decimal place, always formatted with '.' as separator
    public final void setLastScale(float value) {
        // Example: 1.26 formats as 1.3 and parses back to 1.3f; the pattern has no grouping
        // separator, so large values parse too.
        DecimalFormat format = new DecimalFormat("###.#");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        lastScale = Float.parseFloat(format.format(value));
        Thread thread = this.drawThread;
        // A live thread picks up the rounded scale at once; otherwise the next thread built uses
        // it.
        if (thread != null && thread.isAlive()) {
            DrawThread drawThread = this.drawThread;
            if (drawThread != null) {
                drawThread.scale = lastScale;
            }
        }
    }
    public final void setLottieDrawable(LottieDrawable lottieDrawable) {
        this.lottieDrawable = lottieDrawable;
    }

    public final void setOnStartAnimation(Function0<Unit> callback) {
        onStartAnimation = callback;
    }

    public final void setOnStopAnimation(Function0<Unit> callback) {
        onStopAnimation = callback;
    }

    public final void setViewReady(boolean ready) {
        viewReady = ready;
    }
}
