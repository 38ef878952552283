package app.collection;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.options.CollectionAdapter;
import app.ui.options.WallpaperDiffCallback;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.CollectionActivity;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observe for data and update
 */
public final class ListUpdateObserver<T> implements Observer<T> {
    public final CollectionActivity activity;

    /**
     * Diffs the adapter's current items against the new list, sends the resulting updates to the
     * adapter, and then replaces the items. A null list is ignored.
     */
    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        if (list != null) {
            // Read before wallpapers is replaced, for the item-count check at the end.
            int size = this.activity.getAdapter().wallpapers.size();
            CollectionAdapter adapter = this.activity.getAdapter();
            Objects.requireNonNull(adapter);
            Intrinsics.checkNotNullParameter(list, "value");
            WallpaperDiffCallback diffCallback = new WallpaperDiffCallback(adapter.wallpapers, list);

            DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(adapter);
            // wallpapers is replaced only after dispatch, because the diff was computed against the
            // old contents.
            adapter.wallpapers.clear();
            adapter.wallpapers.addAll(list);
            // Scrolls only when the item count changed. Without a layout manager it only logs.
            if (size != list.size()) {
                RecyclerView recyclerView = (RecyclerView) this.activity.findViewCached(R.id.recyclerview);
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    public ListUpdateObserver(CollectionActivity activity) {
        this.activity = activity;
    }
}
