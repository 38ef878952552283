/*
 * Draws one still frame of a Lottie animation, parsed from a cache option's JSON, into a new ARGB
 * bitmap of the requested size. renderWallpaper parses and colours the animation, picks its scale
 * and prepares a background paint. drawPattern then fills the background and places frames in one
 * of three layouts, chosen by the display mode's ordinal. drawAt draws one frame at an offset and
 * undoes the translation, so each placement starts from the same origin.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.mode.DisplayMode;
import app.ui.scroll.ContextExtensionsKt;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class WallpaperRenderer {
    /**
     * Each call builds a fresh drawable, composition and bitmap, and hands the bitmap to the
     * caller. Width and height must be positive, or Bitmap.createBitmap throws.
     */
    public final Bitmap renderWallpaper(
            CacheOption cacheOption,
            DisplayMode displayMode,
            boolean dimmed,
            int width,
            int height
    ) {
        LottieDrawable lottie = new LottieDrawable();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonStringSync(
                cacheOption.fileJson,
                cacheOption.fileName
        );
        Intrinsics.checkNotNullExpressionValue(result, "LottieCompositionFactory\u2026ileJson, option.fileName)");
        lottie.setComposition(result.getValue());
        float scale = ContextExtensionsKt.getMaximumScale(lottie, height);
        lottie.clearColorFilter();
        ContextExtensionsKt.applyColors(lottie, cacheOption.layersColors);
        // Dimming only shrinks frames to 30% of the chosen scale, so more tiles fit; it changes no
        // colour.
        float scaleFactor = dimmed ? 0.3f : 1f;
        Paint paintBackground = new Paint();
        String backgroundColor = cacheOption.backgroundColor;
        // A missing background colour falls back to white. A string that Color.parseColor cannot
        // read throws IllegalArgumentException.
        if (backgroundColor == null) {
            backgroundColor = "#ffffff";
        }
        paintBackground.setColor(Color.parseColor(backgroundColor));
        drawPattern(lottie, canvas, scale, scaleFactor, paintBackground, width, height, displayMode);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }

    /**
     * Moves the origin to (x, y), draws the drawable at its bounds and moves back, so calls don't
     * add up. Negative offsets leave part of a frame off the canvas, where it is clipped.
     */
    public final void drawAt(LottieDrawable lottie, Canvas canvas, int x, int y) {
        Intrinsics.checkNotNullParameter(lottie, "$this$drawOnCanvas");
        Intrinsics.checkNotNullParameter(canvas, "convas");
        float dx = x;
        float dy = y;
        canvas.translate(dx, dy);
        lottie.draw(canvas);
        canvas.translate(-dx, -dy);
    }

    private void drawPattern(
            LottieDrawable lottieDrawable,
            Canvas canvas,
            float scale,
            float scaleFactor,
            Paint paintBackground,
            int width,
            int height,
            DisplayMode displayMode
    ) {
        Intrinsics.checkNotNullParameter(lottieDrawable, "lottieDrawable");
        Intrinsics.checkNotNullParameter(canvas, "convas");
        Intrinsics.checkNotNullParameter(paintBackground, "paintBackground");
        Intrinsics.checkNotNullParameter(displayMode, "display_mode");

        // Fixes the animation at one progress value, so every placed frame shows the same still
        // image.
        lottieDrawable.setProgress(100f);
        lottieDrawable.setScale(scale * scaleFactor);
        canvas.save();
        canvas.drawRect(0f, 0f, width, height, paintBackground);
        // These are read after setScale, so the tile size is the scaled frame size. A size of zero
        // makes the divisions in cases 0 and 2 throw ArithmeticException.
        int currentFrameWidth = lottieDrawable.getMinimumWidth();
        int currentFrameHeight = lottieDrawable.getMinimumHeight();

        // Ordinal 0 tiles, 1 centres a single frame and 2 draws a checkerboard. Any other ordinal
        // leaves only the background.
        switch (displayMode.ordinal()) {
            case 0:
                // Tile frames over the whole canvas
                int colNumber = width / currentFrameWidth;
                int rowNumber = height / currentFrameHeight;
                // The count of whole frames grows so partial frames cover both edges. An oversized
                // frame gives 1 column, exactly one fitting gives 3, more get one extra. Example:
                // width 1080 and frame 400 give 2, raised to 3; offsetX = -(1200 - 1080) / 2 =
                // -60, so columns start at -60, 340 and 740.
                if (currentFrameWidth > width) {
                    colNumber = 1;
                } else if (colNumber == 1) {
                    colNumber = 3;
                } else {
                    colNumber += 1;
                }
                // Rows follow the same rule as columns, with the branches in another order.
                if (currentFrameHeight > height) {
                    rowNumber = 1;
                } else if (rowNumber != 1) {
                    rowNumber += 1;
                } else {
                    rowNumber = 3;
                }
                // The negative offset centres the grid by splitting its overflow evenly; integer
                // division truncates an odd overflow toward zero.
                int offsetX = -(colNumber * currentFrameWidth - width) / 2;
                int offsetY = -(rowNumber * currentFrameHeight - height) / 2;
                int rowLastIndex = rowNumber - 1;
                if (0 <= rowLastIndex) {
                    int rowIndex = 0;
                    while (true) {
                        float currentY = (float) rowIndex * currentFrameHeight + offsetY;
                        int colLastIndex = colNumber - 1;
                        if (0 <= colLastIndex) {
                            for (int colIndex = 0; ; colIndex++) {
                                float currentX = (float) colIndex * currentFrameWidth + offsetX;
                                int x = MathKt.roundToInt(currentX);
                                int y = MathKt.roundToInt(currentY);
                                drawAt(lottieDrawable, canvas, x, y);

                                if (colIndex == colLastIndex) break;
                            }
                        }
                        if (rowIndex == rowLastIndex) break;
                        else rowIndex++;
                    }
                }
                break;
            // Example: width 1080 and frame 400 put the left edge at 340. A frame larger than the
            // canvas gets a negative offset and overhangs both sides equally.
            case 1:
                // Single frame in the center
                drawAt(
                        lottieDrawable,
                        canvas,
                        (width - currentFrameWidth) / 2,
                        (height - currentFrameHeight) / 2
                );
                break;
            // Counts and offsets come out the same as in case 0.
            case 2:
                // Checkerboard: only every other cell is drawn
                int chessColNumber = width / currentFrameWidth;
                int chessRowNumber = height / currentFrameHeight;
                if (currentFrameWidth > width) {
                    chessColNumber = 1;
                } else if (chessColNumber == 1) {
                    chessColNumber = 3;
                } else {
                    chessColNumber = 1 + chessColNumber;
                }
                if (currentFrameHeight > height) {
                    chessRowNumber = 1;
                } else if (chessRowNumber == 1) {
                    chessRowNumber = 3;
                } else {
                    chessRowNumber = 1 + chessRowNumber;
                }

                int chessOffsetX = -(chessColNumber * currentFrameWidth - width) / 2;
                int chessOffsetY = -(chessRowNumber * currentFrameHeight - height) / 2;
                int lastPosition = chessRowNumber - 1;
                if (0 <= lastPosition) {
                    for (int position = 0; ; position++) {
                        float currentY = (float) position * currentFrameHeight + chessOffsetY;
                        boolean isEvenRow = position % 2 == 0;
                        int colLastIndex = chessColNumber - 1;
                        if (0 <= colLastIndex) {
                            for (int colIndex = 0; ; colIndex++) {
                                boolean isEvenCol = colIndex % 2 == 0;
                                float currentX = (float) colIndex * currentFrameWidth + chessOffsetX;
                                // A cell is drawn when row plus column is even: (0,0), (0,2) and
                                // (1,1) are drawn, while (0,1) and (1,0) are skipped.
                                boolean shouldDraw = isEvenRow ? isEvenCol : !isEvenCol;
                                if (shouldDraw) {
                                    int x = MathKt.roundToInt(currentX);
                                    int y = MathKt.roundToInt(currentY);
                                    drawAt(lottieDrawable, canvas, x, y);
                                }

                                if (colIndex == colLastIndex) break;
                            }
                        }

                        if (position == lastPosition) break;
                    }
                }
                break;
        }

        // Pairs with save() above, so the canvas state is back where it started.
        canvas.restore();
    }
}
