// Stand-in for the AdMob SDK's entry point (not the real SDK): initialises nothing, hands out the one rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.c;

public class i {
    private static c rewardedVideoAd;

    public static void a(Context context, String appId) {
    }

    public static c a(Context context) {
        if (rewardedVideoAd == null) rewardedVideoAd = new c();
        return rewardedVideoAd;
    }
}
