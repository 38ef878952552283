package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.mode.DisplayMode;
import app.ui.scroll.ContextExtensionsKt;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class WallpaperRenderer {
    /**
     * Returns a new width×height ARGB_8888 bitmap. Bitmap.createBitmap rejects a width or height
     * of zero or less.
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
        LottieResult result = LottieCompositionFactory.fromJsonStringSync(
                cacheOption.fileJson,
                cacheOption.fileName
        );
        Intrinsics.checkNotNullExpressionValue(result, "LottieCompositionFactory\u2026ileJson, option.fileName)");
        lottie.setComposition((com.airbnb.lottie.LottieComposition) result.getValue());
        float scale = ContextExtensionsKt.getMaximumScale(lottie, height);
        lottie.clearColorFilter();
        ContextExtensionsKt.applyColors(lottie, cacheOption.layersColors);
        // The value is passed to drawPattern, where it multiplies scale. It does not go to any
        // Paint.
        float alpha = dimmed ? 0.3f : 1f;
        Paint paintBackground = new Paint();
        String backgroundColor = cacheOption.backgroundColor;
        // A null background falls back to white. Color.parseColor throws IllegalArgumentException
        // on a string it cannot parse.
        if (backgroundColor == null) {
            backgroundColor = "#ffffff";
        }
        paintBackground.setColor(Color.parseColor(backgroundColor));
        drawPattern(lottie, canvas, scale, alpha, paintBackground, width, height, displayMode);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }

    /**
     * Translates by the offset, draws, then translates back. This leaves the canvas origin
     * unchanged for the next cell.
     */
    public final void drawAt(LottieDrawable lottie, Canvas canvas, int x, int y) {
        Intrinsics.checkNotNullParameter(lottie, "$this$drawOnCanvas");
        Intrinsics.checkNotNullParameter(canvas, "convas");
        float last_x = x;
        float last_y = y;
        canvas.translate(last_x, last_y);
        lottie.draw(canvas);
        canvas.translate(-last_x, -last_y);
    }

    private void drawPattern(
            LottieDrawable lottieDrawable,
            Canvas convas,
            float scale,
            float alpha,
            Paint paintBackground,
            int width,
            int height,
            DisplayMode display_mode
    ) {
        Intrinsics.checkNotNullParameter(lottieDrawable, "lottieDrawable");
        Intrinsics.checkNotNullParameter(convas, "convas");
        Intrinsics.checkNotNullParameter(paintBackground, "paintBackground");
        Intrinsics.checkNotNullParameter(display_mode, "display_mode");

        lottieDrawable.setProgress(100f);
        lottieDrawable.setScale(scale * alpha);
        // Paired with the restore() at the end, so the caller's canvas state survives whatever is
        // drawn in between.
        convas.save();
        convas.drawRect(0f, 0f, (float) width, (float) height, paintBackground);
        // Used as divisors in the tiled modes. A frame of zero width or height throws
        // ArithmeticException there.
        int currentFrameWidth = lottieDrawable.getMinimumWidth();
        int currentFrameHeight = lottieDrawable.getMinimumHeight();

        // Cases depend on the declaration order of DisplayMode. Any other ordinal draws only the
        // background.
        switch (display_mode.ordinal()) {
            case 0:
                // Tile frames over the whole canvas
                int colNumber = width / currentFrameWidth;
                int rowNumber = height / currentFrameHeight;
                if (currentFrameWidth > width) {
                    colNumber = 1;
                } else if (colNumber == 1) {
                    colNumber = 3;
                } else {
                    colNumber += 1;
                }
                // Rows follow the same rule as columns, with the branches written in a different
                // order.
                if (currentFrameHeight > height) {
                    rowNumber = 1;
                } else if (rowNumber != 1) {
                    rowNumber += 1;
                } else {
                    rowNumber = 3;
                }
                int offsetX = -(colNumber * currentFrameWidth - width) / 2;
                int offsetY = -(rowNumber * currentFrameHeight - height) / 2;
                int rowLastIndex = rowNumber - 1;
                if (0 <= rowLastIndex) {
                    int rowIndex = 0;
                    while (true) {
                        // Covers rowNumber×colNumber cells. Both loops stop on the last index
                        // instead of a loop condition.
                        float currentY = (float) rowIndex * currentFrameHeight + offsetY;
                        int colLastIndex = colNumber - 1;
                        if (0 <= colLastIndex) {
                            for (int colIndex = 0; ; colIndex++) {
                                float currentX = (float) colIndex * currentFrameWidth + offsetX;
                                // Cell positions are float until this point and are rounded to
                                // whole pixels only for drawing.
                                int x = MathKt.roundToInt(currentX);
                                int y = MathKt.roundToInt(currentY);
                                drawAt(lottieDrawable, convas, x, y);

                                if (colIndex == colLastIndex) break;
                            }
                        }
                        if (rowIndex == rowLastIndex) break;
                        else rowIndex++;
                    }
                }
                break;
            // A frame larger than the canvas gives negative offsets, so it overhangs both edges by
            // the same amount.
            case 1:
                // Single frame in the center
                drawAt(
                        lottieDrawable,
                        convas,
                        (width - currentFrameWidth) / 2,
                        (height - currentFrameHeight) / 2
                );
                break;
            case 2:
                // Checkerboard: only every other cell is drawn
                int colNumber_step2 = width / currentFrameWidth;
                int rowNumber_step2 = height / currentFrameHeight;
                if (currentFrameWidth > width) {
                    colNumber_step2 = 1;
                } else if (colNumber_step2 == 1) {
                    colNumber_step2 = 3;
                } else {
                    colNumber_step2 = 1 + colNumber_step2;
                }
                if (currentFrameHeight > height) {
                    rowNumber_step2 = 1;
                } else if (rowNumber_step2 == 1) {
                    rowNumber_step2 = 3;
                } else {
                    rowNumber_step2 = 1 + rowNumber_step2;
                }

                int offsetX_step2 = -(colNumber_step2 * currentFrameWidth - width) / 2;
                int offsetY_step2 = -(rowNumber_step2 * currentFrameHeight - height) / 2;
                int lastPosition = rowNumber_step2 - 1;
                if (0 <= lastPosition) {
                    for (int position = 0; ; position++) {
                        float newCenterY = (float) position * currentFrameHeight + offsetY_step2;
                        // A cell is drawn when its row and column parity match, so (0,0) is always
                        // drawn. A 3×3 grid draws 5 cells.
                        boolean isEvenRow = position % 2 == 0;
                        int lastRow = colNumber_step2 - 1;
                        if (0 <= lastRow) {
                            for (int colIndex = 0; ; colIndex++) {
                                boolean isEvenCol = colIndex % 2 == 0;
                                float newCenterX = (float) colIndex * currentFrameWidth + offsetX_step2;
                                boolean shoudnPrintElement = isEvenRow ? isEvenCol : !isEvenCol;
                                if (shoudnPrintElement) {
                                    int x = MathKt.roundToInt(newCenterX);
                                    int y = MathKt.roundToInt(newCenterY);
                                    drawAt(lottieDrawable, convas, x, y);
                                }

                                if (colIndex == lastRow) break;
                            }
                        }

                        if (position == lastPosition) break;
                    }
                }
                break;
        }

        convas.restore();
    }
}
