// Stand-in for the Audience Network SDK's initialiser (not the real SDK): no separate ads process here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        // Always false here; the real check inspects the current process.
        return false;
    }
}
