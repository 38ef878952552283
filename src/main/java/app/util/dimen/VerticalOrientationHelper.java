/*
 * Measures RecyclerView children and the list itself along the y axis, so that PageSnapHelper can
 * handle vertical lists through the OrientationHelper type. Child edges include the decoration
 * insets plus the top and bottom margins. The usable space is the height minus the top and bottom
 * padding.
 */
package app.util.dimen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalOrientationHelper extends OrientationHelper {
    public int getTotalSpace() {
        return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
    }

    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    /**
     * Outer bottom edge: the decorated bottom plus the bottom margin, consistent with
     * getDecoratedStart and getDecoratedMeasurement.
     */
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedBottom(view)+layoutParams.bottomMargin;
    }

    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view)+layoutParams.topMargin+layoutParams.bottomMargin;
    }

    /**
     * Subtracting the margin gives the outer top edge. For example, a decorated top of 50 with a
     * 10 px margin gives 40.
     */
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedTop(view) - layoutParams.topMargin;
    }

    public int getStartAfterPadding() {
        return layoutManager.getPaddingTop();
    }
}
