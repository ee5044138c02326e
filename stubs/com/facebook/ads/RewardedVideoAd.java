// Stand-in for the Audience Network SDK's rewarded video ad (not the real SDK): a load fills unless the
// system property nofill (a comma list of networks) names facebook; a shown ad is spent.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.function.Consumer;

public class RewardedVideoAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fill comes only from the nofill property here; the real SDK asks the network.
        loaded = !Arrays.asList(System.getProperty("nofill", "").split(",")).contains("facebook");
        post(loaded ? l -> l.onAdLoaded(this) : l -> l.onError(this, new AdError(1001, "No fill")));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Always false here; a real ad becomes invalid once it expires.
        return false;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        post(l -> l.onLoggingImpression(this));
        post(RewardedVideoAdListener::onRewardedVideoCompleted);
        post(RewardedVideoAdListener::onRewardedVideoClosed);
    }

    public void destroy() {
        listener = null;
    }

    private void post(Consumer<RewardedVideoAdListener> call) {
        main.post(() -> {
            if (listener != null) call.accept(listener);
        });
    }
}
