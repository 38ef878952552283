package app.util.dimen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures children along the horizontal axis. Decorated start subtracts the left margin,
 * decorated end adds the right margin and decorated measurement adds both, so margins count as
 * part of each item.
 */
public class HorizontalOrientationHelper extends OrientationHelper {
    public int getTotalSpace() {
        return layoutManager.p - layoutManager.O() - layoutManager.P();
    }

    public HorizontalOrientationHelper(RecyclerView.m_2 layoutManager) {
        super(layoutManager, null);
    }

    public int getDecoratedEnd(View view) {
        RecyclerView.n_2 layoutParams = (RecyclerView.n_2) view.getLayoutParams();
        return layoutManager.G(view)+layoutParams.rightMargin;
    }

    public int getDecoratedMeasurement(View view) {
        RecyclerView.n_2 layoutParams = (RecyclerView.n_2) view.getLayoutParams();
        return layoutManager.F(view)+layoutParams.leftMargin+layoutParams.rightMargin;
    }

    public int getDecoratedStart(View view) {
        RecyclerView.n_2 layoutParams = (RecyclerView.n_2) view.getLayoutParams();
        return layoutManager.D(view) -layoutParams.leftMargin;
    }

    public int getStartAfterPadding() {
        return layoutManager.O();
    }
}
