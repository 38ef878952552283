/*
 * Connects the shared billing manager to the stored pro flag. It creates or reuses
 * DefaultBillingManager and seeds its purchase status from PrefsStore. It then registers callbacks
 * so that a restore sets pro, any billing error clears it, and status changes write it. Ready and
 * stop get no-op actions.
 */
package app.billing2;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.billing.DefaultBillingManager;
import app.prefs.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BillingInit {

    /**
     * Null until initialize runs; after that it is the same instance as
     * DefaultBillingManager.instance.
     */
    public static BillingManager currentManager;

    public static final void initialize(Context context) {

        // create the shared billing manager only once
        DefaultBillingManager.Companion lock = DefaultBillingManager.Companion;
        DefaultBillingManager instance = DefaultBillingManager.instance;
        // Double-checked locking: the unlocked read skips synchronization once the manager exists,
        // and the re-read under the lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (lock) {
                instance = DefaultBillingManager.instance;
                if (instance == null) {
                    instance = new DefaultBillingManager(context);
                    DefaultBillingManager.instance = instance;
                }
            }
        }
        currentManager = instance;

        PrefsStore prefs = new PrefsStore(context);
        BillingManager manager = currentManager;
        // On the main thread, postValue delivers only after this method returns, so the observer
        // registered below receives this seed and writes it back to prefs.
        manager.purchaseStatus().postValue((prefs.isPro()
                                    ? PurchaseStatus.HAS_PURCHASES
                                    : PurchaseStatus.NO_PURCHASES)
        );

        manager = currentManager;
        manager.whenRestored(new ToggleAction(0, prefs));

        manager = currentManager;
        final class ErrorHandler extends Lambda<Unit> implements Function1<BillingError, Unit> {
            ErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(BillingError it) {
                prefs.setPro(false);
                return Unit.INSTANCE;
            }
        }
        manager.setErrorHandler(new ErrorHandler());

        manager = currentManager;
        manager.purchaseStatus().observeForever(new Observer() {
            @Override
            public void onChanged(Object t) {
                PurchaseStatus it = (PurchaseStatus) t;
                if (it == null) return;
                // Ordinal 0 is HAS_PURCHASES and ordinal 1 is NO_PURCHASES; UNKNOWN and ERROR
                // leave the flag unchanged.
                int ordinal = it.ordinal();
                if (ordinal == 0) prefs.setPro(true);
                else if (ordinal == 1) prefs.setPro(false);
            }
        });

        manager = currentManager;
        manager.whenReady(NoOpAction.INSTANCE);

        manager = currentManager;
        manager.whenStopped(NoOpAction.INSTANCE);
    }
}
