package com.cyroro.livewall.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.math.MathKt;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws a gradient-filled oval, or a rectangle when roundness is zero, and gives the view an
 * outline with the same oval.
 */
public final class ViewWithBackground extends AppCompatImageView {


    public final int lineWith;
    public final Paint paintLine;
    public final Lazy path$delegate;
    public float roundness;
    public float roundnessStart;


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Paint paintTransparent = new Paint();
        paintTransparent.setAntiAlias(true);
        int startColor = ContextCompat.getColor(getContext(), R.color.colorGreenGradient1);
        int endColor = ContextCompat.getColor(getContext(), R.color.colorGreenGradient2);
        // The gradient runs from the top-left corner at 45° for two thirds of the width. With
        // width 900 it ends near (424, 424), and CLAMP holds the end colour beyond that.
        // getWidth() * 2 / 3 is integer division.
        paintTransparent.setShader(new LinearGradient(0f, 0f, (float) ((getWidth() * 2 / 3) * Math.cos(Math.toRadians(45.0))), (float) (getWidth() * 2 / 3 * Math.sin(Math.toRadians(45.0))),
                new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP));

        if (getRoundness() != 0f) {

                canvas.drawOval(getRectF(), paintTransparent);

        } else {
                canvas.drawRect(getRectF(), paintTransparent);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The provider keeps w and h as fields, so a new one is built on every size change to
        // match the new size.
        setOutlineProvider(new OvalOutlineProvider(w, h));
    }

    public ViewWithBackground(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        lineWith = ContextExtensionsKt.dpToPx(1);
        Paint paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(lineWith);
        int[] colorsLine = {Color.RED, Color.BLACK};
        new LinearGradient(0, 0, getMeasuredWidth(), 0, colorsLine, null, Shader.TileMode.CLAMP);

        this.paintLine = paintLine;
        // Builds the top half of the view as a closed rectangle. getPath returns this Lazy's
        // value, so width and height are read once, when the path is first asked for. Later size
        // changes do not reshape it.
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
                path.moveTo((float) topLeft.x, (float) topLeft.y);
                path.lineTo((float) topRight.x, (float) topRight.y);
                path.lineTo((float) bottomRight.x, (float) bottomRight.y);
                path.lineTo((float) bottomLeft.x, (float) bottomLeft.y);
                path.close();
                return path;

            }
        }
        this.path$delegate = LazyKt.lazy(new PathFactory());
        // Both start at 32dp, so diff in getRectF and in the outline stays zero until setRoundness
        // moves roundness away from roundnessStart.
        this.roundness = ContextExtensionsKt.dpToPx(32);
        this.roundnessStart = ContextExtensionsKt.dpToPx(32);

    }

    public final int getLineWith() {
        return this.lineWith;
    }

    public final Paint getPaintLine() {
        return this.paintLine;
    }

    public final Path getPath() {
        return (Path) this.path$delegate.getValue();
    }

    // Bounds of a circle centred on the view whose bottom arc sags by roundness below the chord across the full width
    public final RectF getRectF() {
        // diff = roundness - roundnessStart moves the whole shape vertically by how far roundness
        // has moved from its start value.
        float diff = -(getRoundnessStart() - getRoundness());
        if (getRoundness() != 0f) {
            float Rr = getRoundness();
            float Hr = getHeight() - Rr;
            int L = getWidth()/2;
            float shageDivis = 2 * getRoundness();
            // This is L² - R², with the first product in int arithmetic. An odd width drops the
            // half pixel: a width of 401 gives 200 * 200.
            float LL = getWidth() / 2 * L - Rr * Rr;
            // This is the distance from the circle centre to the chord, so Xr below is the radius.
            float hBesShafta = LL/shageDivis;
            float Xr = hBesShafta + Rr;
            float Dt = Xr - getWidth() / 2f;


            float X1 = -Dt;
            float Y1 = Hr - (2 * hBesShafta + Rr) + diff;
            float X2 = X1 + 2 * Xr;
            float Y2 = Hr + Rr + diff;
            // Example: width 400, height 500, roundness 100 and diff 0 give radius 250 and the
            // oval (-50, 0, 450, 500). It crosses x = 0 and x = 400 at y = 400, which is roundness
            // above the bottom.
            RectF rect = new RectF(X1, Y1, X2, Y2);

            return rect;
        } else {
            // With roundness zero, diff is -roundnessStart, so the bottom edge sits roundnessStart
            // above the height.
            RectF rect = new RectF(0f, 0f, getWidth(), getHeight() + diff);
            return rect;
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
            float Rr = getRoundness();
            float Hr = height - Rr;
            int L = width/2;

            float shageDivis = (2.0f * getRoundness()) ;
            float LL = width / 2 * L - Rr * Rr;
            float hBesShafta = (LL/shageDivis);
            float Xr = hBesShafta + Rr;
            float Dt = Xr - width / 2f;

            float X1 = -Dt;
            int Left = -MathKt.roundToInt(Dt);


            float Y1 = (Hr - (2 * hBesShafta + Rr)) + diff;
            int Top = MathKt.roundToInt(Y1);


            float X2 = X1 + 2 * Xr;
            int Right = MathKt.roundToInt(X2);

            float Y2 =  Hr + Rr + diff;

            int Bottom = MathKt.roundToInt(Y2);


            outline.setOval(new Rect(Left, Top, Right, Bottom));

        }
    }

}
