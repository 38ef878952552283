/*
 * Measures RecyclerView children and the list itself along the x axis, so that PageSnapHelper can
 * work on a horizontal list through the OrientationHelper type. Child edges include the decoration
 * insets plus the left and right margins. The usable space is the width minus the left and right
 * padding.
 */
package app.util.dimen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalOrientationHelper extends OrientationHelper {
    public int getTotalSpace() {
        return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
    }

    public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    /**
     * Outer right edge: the decorated right plus the right margin, so it is consistent with
     * getDecoratedStart and getDecoratedMeasurement.
     */
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedRight(view)+layoutParams.rightMargin;
    }

    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view)+layoutParams.leftMargin+layoutParams.rightMargin;
    }

    /**
     * Subtracting the margin gives the outer left edge. For example, a decorated left of 100 with
     * an 8 px margin gives 92.
     */
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedLeft(view) -layoutParams.leftMargin;
    }

    public int getStartAfterPadding() {
        return layoutManager.getPaddingLeft();
    }
}
