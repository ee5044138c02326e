// Stand-in for the AdMob SDK's rewarded video ad (not the real SDK): a load fills unless nofill names admob;
// while paused its listener calls wait for resume.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class c {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Consumer<d>> held = new ArrayList<>();
    private d listener;
    private boolean loaded, paused;

    public void a(String adUnitId, c_2 request) {
        loaded = !c_2.noFill("admob");
        post(loaded ? d::a : l -> l.a(c_2.NO_FILL));
    }

    public void a(d listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) return;
        loaded = false;
        post(d::b);
        post(d::c);
        post(l -> l.a(new b()));
        post(d::f);
        post(d::d);
    }

    public void a(Context context) {
        paused = true;
    }

    public void b(Context context) {
        paused = false;
        List<Consumer<d>> calls = new ArrayList<>(held);
        held.clear();
        calls.forEach(this::post);
    }

    public void c(Context context) {
        listener = null;
    }

    private void post(Consumer<d> call) {
        main.post(() -> {
            if (paused) held.add(call);
            else if (listener != null) call.accept(listener);
        });
    }
}
