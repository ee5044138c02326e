// Stand-in for the Unity Ads SDK (not the real SDK): once initialised every placement is ready, unless the
// system property nofill (a comma list of networks) names unity; a show plays to the end.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { SHOW_ERROR }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        // Game id and test mode are ignored; initialising only keeps the listener.
        UnityAds.listener = listener;
    }

    public static boolean isInitialized() {
        return listener != null;
    }

    /**
     * The placement id is ignored; every placement gets one answer.
     */
    public static boolean isReady(String placementId) {
        return isInitialized() && !Arrays.asList(System.getProperty("nofill", "").split(",")).contains("unity");
    }

    public static void show(Activity activity, String placementId) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!isReady(placementId)) {
            main.post(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "not ready: " + placementId));
            return;
        }
        main.post(() -> listener.onUnityAdsStart(placementId));
        main.post(() -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        main.post(() -> listener.onUnityAdsReady(placementId));
    }
}
