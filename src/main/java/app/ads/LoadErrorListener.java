package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function1;

public final class LoadErrorListener extends FullScreenContentCallback {
    public final AdLoadCallback errorCallback;

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Function1 callback = this.errorCallback.errorCallback;
        String str = adError.getMessage();
        callback.invoke(str);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
    }

    public LoadErrorListener(AdLoadCallback adLoadCallback) {
        this.errorCallback = adLoadCallback;
    }
}
