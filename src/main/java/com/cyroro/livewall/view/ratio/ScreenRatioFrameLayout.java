/*
 * A FrameLayout that measures itself as the largest box with the ratio ratioWidth:ratioHeight
 * (9:16 by default) that fits inside the size its parent offers, and passes that box on as exact
 * specs.
 */
package com.cyroro.livewall.view.ratio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScreenRatioFrameLayout extends FrameLayout {

    public int ratioWidth;
    public int ratioHeight;

    public ScreenRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultRatio();
    }

    public final void applyDefaultRatio() {
        this.ratioWidth = 9;
        this.ratioHeight = 16;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are used; the spec modes are ignored.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        // Fit the largest box with the configured ratio into the available space
        if (w * ratioHeight / ratioWidth > h) {
            // Height limits the box here: for 1080×1500 offered, 1080*16/9 = 1920 > 1500, so it is
            // 1500 high and 9*1500/16 = 843 wide.
            height = h;
            width = ratioWidth * height / ratioHeight;
        } else {
            // Width limits the box here: 1080×2400 gives 1080 wide and 1920 high.
            width = w;
            height = width * ratioHeight / ratioWidth;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
