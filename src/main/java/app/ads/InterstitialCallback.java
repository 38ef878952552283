/*
 * Ad listener whose close, load, open and click callbacks all do nothing, so attaching it produces
 * no reaction to these ad events.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

public final class InterstitialCallback extends AdListener {
    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
    }
}
