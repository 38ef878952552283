/*
 * Full-screen callback for a shown rewarded ad where only a failure to show has an effect. That
 * failure forwards the error message to the owning AdLoadCallback's errorCallback, the same
 * function that load failures reach.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class LoadErrorListener extends FullScreenContentCallback {
    public final AdLoadCallback loader;

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.loader.errorCallback.invoke(adError.getMessage());
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
    }

    public LoadErrorListener(AdLoadCallback adLoadCallback) {
        this.loader = adLoadCallback;
    }
}
