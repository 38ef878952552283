/*
 * Contract for a billing backend: it exposes purchases and purchase status as observable live
 * data, and launches a purchase flow from an activity. It also accepts callbacks for restore,
 * ready, stop and error events.
 */
package app.billing2;

import android.app.Activity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MutableLiveData;

public interface BillingManager {
    MutableLiveData<ArrayList<UniversalPurchase>> purchases();
    void launchPurchase(Activity activity, UniversalPurchase universalPurchase);
    void whenRestored(Function0<Unit> action);
    void setErrorHandler(Function1<? super BillingError, Unit> handler);
    void whenStopped(Function0<Unit> action);
    MutableLiveData<PurchaseStatus> purchaseStatus();
    void whenReady(Function0<Unit> action);
}
