/*
 * Wraps the Play Billing client: construction builds the client, hooks purchase results to
 * purchasesUpdatedListener and starts the connection through a PurchaseCheckListener. Product
 * details given to updateSkuDetails are cached for launchPurchase and published as
 * UniversalPurchase LiveData sorted by price, so they must arrive before a purchase can launch.
 * Purchase results acknowledge completed purchases, then fire the whenRestored callback or the
 * error handler. Each callback setter keeps one callback and replaces the previous one.
 */
package app.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.billing2.AuthStatus
import app.billing2.BillingError
import app.billing2.PurchaseStatus
import app.billing2.UniversalPurchase
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import java.util.Comparator

class DefaultBillingManager(ctx: Context) : app.billing2.BillingManager {
    private val universalPurchases = MutableLiveData<ArrayList<UniversalPurchase>>()
    @JvmField val statusUpdates = MutableLiveData<PurchaseStatus>()
    @JvmField val connectionState = MutableLiveData<AuthStatus>()

    @JvmField var billingClient: BillingClient? = null

    private var onPurchaseSuccess: (() -> Unit)? = null
    private var onError: ((BillingError) -> Unit)? = null
    private var onConnected: (() -> Unit)? = null
    private var onDisconnected: (() -> Unit)? = null

    private val skuDetailsList = ArrayList<SkuDetails>()

    /**
     * Only OK with a non-empty list counts as success; OK with a null or empty list goes to the
     * error handler.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.isNotEmpty()) {
            handlePurchases(purchases)
            // Pending purchases are passed to handlePurchases but fire neither the callback nor
            // HAS_PURCHASES; postValue lets this run off the main thread.
            if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                onPurchaseSuccess?.invoke()
                statusUpdates.postValue(PurchaseStatus.HAS_PURCHASES)
            }
        } else {
            // Only ITEM_ALREADY_OWNED gets its own error; every other code becomes ERROR_OTHER.
            onError?.invoke(
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingError.ERROR_OTHER
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingError.ERROR_ALREADY_OWNED
                    else -> BillingError.ERROR_OTHER
                }
            )
        }
    }

    init {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(ctx)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        }
        // setValue requires the main thread, so the manager must be constructed there.
        connectionState.value = AuthStatus.UNKNOWN
        startBillingClientConnection()
    }

    override fun launchPurchase(activity: Activity, universalPurchase: UniversalPurchase) {
        // Matches productId against the cached sku; if nothing matches, no flow starts and nothing
        // is reported.
        val skuDetails = skuDetailsList.find { it.sku == universalPurchase.productId }
        skuDetails?.let {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(it)
                .build()
            billingClient?.launchBillingFlow(activity, flowParams)
        }
    }

    private fun startBillingClientConnection() {
        billingClient?.startConnection(PurchaseCheckListener(this))
    }

    // Acknowledges every completed purchase that has not been acknowledged yet
    fun handlePurchases(purchasesList: List<Purchase>){
        for (purchase in purchasesList) {
            // Pending purchases are skipped, and the empty callback discards the acknowledgement
            // result.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                billingClient?.let {
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    it.acknowledgePurchase(params) { }
                }
            }
        }
    }

    override fun whenReady(callback: () -> Unit) {
        onConnected = callback
    }

    override fun whenStopped(callback: () -> Unit) {
        onDisconnected = callback
    }

    override fun purchaseStatus(): MutableLiveData<PurchaseStatus> {
        return statusUpdates
    }

    override fun purchases(): MutableLiveData<ArrayList<UniversalPurchase>> = universalPurchases

    fun updateSkuDetails(list: List<SkuDetails>?) {
            // A null list changes nothing.
            list?.apply {
                val purchases = list
                    .sortedWith(PriceComparator())
                    .map {
                        UniversalPurchase(
                            it.sku,
                            it.title,
                            it.sku,
                            it.price)
                    }
            // The cache is appended, not replaced, so the same sku added twice is kept twice and
            // find returns the earlier entry.
            skuDetailsList.addAll(this)
            // Uses setValue, so this must run on the main thread.
            universalPurchases.value = ArrayList(purchases)
        }
    }

    class PriceComparator : Comparator<SkuDetails> {
        /**
         * Ascending by micros: a price of 990000 micros sorts before 1990000.
         */
        override fun compare(a: SkuDetails, b: SkuDetails): Int = compareValues(
            a.priceAmountMicros,
            b.priceAmountMicros,
        )
    }

    override fun whenRestored(callback: () -> Unit) {
        onPurchaseSuccess = callback
    }

    override fun setErrorHandler(handler: (BillingError) -> Unit) {
        this.onError = handler
    }

    companion object {
        @JvmField @Volatile var instance: DefaultBillingManager? = null
    }
}
