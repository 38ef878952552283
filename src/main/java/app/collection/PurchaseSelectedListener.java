package app.collection;

import com.cyroro.livewall.activities.SettingsActivity;

import app.billing2.BillingInit;
import app.billing2.BillingManager;
import app.billing2.UniversalPurchase;

public final class PurchaseSelectedListener extends n.o.c.i implements n.o.b.l_2<UniversalPurchase, n.k_2> {
    public final DonationsObserver owner;

    public PurchaseSelectedListener(DonationsObserver donationsObserver) {
        super(1);
        this.owner = donationsObserver;
    }

    @Override
    public Object f(Object obj) {
        UniversalPurchase it = (UniversalPurchase) obj;
        n.o.c.h_2.d(it, "it");
        // The billing manager is read at click time; if it was never set, the click ends in a
        // throw.
        BillingManager manager = BillingInit.currentManager;
        if (manager == null) {
            n.o.c.h_2.h("currentManager");
            throw null;
        }
        SettingsActivity settingsActivity = this.owner.activity;
        // The settings activity hosts the purchase flow started for the tapped item.
        manager.launchPurchase(settingsActivity, it);
        return n.k_2.a;
    }
}
