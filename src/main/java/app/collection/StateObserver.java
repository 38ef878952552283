/*
 * Drives the collection screen's pull-to-refresh spinner from the view model's LoadState. One
 * state turns the spinner on, and the others that are handled turn it off, with a connection-error
 * toast for one and an update dialog for another. States are told apart only by ordinal, so the
 * order of the constants in CollectionViewModel.LoadState decides which branch each state takes.
 */
package app.collection;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseDialogFragment;
import app.ui.scroll.ContextExtensionsKt;
import app.dialog.UpdateDialog;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.CollectionActivity;

import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observe for state
 */
public final class StateObserver<T> implements Observer<T> {
    public final CollectionActivity activity;

    @Override
    public void onChanged(Object obj) {
        CollectionViewModel.LoadState state = (CollectionViewModel.LoadState) obj;
        Log.i("set state screen", "state" + state);
        // A null state is logged and otherwise ignored.
        if (state != null) {
            int ordinal = state.ordinal();
            // Ordinal 1 shows the spinner. Ordinal 0 and any ordinal above 4 match no branch and
            // leave the spinner as it is.
            if (ordinal == 1) {
                // The not-null check throws if findViewCached finds no swipe layout in the
                // activity.
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.activity.findViewCached(R.id.swipe_layout);
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipe_layout");
                swipeRefreshLayout.setRefreshing(true);
            } else if (ordinal != 2) {
                if (ordinal == 3) {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.activity.findViewCached(R.id.swipe_layout);
                    Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipe_layout");
                    swipeRefreshLayout.setRefreshing(false);
                    // Ordinal 3 hides the spinner and shows a fixed English toast.
                    ContextExtensionsKt.toast(this.activity, "Connection error");
                } else if (ordinal == 4) {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.activity.findViewCached(R.id.swipe_layout);
                    Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipe_layout");
                    swipeRefreshLayout.setRefreshing(false);
                    CollectionActivity collectionActivity = this.activity;
                    Objects.requireNonNull(collectionActivity);
                    // Ordinal 4 hides the spinner and shows a new UpdateDialog each time this
                    // state arrives, with ShowDialogAction as its action.
                    BaseDialogFragment dialog = new UpdateDialog(new ShowDialogAction(collectionActivity));
                    FragmentManager supportFragmentManager = collectionActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    dialog.show(supportFragmentManager, "TAG");
                }
            } else {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.activity.findViewCached(R.id.swipe_layout);
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipe_layout");
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public StateObserver(CollectionActivity activity) {
        this.activity = activity;
    }
}
