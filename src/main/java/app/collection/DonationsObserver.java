/*
 * Rebuilds the donations list in SettingsActivity each time a new purchase list is emitted. It
 * looks up the rv_donations RecyclerView, fills a fresh PurchaseAdapter with the list and installs
 * that adapter; taps on a row go to PurchaseSelectedListener.
 */
package app.collection;

import androidx.recyclerview.widget.RecyclerView;

import com.cyroro.livewall.activities.SettingsActivity;

import app.base.BaseListAdapter;
import app.billing2.UniversalPurchase;
import app.ui.options.PurchaseAdapter;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class DonationsObserver<T> implements Observer {
    public final SettingsActivity activity;

    public DonationsObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onChanged(Object o) {
        // The emitted value must be an ArrayList; a null value fails the non-null check before
        // setItems runs.
        ArrayList it = (ArrayList) o;
        RecyclerView recyclerView = (RecyclerView) this.activity.findViewCached(com.cyroro.livewall.R.id.rv_donations);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_donations");
        // A new adapter is built for each emission, so the previous one is replaced rather than
        // updated.
        BaseListAdapter<UniversalPurchase, ?> adapter = new PurchaseAdapter(this.activity, new PurchaseSelectedListener(this));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        adapter.setItems(it);
        recyclerView.setAdapter(adapter);
    }
}
