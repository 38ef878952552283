/*
 * Starts the Mobile Ads SDK with a completion listener that ignores the result, then sets a global
 * request configuration listing one test device ID.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

public final class MobileAdsInitializer {
    public static final void initialize(Context context) {
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
            public void onInitializationComplete(InitializationStatus status) {
            }
        };
        MobileAds.initialize(context, listener);
        // Because the configuration is set after initialize, it applies to later ad requests; the
        // SDK serves test ads to a device whose ID is in this list.
        List<String> ids = Arrays.asList("B3B983B865E3FE3F49BB8D41DBF37E1C");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(ids).build());
    }
}
