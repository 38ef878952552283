// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members the app calls.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants; the app reads nothing from it. */
public interface RewardItem {
}
