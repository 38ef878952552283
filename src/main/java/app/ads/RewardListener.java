/*
 * Receives the earned-reward event from a shown rewarded ad and calls the owning AdLoadCallback's
 * successCallback; the reward's type and amount are never read.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardListener implements OnUserEarnedRewardListener {
    public final AdLoadCallback loader;

    public RewardListener(AdLoadCallback adLoadCallback) {
        this.loader = adLoadCallback;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public void onUserEarnedReward(RewardItem reward) {
        this.loader.successCallback.invoke();
    }
}
