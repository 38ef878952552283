/*
 * Loads a rewarded ad and shows it as soon as it arrives, reporting through two caller-supplied
 * functions. A load or show failure passes the error message to errorCallback, and an earned
 * reward calls successCallback. LoadErrorListener and RewardListener hold this object so they can
 * reach those functions.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdLoadCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final Function1 errorCallback;
    public final Function0 successCallback;

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        Function1 callback = this.errorCallback;
        String str = loadError.getMessage();
        callback.invoke(str);
    }

    @Override
    public void onAdLoaded(RewardedAd obj) {
        RewardedAd ad = (RewardedAd) obj;
        // Attached before show so that a failure to display is also routed to errorCallback.
        ad.setFullScreenContentCallback(new LoadErrorListener(this));
        ad.show(this.activity, new RewardListener(this));
    }

    public AdLoadCallback(Function1 errorCallback, Activity activity, Function0 successCallback) {
        this.errorCallback = errorCallback;
        this.activity = activity;
        this.successCallback = successCallback;
    }
}
