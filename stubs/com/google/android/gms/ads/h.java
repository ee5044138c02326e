// Stand-in for the AdMob SDK's interstitial ad (not the real SDK): a load fills unless nofill names admob.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    private final Handler main = new Handler(Looper.getMainLooper());
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        loaded = !c_2.noFill("admob");
        main.post(loaded ? () -> listener.a() : () -> listener.a(c_2.NO_FILL));
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> listener.b());
        main.post(() -> listener.c());
    }
}
