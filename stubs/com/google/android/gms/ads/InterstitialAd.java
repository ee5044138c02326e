// Stand-in for the AdMob SDK's interstitial ad (not the real SDK): a load fills unless nofill names admob.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fill depends only on nofill; the request and unit id go unused.
     */
    public void loadAd(AdRequest request) {
        loaded = !AdRequest.noFill("admob");
        main.post(loaded ? () -> listener.onAdLoaded() : () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> listener.onAdOpened());
        main.post(() -> listener.onAdClosed());
    }
}
