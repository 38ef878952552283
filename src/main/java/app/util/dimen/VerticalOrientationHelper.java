package app.util.dimen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures children along the vertical axis. Decorated start subtracts the top margin, decorated
 * end adds the bottom margin and decorated measurement adds both, so margins count as part of each
 * item.
 */
public class VerticalOrientationHelper extends OrientationHelper {
    public int getTotalSpace() {
        return layoutManager.q - layoutManager.Q() - layoutManager.N();
    }

    public VerticalOrientationHelper(RecyclerView.m_2 layoutManager) {
        super(layoutManager, null);
    }

    public int getDecoratedEnd(View view) {
        RecyclerView.n_2 layoutParams = (RecyclerView.n_2) view.getLayoutParams();
        return layoutManager.B(view)+layoutParams.bottomMargin;
    }

    public int getDecoratedMeasurement(View view) {
        RecyclerView.n_2 layoutParams = (RecyclerView.n_2) view.getLayoutParams();
        return layoutManager.E(view)+layoutParams.topMargin+layoutParams.bottomMargin;
    }

    public int getDecoratedStart(View view) {
        RecyclerView.n_2 layoutParams = (RecyclerView.n_2) view.getLayoutParams();
        return layoutManager.H(view) - layoutParams.topMargin;
    }

    public int getStartAfterPadding() {
        return layoutManager.Q();
    }
}
