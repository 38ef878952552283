/*
 * Hands in-app product details to DefaultBillingManager, sending the same details query again up
 * to two more times when the answer is not usable. Each later listener holds the one before it, so
 * the last one reaches the host and the first list through fallback.owner. Only the list from the
 * first response is ever passed to updateSkuDetails; the lists of later responses are not read.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import app.core.AppConfig;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final DefaultBillingManager host;

    public SkuDetailsListener(DefaultBillingManager host) {
        this.host = host;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Code 0 with 3 details passes them on; code 0 with a null or empty list, or any nonzero
        // code even with details, starts a second query.
        if (billingResult.getResponseCode() == 0
                && (skuDetailsList != null ? skuDetailsList.size() : 0) != 0) {
            // when the result is ok
            // and we receive details
            // simply update the details source
            host.updateSkuDetails(skuDetailsList);
        } else {
            // the request has failed,
            // query the details once more
            BillingClient client = host.billingClient;
            // With no client, nothing is passed on and the chain stops.
            if (client != null) {
                ArrayList list = new ArrayList<>(AppConfig.purchaseIds);
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(list).build();
                client.querySkuDetailsAsync(params, new InappFallbackListener(this, skuDetailsList));
            }
        }
    }

    /**
     * Carries the first response's list, which may be null, into the second and third steps.
     */
    public static final class InappFallbackListener implements SkuDetailsResponseListener {
        public final SkuDetailsListener owner;
        public final List skuDetails;

        public InappFallbackListener(SkuDetailsListener owner, List skuDetails) {
            this.owner = owner;
            this.skuDetails = skuDetails;
        }

        @Override
        public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
            // checks and passes on the details of the first request
            if (billingResult.getResponseCode() == 0) {
                List firstDetails = skuDetails;
                if ((firstDetails != null ? firstDetails.size() : 0) != 0) {
                    owner.host.updateSkuDetails(skuDetails);
                    return;
                }
            }
            // the second request failed as well,
            // query the details one last time
            BillingClient client = owner.host.billingClient;
            // With no client here, the chain ends without any update.
            if (client != null) {
                ArrayList list = new ArrayList<>(AppConfig.purchaseIds);
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(list).build();
                client.querySkuDetailsAsync(params, new QueryRetryListener(this));
            }
        }

        public static final class QueryRetryListener implements SkuDetailsResponseListener {
            public final InappFallbackListener fallback;

            public QueryRetryListener(InappFallbackListener fallback) {
                this.fallback = fallback;
            }

            @Override
            public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // update with the details of the first request
                fallback.owner.host.updateSkuDetails(fallback.skuDetails);
            }
        }
    }
}
