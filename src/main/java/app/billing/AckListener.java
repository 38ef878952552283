package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Shared stateless listener. The result passed to onAcknowledgePurchaseResponse() is ignored.
 */
public final class AckListener implements AcknowledgePurchaseResponseListener {
    public static final AckListener INSTANCE = new AckListener();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult it) {
        // the acknowledgement result is not handled
    }
}
