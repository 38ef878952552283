/*
 * Robolectric tests of app start-up, the night theme, the no-pro banner and purchases. Each test
 * builds MainActivity and idles the main looper so that posted work runs. Purchases reach the app
 * without a store: deliver reads DefaultBillingManager's purchasesUpdatedListener by reflection
 * and hands it a built Purchase. One test swaps in a stub BillingClient to drive the purchase
 * query made on connecting. isPro reads the stored flag through PrefsStore. tearDown resets shared
 * state and the static night mode between tests.
 */
package com.cyroro.livewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.billing.DefaultBillingManager;
import app.billing.PurchaseCheckListener;
import app.billing2.BillingInit;
import app.billing2.PurchaseStatus;
import app.core.AppConfig;
import app.prefs.PrefsStore;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.cyroro.livewall.activities.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;

/** The app's start, billing with no store, a purchase through the purchases-updated listener, the banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStartBillingTest {
    /**
     * Robolectric's application for the running test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestSupport.reset();
        // AppCompatDelegate's default night mode is static, process-wide state, so it is put back
        // after every test, including a failing one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private boolean isPro() {
        // Reads the stored pro flag through a new PrefsStore on each call.
        return new PrefsStore(app).isPro();
    }

    private static MainActivity startMain() {
        // setup drives the activity through create, start and resume and makes it visible; idling
        // the main looper then runs what those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The store's answer to a purchase, delivered by the test itself to the app's purchases-updated listener. */
    private static void deliver(int responseCode, int purchaseState) throws Exception {
        // getDeclaredField finds the field on DefaultBillingManager itself, and setAccessible lets
        // the test read it whatever its access modifier.
        Field field = DefaultBillingManager.class.getDeclaredField("purchasesUpdatedListener");
        field.setAccessible(true);
        // A minimal purchase JSON for the first id in AppConfig.purchaseIds; only purchaseState
        // varies between calls, and acknowledged is always false.
        String json = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.cyroro.livewall\",\"productId\":\""
                + AppConfig.purchaseIds.get(0) + "\",\"purchaseTime\":1,\"purchaseState\":" + purchaseState
                + ",\"purchaseToken\":\"token-1\",\"acknowledged\":false}";
        BillingResult result = BillingResult.newBuilder().setResponseCode(responseCode).build();
        ((PurchasesUpdatedListener) field.get(DefaultBillingManager.instance))
                .onPurchasesUpdated(result, Collections.singletonList(new Purchase(json, "signature")));
        // Runs what the listener posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsWithBillingManagerAndUserNotPro() {
        // Runs the work the application's start posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(BillingInit.currentManager);
        assertFalse(isPro());
        // No store: billing answers "unavailable", so there is nothing to buy.
        assertTrue(BillingInit.currentManager.purchases().getValue() == null
                || BillingInit.currentManager.purchases().getValue().isEmpty());
    }

    @Test
    public void savedNightThemeStartsTheAppInNightMode() {
        // Checks the default first, so a night mode leaking from another test would show here.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // Stores theme value 2; the assertion below requires the rerun of app.onCreate to turn it
        // into MODE_NIGHT_YES.
        new PrefsStore(app).setAppTheme(2);
        // TestSupport.reset runs before app.onCreate, so the application start repeats from reset
        // state.
        TestSupport.reset();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        MainActivity activity = startMain();
        // The mask keeps only the night bits of uiMode, so other UI mode bits do not affect the
        // check.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void mainScreenShowsAdPlaceholderWithoutPro() {
        MainActivity activity = startMain();
        ViewGroup ads = activity.findViewById(R.id.layout_ads);
        // Without pro, layout_ads holds exactly one child, an AdView, whose first child shows the
        // text "Ad" in this environment.
        assertEquals(1, ads.getChildCount());
        AdView banner = (AdView) ads.getChildAt(0);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_pro).getVisibility());
    }

    @Test
    public void confirmedPurchaseMakesUserProAndHidesNoProLayout() throws Exception {
        MainActivity activity = startMain();
        // An OK response with purchaseState 0 is the confirmed purchase.
        deliver(BillingClient.BillingResponseCode.OK, 0);
        assertTrue(isPro());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_pro).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_pro_thanks).getVisibility());
        // The banner container is emptied once the user is pro.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_ads)).getChildCount());
    }

    @Test
    public void billingErrorSetsProFalseAsBillingInitSays() throws Exception {
        startMain();
        deliver(BillingClient.BillingResponseCode.OK, 0);
        assertTrue(isPro());
        // The same purchase under an ERROR response turns pro off again, so the result code
        // decides as well as the purchase list.
        deliver(BillingClient.BillingResponseCode.ERROR, 0);
        assertFalse(isPro());
    }

    /** Only a purchase the store confirms counts: a pending (unpaid) one makes nobody pro, on either path. */
    @Test
    public void pendingPurchaseDoesNotMakeUserPro() throws Exception {
        MainActivity activity = startMain();
        // purchaseState 4 marks the purchase as pending, and on this path it leaves the user not
        // pro.
        deliver(BillingClient.BillingResponseCode.OK, 4);
        assertFalse(isPro());

        // The purchase query on connecting: the store's cache holds the same purchase, still pending.
        Purchase pending = new Purchase("{\"productId\":\"" + AppConfig.purchaseIds.get(0)
                + "\",\"purchaseState\":4,\"purchaseToken\":\"token-1\"}", "signature");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        DefaultBillingManager manager = DefaultBillingManager.instance;
        // The real client is kept so it can be put back before the assertions.
        BillingClient real = manager.billingClient;
        // The stub is connected and ready, and every call answers OK; queryPurchases returns only
        // the pending purchase, and the async and connection methods do nothing.
        manager.billingClient = new BillingClient() {
            @Override public int getConnectionState() { return BillingClient.ConnectionState.CONNECTED; }
            @Override public BillingResult isFeatureSupported(String s) { return ok; }
            @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return ok; }
            @Override public Purchase.PurchasesResult queryPurchases(String type) { return new Purchase.PurchasesResult(ok, Collections.singletonList(pending)); }
            @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { }
            @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
            @Override public void endConnection() { }
            @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
            @Override public void queryPurchaseHistoryAsync(String s, PurchaseHistoryResponseListener l) { }
            @Override public void queryPurchasesAsync(String s, PurchasesResponseListener l) { }
            @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
            @Override public void startConnection(BillingClientStateListener l) { }
            @Override public boolean isReady() { return true; }
        };
        // Calls the setup callback directly with OK, as a real client would on connecting, so the
        // manager runs its purchase query against the stub.
        new PurchaseCheckListener(manager).onBillingSetupFinished(ok);
        shadowOf(Looper.getMainLooper()).idle();
        // Restored only after idling, so work posted by the query has already run against the
        // stub.
        manager.billingClient = real;
        // NO_PURCHASES means the pending purchase was not counted as bought.
        assertEquals(PurchaseStatus.NO_PURCHASES, manager.statusUpdates.getValue());
        assertFalse(isPro());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_pro).getVisibility());
    }
}
