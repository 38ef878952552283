/*
 * Paints a diagonal two-colour green gradient over the image view's own content. The shape is a
 * circle whose lower arc bulges below a chord across the full width, or a rectangle when roundness
 * is zero. getRectF derives the bounds from the current size, roundness and the offset roundness
 * minus roundnessStart. The inner outline provider repeats that arithmetic in whole pixels so the
 * outline follows the painted shape, and a fresh provider is installed on each size change.
 */
package com.cyroro.livewall.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.core.content.ContextCompat;

import app.ui.scroll.ContextExtensionsKt;

import com.cyroro.livewall.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

import androidx.appcompat.widget.AppCompatImageView;

public final class ViewWithBackground extends AppCompatImageView {


    public final int lineWidth;
    public final Paint paintLine;
    /**
     * Built on the first getPath call from the size at that moment and then cached, so a later
     * resize leaves the path unchanged.
     */
    public final Lazy pathLazy;
    public float roundness;
    public float roundnessStart;


    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first, so the gradient shape covers it.
        super.onDraw(canvas);
        final Paint gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        int startColor = ContextCompat.getColor(getContext(), R.color.colorGreenGradient1);
        int endColor = ContextCompat.getColor(getContext(), R.color.colorGreenGradient2);
        // Runs at 45 degrees from the top-left corner over two thirds of the width, integer
        // product first: width 300 gives 200 and an end point near (141.4, 141.4); CLAMP keeps the
        // end colour beyond it.
        gradientPaint.setShader(new LinearGradient(0f, 0f, (float) ((getWidth() * 2 / 3) * Math.cos(Math.toRadians(45.0))), (float) (getWidth() * 2 / 3 * Math.sin(Math.toRadians(45.0))),
                new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP));

        if (getRoundness() != 0f) {

                canvas.drawOval(getRectF(), gradientPaint);

        } else {
                canvas.drawRect(getRectF(), gradientPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are frozen in the provider, while the roundness values are read each
        // time the outline is queried.
        setOutlineProvider(new OvalOutlineProvider(w, h));
    }

    public ViewWithBackground(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        lineWidth = ContextExtensionsKt.dpToPx(1);
        Paint paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(lineWidth);

        this.paintLine = paintLine;
        final class PathFactory extends Lambda<Path> implements Function0<Path> {

            PathFactory() {
                super(0);
            }

            @Override
            public Path invoke() {
                Path path = new Path();
                Point topLeft = new Point(0, 0);
                Point topRight = new Point(getWidth(), 0);
                Point bottomRight = new Point(getWidth(), getHeight() / 2);
                Point bottomLeft = new Point(0, getHeight() / 2);
                path.moveTo(topLeft.x, topLeft.y);
                path.lineTo(topRight.x, topRight.y);
                path.lineTo(bottomRight.x, bottomRight.y);
                path.lineTo(bottomLeft.x, bottomLeft.y);
                path.close();
                return path;

            }
        }
        this.pathLazy = LazyKt.lazy(new PathFactory());
        // Equal starting values make the vertical offset used by getRectF and the outline zero.
        this.roundness = ContextExtensionsKt.dpToPx(32);
        this.roundnessStart = ContextExtensionsKt.dpToPx(32);

    }

    public final int getLineWidth() {
        return this.lineWidth;
    }

    public final Paint getPaintLine() {
        return this.paintLine;
    }

    public final Path getPath() {
        return (Path) this.pathLazy.getValue();
    }

    // Bounds of a circle centred on the view whose bottom arc sags by roundness below the chord across the full width
    public final RectF getRectF() {
        // When roundness exceeds roundnessStart this is positive and the shape moves down by that
        // many pixels.
        float diff = -(getRoundnessStart() - getRoundness());
        if (getRoundness() != 0f) {
            float sag = getRoundness();
            float chordY = getHeight() - sag;
            int halfWidth = getWidth()/2;
            float twiceSag = 2 * getRoundness();
            // This is halfWidth² - sag², with the first product in int arithmetic. An odd width
            // drops the half pixel: a width of 401 gives 200 * 200.
            float squaresDiff = getWidth() / 2 * halfWidth - sag * sag;
            // This is the distance from the circle centre to the chord; adding sag gives the radius.
            float centreToChord = squaresDiff/twiceSag;
            float radius = centreToChord + sag;
            // The circle stays centred horizontally, so overhang is how far it reaches past each
            // side. Example: width 400, height 300, roundness 100 gives chordY 200, centreToChord
            // 150, radius 250, overhang 50 and bounds (-50, -200, 450, 300). A sag above half the
            // width makes centreToChord negative, putting the centre below the chord, but the
            // radius stays positive.
            float overhang = radius - getWidth() / 2f;


            float X1 = -overhang;
            // The centre sits at chordY - centreToChord; subtracting the radius gives the top.
            float Y1 = chordY - (2 * centreToChord + sag) + diff;
            float X2 = X1 + 2 * radius;
            float Y2 = chordY + sag + diff;
            return new RectF(X1, Y1, X2, Y2);
        } else {
            // Here only the bottom edge takes the offset, while the oval branch shifts top and
            // bottom together.
            return new RectF(0f, 0f, getWidth(), getHeight() + diff);
        }
    }


    public final float getRoundness() {
        return this.roundness;
    }

    public final float getRoundnessStart() {
        return this.roundnessStart;
    }

    public final void setRoundness(float f) {
        this.roundness = f;
    }

    public final void setRoundnessStart(float f) {
        this.roundnessStart = f;
    }

    @TargetApi(21)
    public final class OvalOutlineProvider extends ViewOutlineProvider {
        public int height;
        public int width;

        public OvalOutlineProvider(int w, int h) {
            this.width = w;
            this.height = h;
        }

        @Override
        public void getOutline(View view, Outline outline) {

            float diff = -(getRoundnessStart() - getRoundness());
            // Roundness zero draws the rectangle of getRectF, and the oval below would divide by it.
            if (getRoundness() == 0f) {
                outline.setRect(0, 0, width, MathKt.roundToInt(height + diff));
                return;
            }
            float sag = getRoundness();
            float chordY = height - sag;
            int halfWidth = width/2;

            float twiceSag = (2.0f * getRoundness()) ;
            float squaresDiff = width / 2 * halfWidth - sag * sag;
            float centreToChord = (squaresDiff/twiceSag);
            float radius = centreToChord + sag;
            float overhang = radius - width / 2f;

            float X1 = -overhang;
            // left negates the rounded overhang instead of rounding X1; roundToInt sends ties
            // upward, so an overhang of 2.5 gives -3 where rounding -2.5 would give -2.
            int left = -MathKt.roundToInt(overhang);


            float Y1 = (chordY - (2 * centreToChord + sag)) + diff;
            int top = MathKt.roundToInt(Y1);


            float X2 = X1 + 2 * radius;
            int right = MathKt.roundToInt(X2);

            float Y2 =  chordY + sag + diff;

            int bottom = MathKt.roundToInt(Y2);


            outline.setOval(new Rect(left, top, right, bottom));

        }
    }

}
