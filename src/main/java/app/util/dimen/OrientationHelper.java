/*
 * Abstract view of one axis of a RecyclerView.LayoutManager. Subclasses measure children and the
 * padded container along that axis. The layout manager is stored once, and PageSnapHelper compares
 * it by identity to decide whether a cached helper can be reused.
 */
package app.util.dimen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {
    public final RecyclerView.LayoutManager layoutManager;

    public abstract int getTotalSpace();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getStartAfterPadding();

    OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // The second parameter is unused.
    public OrientationHelper(RecyclerView.LayoutManager layoutManager, HorizontalOrientationHelper marker) {
        this(layoutManager);
    }
}
