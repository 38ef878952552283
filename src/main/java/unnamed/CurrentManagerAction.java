package unnamed;

import com.cyroro.livewall.activities.EditActivity;

import app.billing2.BillingInit;
import app.billing2.BillingManager;
import app.billing2.UniversalPurchase;

import java.util.ArrayList;
import java.util.Objects;

import n.k_2;
import n.o.c.h_2;

/**
 * Kind 0 starts a purchase for the item picked from the current purchase list, and kind 1 loads a
 * rewarded ad. Both return k_2.a.
 */
public final class CurrentManagerAction extends n.o.c.i implements n.o.b.a<k_2> {
    public final int kind;
    public final Object host;

    @Override
    public final Object a() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((EditActivity) this.host).loadRewardedAd();
                return k_2.a;
            }
            throw null;
        }
        EditActivity editActivity = (EditActivity) this.host;
        Objects.requireNonNull(editActivity);
        // BillingInit.currentManager must be set before this runs. If it is null, the call ends in
        // an exception.
        BillingManager currentManager = BillingInit.currentManager;
        if (currentManager != null) {
            ArrayList<UniversalPurchase> list = (ArrayList) currentManager.getPurchases().d();
            // If the list has no value yet, or nothing is picked from it, no purchase starts and
            // the call still returns normally.
            if (list != null) {
                UniversalPurchase universalPurchase = n.l.c.a(list);
                if (universalPurchase != null) {
                    // The static field is read again rather than reusing currentManager, so it
                    // needs its own null check.
                    BillingManager currentManager2 = BillingInit.currentManager;
                    if (currentManager2 != null) {
                        currentManager2.startPurchase(editActivity, universalPurchase);
                    } else {
                        h_2.h("currentManager");
                        throw null;
                    }
                }
            }
            return k_2.a;
        }
        h_2.h("currentManager");
        throw null;
    }

    public CurrentManagerAction(int kind, Object host) {
        super(0);
        this.kind = kind;
        this.host = host;
    }
}
