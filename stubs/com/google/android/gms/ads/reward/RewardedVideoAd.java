// Stand-in for the AdMob SDK's rewarded video ad (not the real SDK): a load fills unless nofill names admob;
// while paused its listener calls wait for resume.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class RewardedVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Consumer<RewardedVideoAdListener>> held = new ArrayList<>();
    private RewardedVideoAdListener listener;
    private boolean loaded, paused;

    /**
     * Unit id and request are ignored; nofill alone decides the fill.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = !AdRequest.noFill("admob");
        post(loaded ? RewardedVideoAdListener::onRewardedVideoAdLoaded
                : l -> l.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        post(RewardedVideoAdListener::onRewardedVideoAdOpened);
        post(RewardedVideoAdListener::onRewardedVideoStarted);
        // The reward here carries no type or amount.
        post(l -> l.onRewarded(new RewardItem()));
        post(RewardedVideoAdListener::onRewardedVideoCompleted);
        post(RewardedVideoAdListener::onRewardedVideoAdClosed);
    }

    public void pause(Context context) {
        paused = true;
    }

    public void resume(Context context) {
        paused = false;
        List<Consumer<RewardedVideoAdListener>> calls = new ArrayList<>(held);
        held.clear();
        calls.forEach(this::post);
    }

    public void destroy(Context context) {
        listener = null;
    }

    private void post(Consumer<RewardedVideoAdListener> call) {
        main.post(() -> {
            if (paused) held.add(call);
            else if (listener != null) call.accept(listener);
        });
    }
}
