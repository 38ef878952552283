/*
 * Click callback that DonationsObserver builds for each donation row. It takes the selected
 * UniversalPurchase and starts the purchase flow through the current BillingManager, using the
 * observer's SettingsActivity as the host activity.
 */
package app.collection;

import com.cyroro.livewall.activities.SettingsActivity;

import app.billing2.BillingInit;
import app.billing2.BillingManager;
import app.billing2.UniversalPurchase;

public final class PurchaseSelectedListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<UniversalPurchase, kotlin.Unit> {
    public final DonationsObserver owner;

    public PurchaseSelectedListener(DonationsObserver donationsObserver) {
        super(1);
        this.owner = donationsObserver;
    }

    @Override
    public kotlin.Unit invoke(UniversalPurchase obj) {
        UniversalPurchase it = (UniversalPurchase) obj;
        // A null purchase fails here, before billing is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        BillingManager manager = BillingInit.currentManager;
        // If billing was never initialised, this throws instead of launching a purchase.
        if (manager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("currentManager");
            throw null;
        }
        SettingsActivity settingsActivity = this.owner.activity;
        manager.launchPurchase(settingsActivity, it);
        return kotlin.Unit.INSTANCE;
    }
}
