package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import app.core.AppConfig;
import app.billing2.AuthStatus;
import app.billing2.PurchaseStatus;

import d.c.a.a.e;
import d.c.a.a.g;
import d.c.a.a.i;
import d.c.a.a.l_2;
import d.c.a.a.s;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * a() sets AUTH_COMPLETED, requests in-app details for AppConfig.purchaseIds, and then posts one
 * PurchaseStatus. b() posts AUTH_ERROR only.
 */
public final class PurchaseCheckListener implements e {
    public final BillingManager host;

    public PurchaseCheckListener(BillingManager host) {
        this.host = host;
    }

    @Override
    public void a(g billingResult) {
        host.connectionState.i(AuthStatus.AUTH_COMPLETED);
        d.c.a.a.c detailsClient = host.billingClient;
        if (detailsClient != null) {
            // Copies purchaseIds so the request holds its own list.
            ArrayList list = new ArrayList<>(AppConfig.purchaseIds);
            i params = new i();
            params.a = "inapp";
            params.b = list;
            detailsClient.a(params, new SkuDetailsListener(host));
        }
        // query all purchases
        d.c.a.a.c purchasesClient = host.billingClient;
        PurchaseStatus status;
        if (purchasesClient != null) {
            d.c.a.a.d_2 clientImpl = (d.c.a.a.d_2) purchasesClient;
            Purchase.a res;
            if (!clientImpl.b()) {
                res = new Purchase.a(s.l, null);
            } else if (TextUtils.isEmpty("inapp")) {
                d.f.b.b.g.h.a.b("BillingClient", "Please provide a valid SKU type.");
                res = new Purchase.a(s.f, null);
            } else {
                // Blocks the calling thread for up to 5000 ms. A timeout or cancellation, or any
                // other exception, is turned into a fallback result instead of being thrown.
                Future future = clientImpl.e(new l_2(clientImpl, "inapp"), 5000L, null);
                try {
                    res = (Purchase.a) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException e1) {
                    res = new Purchase.a(s.m, null);
                } catch (Exception e1) {
                    res = new Purchase.a(s.j, null);
                }
            }
            // provide the purchased state
            if (res != null && res.b.a == 0) {
                Collection purchases = res.a;
                if (purchases != null ? !purchases.isEmpty() : false) {
                    status = PurchaseStatus.HAS_PURCHASES;
                } else {
                    status = PurchaseStatus.NO_PURCHASES;
                }
            } else {
                status = PurchaseStatus.ERROR;
            }
        } else {
            // A missing client is reported as ERROR, not NO_PURCHASES.
            status = PurchaseStatus.ERROR;
        }
        // Exactly one status is posted on every path.
        host.statusUpdates.i(status);
    }

    @Override
    public void b() {
        host.connectionState.i(AuthStatus.AUTH_ERROR);
    }
}
