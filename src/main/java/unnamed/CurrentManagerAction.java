/*
 * Wraps an EditActivity action as a no-argument Kotlin function, and EditClickListener hands two
 * of these to WatchAdsDialog. The purchase branch reads the shared BillingInit.currentManager and
 * buys only the first entry of its current purchase list. An unset manager raises
 * UninitializedPropertyAccessException.
 */
package unnamed;

import com.cyroro.livewall.activities.EditActivity;

import app.billing2.BillingInit;
import app.billing2.BillingManager;
import app.billing2.UniversalPurchase;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 starts a purchase for the item picked from the current purchase list, and kind 1 loads a
 * rewarded ad. Both return Unit.INSTANCE.
 */
public final class CurrentManagerAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final int kind;
    public final Object host;

    @Override
    public final Unit invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((EditActivity) this.host).loadRewardedAd();
                return Unit.INSTANCE;
            }
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        }
        EditActivity editActivity = (EditActivity) this.host;
        Objects.requireNonNull(editActivity);
        BillingManager currentManager = BillingInit.currentManager;
        if (currentManager != null) {
            ArrayList<UniversalPurchase> list = (ArrayList) currentManager.purchases().getValue();
            if (list != null) {
                // firstOrNull yields null for an empty list, so a missing or empty list falls
                // through to return Unit without launching anything.
                UniversalPurchase universalPurchase = kotlin.collections.CollectionsKt.firstOrNull(list);
                if (universalPurchase != null) {
                    // The manager is read a second time rather than reused, and both reads must be
                    // non-null for the purchase to start.
                    BillingManager currentManager2 = BillingInit.currentManager;
                    if (currentManager2 != null) {
                        currentManager2.launchPurchase(editActivity, universalPurchase);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("currentManager");
                        throw null;
                    }
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentManager");
        throw null;
    }

    public CurrentManagerAction(int kind, Object host) {
        // Arity 0 matches Function0.
        super(0);
        this.kind = kind;
        this.host = host;
    }
}
