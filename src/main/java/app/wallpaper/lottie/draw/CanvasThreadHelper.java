/*
 * Renders a Lottie animation onto a wallpaper SurfaceHolder from a background coroutine.
 * setNewConfig builds the drawable and copies colours, modes, frame count, duration and scale into
 * fields. draw then cancels any running animationJob and launches an AnimationLoop on the IO
 * scope, which moves progress toward 0 or 1 over time and repaints whenever the rounded frame
 * changes. progress, lottieDrawable and the mode fields are shared between the caller's thread and
 * the loop without locking. setNewConfig reads canvasHeight, so the canvas size has to be set
 * before it is called.
 */
package app.wallpaper.lottie.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.cache.wallpaper.OptionEditState;
import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;
import app.core.WallpaperRenderer;
import app.ui.scroll.ContextExtensionsKt;

import com.cyroro.livewall.R;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class CanvasThreadHelper {

    public final Context context;
    /**
     * Canvas size in pixels, set by the caller; every repaint fills and lays out against these,
     * and setNewConfig scales by the height.
     */
    public int canvasHeight;
    public int canvasWidth;
    /**
     * Starts as an empty drawable rather than null, so draw takes the animation path instead of
     * the hint until clearConfig sets it to null.
     */
    public LottieDrawable lottieDrawable = new LottieDrawable();
    public final WallpaperRenderer frameDrawer = new WallpaperRenderer();
    /**
     * Fraction of the animation shown, 0 to 1; it lives on the helper, so a new loop resumes from
     * wherever the previous one stopped.
     */
    public float progress;
    /**
     * Length in ms used to turn elapsed time into progress; setNewConfig replaces it with the
     * composition's duration.
     */
    public long durationMs = 600;
    /**
     * Composition length in frames, which is the frame index drawn at progress 1.
     */
    public int frameCount;
    public float scale;
    public Paint backgroundPaint = new Paint();
    public final CoroutineScope scope;
    public DisplayMode displayMode = DisplayMode.SINGLE;
    public LockMode lockMode = LockMode.UNLOCK;
    public int lastFrame = -1;
    public Job animationJob;
    /**
     * Passed to each launch as the handler for an exception the loop throws.
     */
    public final CoroutineExceptionHandler exceptionHandler;

    /**
     * Coroutine body launched by draw: it runs until its scope is cancelled, moving progress
     * according to playMode and repainting the holder's canvas each time the rounded frame
     * changes. It reads the helper's fields on every pass, so a setNewConfig during a run shows on
     * the next repaint.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.livewall.view.lottie.CanvasThreadHelper$startAnim$2", f = "CanvasThreadHelper.kt", l = {}, m = "invokeSuspend")
    public final class AnimationLoop extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
        private final PlayMode playMode;
        private final SurfaceHolder holder;
        // The CoroutineScope the body runs in, set by create or invoke; invokeSuspend checks it
        // for cancellation.
        public Object receiver;

        public AnimationLoop(PlayMode playMode, SurfaceHolder holder, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.playMode = playMode;
            this.holder = holder;
        }

        // Copy bound to a new continuation; the scope arrives as value and is stored in receiver.
        @Override
        public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
            AnimationLoop animationLoop = new AnimationLoop(this.playMode, this.holder, completion);
            animationLoop.receiver = value;
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) animationLoop;
        }

        @Override
        public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super Unit> completion) {
            // Builds a fresh copy bound to scope and runs its body at once, so the result is always
            // Unit.INSTANCE.
            AnimationLoop animationLoop = new AnimationLoop(this.playMode, this.holder, completion);
            animationLoop.receiver = scope;
            animationLoop.invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope) this.receiver;
            // Time base for the elapsed-time steps of the forward and backward modes.
            long lastAnimationTime = System.currentTimeMillis();
            // -1 matches no frame, so the first pass always repaints.
            int lastDrawnFrame = -1;
            int frame = 0;
            // Each branch that reaches its end cancels the scope, yet the current pass still
            // finishes its repaint before this check ends the loop.
            while (CoroutineScopeKt.isActive(scope)) {
                // Ordinals 0 and 1 jump to the start or end and stop after one repaint; 2 plays
                // forward and 3 plays backward over durationMs.
                switch (playMode.ordinal()) {
                    case 0:
                        CanvasThreadHelper.this.progress = 0.0f;
                        CoroutineScopeKt.cancel(scope, null);
                        frame = 0;
                        break;
                    case 1:
                        CanvasThreadHelper.this.progress = 1.0f;
                        frame = CanvasThreadHelper.this.frameCount;
                        CoroutineScopeKt.cancel(scope, null);
                        break;
                    case 2: {
                        long now = System.currentTimeMillis();
                        // Elapsed real time divided by durationMs; e.g. durationMs 600 and 30 ms
                        // since the last pass add 0.05.
                        CanvasThreadHelper.this.progress += ((float) (now - lastAnimationTime)) / CanvasThreadHelper.this.durationMs;
                        lastAnimationTime = now;
                        // Rounded, so with 60 frames frame 30 covers progress from about 0.492 to
                        // 0.508.
                        frame = MathKt.roundToInt(CanvasThreadHelper.this.progress * CanvasThreadHelper.this.frameCount);
                        // A long pass can overshoot, so progress is clamped and the last frame is
                        // exactly frameCount.
                        if (CanvasThreadHelper.this.progress >= 1) {
                            CanvasThreadHelper.this.progress = 1.0f;
                            frame = CanvasThreadHelper.this.frameCount;
                            CoroutineScopeKt.cancel(scope, null);
                        }
                        break;
                    }
                    case 3: {
                        long now = System.currentTimeMillis();
                        // Same step subtracted, for reverse play.
                        CanvasThreadHelper.this.progress -= ((float) (now - lastAnimationTime)) / CanvasThreadHelper.this.durationMs;
                        lastAnimationTime = now;
                        frame = MathKt.roundToInt(CanvasThreadHelper.this.progress * CanvasThreadHelper.this.frameCount);
                        // Clamped at 0, then the loop stops after drawing frame 0.
                        if (CanvasThreadHelper.this.progress <= 0.0f) {
                            CanvasThreadHelper.this.progress = 0.0f;
                            CoroutineScopeKt.cancel(scope, null);
                            frame = 0;
                        }
                        break;
                    }
                }
                // Repaints only when the rounded frame changes; after a cancel above, the final
                // frame is still drawn once.
                if (frame != lastDrawnFrame) {
                    LottieDrawable lottieDrawable = CanvasThreadHelper.this.lottieDrawable;
                    // Read once per pass; null skips drawing for this pass without ending the
                    // loop.
                    if (lottieDrawable != null) {
                        Surface surface = holder.getSurface();
                        // An invalid surface cancels the loop instead of locking its canvas.
                        if (surface.isValid()) {
                            Canvas lockCanvas = holder.lockCanvas();
                            // A null canvas skips this frame, but the frame is still recorded as
                            // drawn below.
                            if (lockCanvas != null) {
                                try {
                                WallpaperRenderer renderer = CanvasThreadHelper.this.frameDrawer;
                                int width = CanvasThreadHelper.this.canvasWidth;
                                int height = CanvasThreadHelper.this.canvasHeight;
                                Paint backgroundPaint = CanvasThreadHelper.this.backgroundPaint;
                                DisplayMode displayMode = CanvasThreadHelper.this.displayMode;
                                lottieDrawable.setFrame(frame);
                                lockCanvas.save();
                                // Filling the whole canvas with the background erases the previous
                                // frame before the new one is drawn.
                                lockCanvas.drawRect(0.0f, 0.0f, width, height, backgroundPaint);
                                // These sizes are the cell each copy occupies in the layouts
                                // below.
                                int minimumWidth = lottieDrawable.getMinimumWidth();
                                int minimumHeight = lottieDrawable.getMinimumHeight();
                                // Ordinal 0 tiles every cell, 1 centres one copy and 2 tiles a
                                // checkerboard; any other value leaves just the background.
                                int ordinal = displayMode.ordinal();
                                if (ordinal != 0) {
                                    if (ordinal == 1) {
                                        // Integer halves; e.g. width 1080 and drawable width 400
                                        // give x = 340.
                                        renderer.drawAt(lottieDrawable, lockCanvas, (width - minimumWidth) / 2, (height - minimumHeight) / 2);
                                    } else if (ordinal == 2) {
                                        // centred grid with one extra cell, drawn only on alternating cells
                                        int columns = width / minimumWidth;
                                        // A minimum width or height of 0 throws
                                        // ArithmeticException in this division, ending the job
                                        // through exceptionHandler after the canvas is posted.
                                        int rows = height / minimumHeight;
                                        // Wider than the canvas gives one column; exactly one
                                        // fitting column becomes three, so one is centred with
                                        // partial cells at each side; otherwise one extra column
                                        // covers the leftover, e.g. 1080/400 = 2, then 3.
                                        if (minimumWidth > width) {
                                            columns = 1;
                                        } else if (columns == 1) {
                                            columns = 3;
                                        } else {
                                            columns += 1;
                                        }
                                        // Rows follow the same rule using the height.
                                        if (minimumHeight > height) {
                                            rows = 1;
                                        } else if (rows == 1) {
                                            rows = 3;
                                        } else {
                                            rows += 1;
                                        }
                                        // Negative offset centres the grid; e.g. 3 columns of 400
                                        // on 1080 give -(1200-1080)/2 = -60, so each edge is cut
                                        // by 60px.
                                        int offsetX = -(columns * minimumWidth - width) / 2;
                                        int offsetY = -(rows * minimumHeight - height) / 2;
                                        int lastRow = rows - 1;
                                        if (lastRow >= 0) {
                                            int row = 0;
                                            while (true) {
                                                float y = (float) row * minimumHeight + offsetY;
                                                boolean evenRow = row % 2 == 0;
                                                int lastColumn = columns - 1;
                                                if (lastColumn >= 0) {
                                                    int column = 0;
                                                    while (true) {
                                                        boolean evenColumn = column % 2 == 0;
                                                        float x = (float) column * minimumWidth + offsetX;
                                                        // Draws where row and column share parity, so cells
                                                        // (0,0), (0,2) and (1,1) form a checkerboard whose
                                                        // top-left cell is always filled.
                                                        if (evenRow ? evenColumn : !evenColumn) {
                                                            renderer.drawAt(lottieDrawable, lockCanvas, MathKt.roundToInt(x), MathKt.roundToInt(y));
                                                        }
                                                        if (column == lastColumn) {
                                                            break;
                                                        }
                                                        column++;
                                                    }
                                                }
                                                if (row == lastRow) {
                                                    break;
                                                }
                                                row++;
                                            }
                                        }
                                    }
                                } else {
                                    // centred grid with one extra cell, drawn on every cell
                                    int columns = width / minimumWidth;
                                    // Kept apart from rows because a drawable taller than the
                                    // canvas leaves rows at its default of 1.
                                    int fittingRows = height / minimumHeight;
                                    int rows = 1;
                                    if (minimumWidth > width) {
                                        columns = 1;
                                    } else if (columns == 1) {
                                        columns = 3;
                                    } else {
                                        columns += 1;
                                    }
                                    // Same rule as the columns: one fitting row becomes three,
                                    // otherwise one extra row is added.
                                    if (minimumHeight <= height) {
                                        if (fittingRows == 1) {
                                            rows = 3;
                                        } else {
                                            rows = fittingRows + 1;
                                        }
                                    }
                                    // Centring offsets, computed as in the checkerboard branch.
                                    int offsetX = -(columns * minimumWidth - width) / 2;
                                    int offsetY = -(rows * minimumHeight - height) / 2;
                                    int lastRow = rows - 1;
                                    if (lastRow >= 0) {
                                        int row = 0;
                                        while (true) {
                                            float y = (float) row * minimumHeight + offsetY;
                                            int lastColumn = columns - 1;
                                            if (lastColumn >= 0) {
                                                int column = 0;
                                                while (true) {
                                                    // Every cell is drawn, with positions truncated to
                                                    // whole pixels.
                                                    renderer.drawAt(lottieDrawable, lockCanvas, (int) ((float) column * minimumWidth + offsetX), (int) y);
                                                    if (column == lastColumn) {
                                                        break;
                                                    }
                                                    column++;
                                                }
                                            }
                                            if (row == lastRow) {
                                                break;
                                            }
                                            row++;
                                        }
                                    }
                                }
                                } finally {
                                // Posting releases the lock, also when drawing threw; without it,
                                // the next lockCanvas on this holder would not get a canvas.
                                holder.unlockCanvasAndPost(lockCanvas);
                                }
                            }
                        } else {
                            // The loop ends here, and lastDrawnFrame is still updated below.
                            CoroutineScopeKt.cancel(scope, null);
                        }
                        // Recorded even when no canvas was available, so the same frame is not
                        // retried.
                        lastDrawnFrame = frame;
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }

    public CanvasThreadHelper(Context context) {
        this.context = context;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // Registered under CoroutineExceptionHandler.Key so launch finds it in the coroutine
        // context.
        this.exceptionHandler = new ExceptionHandler(CoroutineExceptionHandler.Key, this);
    }

    /**
     * Loads the config's animation with its layer colours, background colour, display and lock
     * modes. The tile scale is relative to the canvas height.
     */
    public final void setNewConfig(OptionEditState config) {
        // Parses synchronously on the caller's thread, with the file name passed as Lottie's cache
        // key.
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonStringSync(config.currentOption.fileJson, config.currentOption.fileName);
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(result.getValue());
        drawable.clearColorFilter();
        ContextExtensionsKt.applyColors(drawable, config.currentOption.layersColors);
        // Color.parseColor throws IllegalArgumentException on a malformed string, leaving the
        // modes, timing and lottieDrawable as they were.
        this.backgroundPaint.setColor(Color.parseColor(config.currentOption.backgroundColor));
        this.displayMode = config.displayMode;
        this.lockMode = config.animationMode;
        // Truncated to int; a composition of 59.9 frames gives frameCount 59.
        this.frameCount = (int) drawable.getComposition().getDurationFrames();
        this.durationMs = (long) drawable.getComposition().getDuration();
        // The config's factor times getMaximumScale for the current canvasHeight, so the height
        // must already be set.
        this.scale = config.scale * ContextExtensionsKt.getMaximumScale(drawable, this.canvasHeight);
        drawable.setScale(this.scale);
        // Assigned last, so a running loop sees the new drawable only after its composition,
        // colours and scale are in place.
        this.lottieDrawable = drawable;
    }

    /**
     * Leaves no drawable, so draw paints the "please set wallpaper" hint.
     */
    public final void clearConfig() {
        this.lottieDrawable = null;
    }

    /**
     * With no drawable it paints the hint once on the caller's thread; otherwise it replaces any
     * running animation with a new AnimationLoop for mode and returns at once.
     */
    public final void draw(SurfaceHolder holder, PlayMode mode) {
        if (this.lottieDrawable == null) {
            Surface surface = holder.getSurface();
            if (surface.isValid()) {
                Canvas lockCanvas = holder.lockCanvas();
                if (lockCanvas != null) {
                    String hint = this.context.getString(R.string.txt_wallpaper_please_set_wallpaper);
                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.WHITE);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTextSize(ContextExtensionsKt.dpToPx(24));
                    textPaint.setAntiAlias(true);
                    Paint blackPaint = new Paint();
                    blackPaint.setColor(Color.BLACK);
                    // The black fill uses canvasWidth and canvasHeight, while the text is centred
                    // on the locked canvas's own size.
                    lockCanvas.drawRect(0.0f, 0.0f, this.canvasWidth, this.canvasHeight, blackPaint);
                    // drawText's y is the baseline, so the text sits just above the vertical
                    // centre.
                    lockCanvas.drawText(hint, lockCanvas.getWidth() / 2, lockCanvas.getHeight() / 2, textPaint);
                    holder.unlockCanvasAndPost(lockCanvas);
                }
            }
            return;
        }
        // STATIC ignores the requested mode and always shows the last frame.
        if (this.lockMode == LockMode.STATIC) {
            mode = PlayMode.LAST_FRAME;
        }
        // The previous animationJob is passed to cancel before a new AnimationLoop is launched and
        // stored in its place.
        Job previousJob = this.animationJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // The Continuation passed is null because launch builds the running copy through create.
        this.animationJob = BuildersKt.launch(this.scope, this.exceptionHandler, CoroutineStart.DEFAULT, new AnimationLoop(mode, holder, null));
    }
}
