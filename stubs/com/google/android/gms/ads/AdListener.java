// Stand-in for the AdMob SDK's interstitial listener (not the real SDK).
package com.google.android.gms.ads;

/**
 * An interface here; AdMob's AdListener is a class.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
