/*
 * Renders a Lottie animation onto a SurfaceHolder on its own thread. run() parses the JSON into a
 * composition, recolours layers from the CacheOption, reads the animation length and enters
 * renderLoop. renderLoop locks the canvas, fills the background, draws the drawable at the
 * progress for the current time and PlayMode, and posts the frame. Each mode ends the loop after
 * its final frame by clearing running and calling endCallback; ANIM and ANIM_REVERSE also call
 * startCallback first. setPlayMode waits for the thread to finish before starting it again with a
 * new mode.
 */
package app.wallpaper.lottie.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.cache.wallpaper.CacheColor;
import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;
import app.ui.scroll.ContextExtensionsKt;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class DrawThread extends Thread {

    public final Paint paint;
    public SurfaceHolder surfaceHolder;
    /**
     * Tested on every pass of renderLoop and again inside the locked block. It is cleared when the
     * final frame is drawn or when run() fails, and set by setPlayMode.
     */
    public boolean running;
    public final String fileJson;
    public final String cacheName;
    public CacheOption colorPalette;
    public PlayMode playMode;
    /**
     * Monotonic milliseconds from currentTimeMs, set when ANIM or ANIM_REVERSE starts. Elapsed
     * playback time is measured from it.
     */
    public long startTimeMs;
    public final int width;
    public final int height;
    public final int color;
    /**
     * User scale, multiplied onto fitScale on every frame.
     */
    public float scale;
    public DisplayMode displayMode;
    public LockMode animationMode;
    /**
     * Multiplied by durationMs to decide how far into the animation playback begins; see the
     * example in renderLoop.
     */
    public float speed;
    public final String TAG = "DrawThread";
    /**
     * Stays at 600 until run() reads the loaded composition's duration.
     */
    public long durationMs;
    public kotlin.jvm.functions.Function0<Unit> startCallback;
    public kotlin.jvm.functions.Function0<Unit> endCallback;
    public final kotlin.Lazy fitScale;
    /**
     * One drawable is reused for every tile. Its progress is set once per frame, so all tiles show
     * the same frame.
     */
    public LottieDrawable drawable;


    /**
     * nanoTime is monotonic, so wall-clock changes do not shift playback. Integer division
     * truncates to whole milliseconds.
     */
    public final long currentTimeMs() {
        return System.nanoTime() / 1000000;
    }

    public DrawThread(SurfaceHolder surfaceHolder, String json_file, String
                      cache_name, CacheOption lastColorPallete, int
                          width, int height, int color, float scale, DisplayMode
                              display_mode, LockMode animation_mode, float speed) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "surfaceHolder");
        Intrinsics.checkNotNullParameter(json_file, "json_file");
        Intrinsics.checkNotNullParameter(cache_name, "cache_name");
        Intrinsics.checkNotNullParameter(lastColorPallete, "lastColorPallete");
        Intrinsics.checkNotNullParameter(display_mode, "display_mode");
        Intrinsics.checkNotNullParameter(animation_mode, "animation_mode");

        this.surfaceHolder = surfaceHolder;
        this.fileJson = json_file;
        this.cacheName = cache_name;
        this.colorPalette = lastColorPallete;
        this.width = width;
        this.height = height;
        this.color = color;
        this.scale = scale;
        this.displayMode = display_mode;
        this.animationMode = animation_mode;
        this.speed = speed;
        this.playMode = PlayMode.ANIM;
        Paint backgroundPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        backgroundPaint.setColor(color);
        this.paint = backgroundPaint;
        this.durationMs = 600L;
        this.drawable = new LottieDrawable();
        // Deferred because the drawable has no composition until run(). Kotlin's lazy computes the
        // value on first access in drawFrame and then reuses it.
        this.fitScale = LazyKt.lazy(new kotlin.jvm.functions.Function0<Float>() {
            @Override
            public Float invoke() {
                return ContextExtensionsKt.getMaximumScale(drawable, height);
            }
        });
    }

    /**
     * join blocks the caller until any current run ends, and returns at once if the thread was
     * never started. The mode and running are set before start so the new run sees them. Checked
     * exceptions such as InterruptedException are rethrown unchecked.
     */
    public final void setPlayMode(PlayMode mode) {
        try {
            Intrinsics.checkNotNullParameter(mode, "mode");
            Log.i(TAG, "anim mode: " + mode);
            join();
            this.running = true;
            this.playMode = mode;
            this.start();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Progress and scale are applied to the shared drawable before any tile is drawn. The
     * background rectangle covers the whole canvas, so each frame replaces the previous one. A
     * zero minimum width or height makes the integer division below throw ArithmeticException,
     * which ends the thread through run()'s catch.
     */
    public final void drawFrame(Canvas canvas, float progress) {
        Intrinsics.checkNotNullParameter(canvas, "convas");
        this.drawable.setProgress(progress);
        this.drawable.setScale(((Number) this.fitScale.getValue()).floatValue() * this.scale);
        int canvasWidth = this.width;
        int canvasHeight = this.height;
        canvas.save();
        canvas.drawRect(0.0F, 0.0F, canvasWidth, canvasHeight, this.paint);
        int dWidth = this.drawable.getMinimumWidth();
        int dHeight = this.drawable.getMinimumHeight();
        switch (this.displayMode.ordinal()) {
            case 0: {
                // grid of tiles covering the whole canvas
                int columns = canvasWidth / dWidth;
                int rows = canvasHeight / dHeight;
                // One column is added beyond what fits, and a single fit becomes three. A drawable
                // wider than the canvas gets exactly one column. For example, a 1080 px canvas
                // with 400 px tiles gives 2, raised to 3; 600 px tiles give 1, raised to 3. Either
                // way the grid is at least as wide as the canvas.
                if (dWidth > canvasWidth) {
                    columns = 1;
                } else if (columns == 1) {
                    columns = 3;
                } else {
                    columns++;
                }
                if (dHeight > canvasHeight) {
                    rows = 1;
                } else if (rows == 1) {
                    rows = 3;
                } else {
                    rows++;
                }
                // A negative offset centres the oversized grid. Three 400 px tiles on 1080 give
                // -(1200 - 1080) / 2 = -60, so the tiles start at -60, 340 and 740 and overflow
                // equally on both sides.
                int xOffset = -(columns * dWidth - canvasWidth) / 2;
                int yOffset = -(rows * dHeight - canvasHeight) / 2;
                for (int row = 0; row < rows; row++) {
                    float curY = (float) row * dHeight + yOffset;
                    for (int column = 0; column < columns; column++) {
                        float curX = (float) column * dWidth + xOffset;
                        this.drawDrawableAt(this.drawable, canvas, (int) curX, (int) curY);
                    }
                }
                break;
            }
            case 1:
                // single drawable in the center
                this.drawDrawableAt(this.drawable, canvas, (canvasWidth - dWidth) / 2, (canvasHeight - dHeight) / 2);
                break;
            case 2: {
                // checkerboard of tiles
                int columns = canvasWidth / dWidth;
                int rows = canvasHeight / dHeight;
                if (dWidth > canvasWidth) {
                    columns = 1;
                } else if (columns == 1) {
                    columns = 3;
                } else {
                    columns++;
                }
                if (dHeight > canvasHeight) {
                    rows = 1;
                } else if (rows == 1) {
                    rows = 3;
                } else {
                    rows++;
                }
                int xOffset = -(columns * dWidth - canvasWidth) / 2;
                int yOffset = -(rows * dHeight - canvasHeight) / 2;
                for (int row = 0; row < rows; row++) {
                    float curY = (float) row * dHeight + yOffset;
                    boolean evenRow = row % 2 == 0;
                    for (int column = 0; column < columns; column++) {
                        boolean evenColumn = column % 2 == 0;
                        float curX = (float) column * dWidth + xOffset;
                        // Draws only where the row and column have the same parity, that is where
                        // row + column is even. The top-left slot is always filled.
                        if (evenRow ? evenColumn : !evenColumn) {
                            this.drawDrawableAt(this.drawable, canvas, MathKt.roundToInt(curX), MathKt.roundToInt(curY));
                        }
                    }
                }
                break;
            }
            // Any other display-mode ordinal leaves only the background fill.
            default:
                break;
        }

        canvas.restore();
    }

    /**
     * The reverse translate restores the canvas offset, so each tile's position is measured from
     * the origin rather than from the previous tile.
     */
    public final void drawDrawableAt(LottieDrawable drawable, Canvas canvas, int x, int y) {
        Intrinsics.checkNotNullParameter(drawable, "$this$drawOnCanvas");
        Intrinsics.checkNotNullParameter(canvas, "convas");
        float dx = x;
        float dy = y;
        canvas.translate(dx, dy);
        drawable.draw(canvas);
        canvas.translate(-dx, -dy);
    }

    public final void renderLoop() {
        double scaledDuration = this.speed * this.durationMs;
        // Math.round would turn NaN into 0, so a NaN speed is rejected here. run() logs the
        // exception and the thread ends.
        if (Double.isNaN(scaledDuration)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // startOffsetMs makes playback begin part-way through. With speed 0.5 and a 600 ms
        // animation it is 301. ANIM then starts at 301/600 ≈ 0.50 progress and ends after about
        // 299 ms. ANIM_REVERSE computes (600 - 301 + 1 + elapsed) / 600 = (300 + elapsed) / 600,
        // so it draws progress 0.5 first and reaches 0 after 300 ms.
        long startOffsetMs = Math.round(scaledDuration) + 1L;
        PlayMode startMode = this.playMode;
        // FIRST_FRAME and LAST_FRAME skip startCallback and leave startTimeMs unset, because they
        // draw a single frame.
        if (startMode != PlayMode.ANIM) {
            if (startMode == PlayMode.ANIM_REVERSE) {
                kotlin.jvm.functions.Function0<Unit> startCallback = this.startCallback;
                if (startCallback != null) {
                    startCallback.invoke();
                }

                this.startTimeMs = this.currentTimeMs();
            }
        } else {
            kotlin.jvm.functions.Function0<Unit> startCallback = this.startCallback;
            if (startCallback != null) {
                startCallback.invoke();
            }

            this.startTimeMs = this.currentTimeMs();
        }
        while (running) {
            Surface surface = surfaceHolder.getSurface();
            Intrinsics.checkNotNullExpressionValue(surface, "surfaceHolder.surface");
            // When the surface is not valid, nothing is drawn on this pass and the loop tests
            // running again.
            if (surface.isValid()) {
                Canvas canvas = surfaceHolder.lockCanvas();
                try {
                // STATIC overrides the requested mode on every pass, so the thread draws the last
                // frame once and ends. With ANIM or ANIM_REVERSE, startCallback has already run by
                // this point.
                if (animationMode == LockMode.STATIC) {
                    playMode = PlayMode.LAST_FRAME;
                }
                synchronized (surfaceHolder) {
                    // lockCanvas can return null; in that case this pass draws nothing and the
                    // loop continues.
                    if (running && canvas != null) {
                        PlayMode currentMode = playMode;
                        if (currentMode != PlayMode.FIRST_FRAME) {
                            if (currentMode != PlayMode.LAST_FRAME) {
                                if (currentMode != PlayMode.ANIM) {
                                    if (currentMode == PlayMode.ANIM_REVERSE) {
                                        long renderTime = currentTimeMs();
                                        float percent = (float) (durationMs - startOffsetMs + 1L + renderTime - startTimeMs) / durationMs;
                                        drawFrame(canvas, 1.0F - percent);
                                        // The computed percent can pass 1 between frames. The
                                        // second draw on the same canvas pins the posted frame at
                                        // exactly progress 0.
                                        if (percent >= 1.0F) {
                                            drawFrame(canvas, 0.0F);
                                            running = false;
                                            kotlin.jvm.functions.Function0<Unit> endCallback = this.endCallback;
                                            if (endCallback != null) {
                                                endCallback.invoke();
                                            }
                                        }
                                    }
                                } else {
                                    float percent = (float) (currentTimeMs() + startOffsetMs - startTimeMs) / durationMs;
                                    drawFrame(canvas, percent);
                                    // As in the reverse branch, a final draw at exactly 1 replaces
                                    // an overshooting frame before the loop stops.
                                    if (percent >= 1.0F) {
                                        drawFrame(canvas, 1.0F);
                                        running = false;
                                        kotlin.jvm.functions.Function0<Unit> endCallback = this.endCallback;
                                        if (endCallback != null) {
                                            endCallback.invoke();
                                        }
                                    }
                                }
                            } else {
                                drawFrame(canvas, 100.0F);
                                running = false;
                                kotlin.jvm.functions.Function0<Unit> endCallback = this.endCallback;
                                if (endCallback != null) {
                                    endCallback.invoke();
                                }
                            }
                        } else {
                            // Draws progress 0 once, then ends like the other modes.
                            drawFrame(canvas, 0.0F);
                            running = false;
                            kotlin.jvm.functions.Function0<Unit> endCallback = this.endCallback;
                            if (endCallback != null) {
                                endCallback.invoke();
                            }
                        }
                    }
                }

                } finally {
                if (canvas != null) {
                    // Handed back even when the surface was destroyed or drawing threw during the
                    // frame, as that releases the holder's lock.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                }
            }
        }
    }

    /**
     * Clearing first removes colours left by an earlier palette. Each layer name in each entry
     * gets that entry's colour. Color.parseColor throws IllegalArgumentException for a string it
     * cannot parse, which run() catches.
     */
    public final void applyColorPalette() {
        drawable.clearColorFilter();
        for (CacheColor cacheColor : colorPalette.layersColors) {
            for (String layerName : cacheColor.layerNames) {
                ContextExtensionsKt.changeColor(drawable, layerName, Color.parseColor(cacheColor.layerColor));
            }
        }
    }

    /**
     * Any exception from loading or drawing ends the thread; it is logged and reported through
     * endCallback, with running cleared, like a finished run.
     */
    @Override
    public void run() {
        try {
            Log.i(TAG, "run");
            // Parses synchronously on this thread, with cacheName as the cache key for the
            // composition.
            LottieResult result = com.airbnb.lottie.LottieCompositionFactory.fromJsonStringSync(this.fileJson, cacheName);
            Intrinsics.checkNotNullExpressionValue(result, "LottieCompositionFactory\u2026nc(json_file, cache_name)");
            com.airbnb.lottie.LottieComposition composition = (com.airbnb.lottie.LottieComposition) result.getValue();

            drawable.setComposition(composition);
            this.drawable.clearColorFilter();
            this.applyColorPalette();
            com.airbnb.lottie.LottieComposition loadedComposition = this.drawable.getComposition();
            // getDuration is a float in milliseconds and is truncated here. If there is no
            // composition, the 600 ms default is kept.
            durationMs = loadedComposition != null ? (long) loadedComposition.getDuration() : 600L;
            renderLoop();
        }
        catch (Exception failure){
            Log.e(TAG, "draw failed", failure);
            running = false;
            kotlin.jvm.functions.Function0<Unit> endCallback = this.endCallback;
            if (endCallback != null) {
                endCallback.invoke();
            }
        }

    }
}
