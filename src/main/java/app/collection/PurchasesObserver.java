/*
 * Mirrors the billing purchase status into the activity's prefs: HAS_PURCHASES sets pro to true,
 * and any other status, including null, sets it false. The pro layout is then refreshed.
 */
package app.collection;

import app.billing2.PurchaseStatus;

import com.cyroro.livewall.activities.MainActivity;

public final class PurchasesObserver<T> implements androidx.lifecycle.Observer {
    public final MainActivity activity;

    public PurchasesObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onChanged(Object o) {
        PurchaseStatus status = (PurchaseStatus) o;
        this.activity.getPrefs().setPro(status == PurchaseStatus.HAS_PURCHASES);
        this.activity.updateProLayout();
    }
}
