/*
 * Reacts to the billing connection of DefaultBillingManager. On connect it posts the connected
 * state, starts an async details request for the configured in-app ids, then reads in-app
 * purchases synchronously and posts whether one is owned. Results reach observers only through the
 * host's connectionState and statusUpdates.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import app.core.AppConfig;
import app.billing2.AuthStatus;
import app.billing2.PurchaseStatus;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collection;

/**
 * onBillingSetupFinished() sets AUTH_COMPLETED, requests in-app details for AppConfig.purchaseIds,
 * and then posts one PurchaseStatus. onBillingServiceDisconnected() posts AUTH_ERROR only.
 */
public final class PurchaseCheckListener implements BillingClientStateListener {
    public final DefaultBillingManager host;

    public PurchaseCheckListener(DefaultBillingManager host) {
        this.host = host;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Posted first, so observers see the connection as made whatever the queries below return.
        host.connectionState.postValue(AuthStatus.AUTH_COMPLETED);
        BillingClient detailsClient = host.billingClient;
        if (detailsClient != null) {
            ArrayList list = new ArrayList<>(AppConfig.purchaseIds);
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(list).build();
            // Details come back later through SkuDetailsListener and do not affect the status
            // posted in this method.
            detailsClient.querySkuDetailsAsync(params, new SkuDetailsListener(host));
        }
        // query all purchases
        BillingClient purchasesClient = host.billingClient;
        PurchaseStatus status;
        // A null client or a response code other than 0 posts ERROR, not NO_PURCHASES.
        if (purchasesClient != null) {
            Purchase.PurchasesResult res = purchasesClient.queryPurchases(BillingClient.SkuType.INAPP);
            // provide the purchased state
            if (res != null && res.getResponseCode() == 0) {
                Collection purchases = res.getPurchasesList();
                // Only a purchase the store confirms counts; a pending one is not paid yet.
                if (purchases != null ? purchases.stream().anyMatch(p -> ((Purchase) p).getPurchaseState() == Purchase.PurchaseState.PURCHASED) : false) {
                    status = PurchaseStatus.HAS_PURCHASES;
                } else {
                    status = PurchaseStatus.NO_PURCHASES;
                }
            } else {
                status = PurchaseStatus.ERROR;
            }
        } else {
            status = PurchaseStatus.ERROR;
        }
        host.statusUpdates.postValue(status);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only the auth state is posted here; this listener does not reconnect and posts no
        // purchase status.
        host.connectionState.postValue(AuthStatus.AUTH_ERROR);
    }
}
