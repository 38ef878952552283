/*
 * A FrameLayout measured as a square: onMeasure passes the height spec for both dimensions, so the
 * parent's width spec is ignored.
 */
package com.cyroro.livewall.view.ratio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GridViewItem extends FrameLayout {
    public GridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
