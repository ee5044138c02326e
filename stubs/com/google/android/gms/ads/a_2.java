// Stand-in for the AdMob SDK's interstitial listener (not the real SDK).
package com.google.android.gms.ads;

public interface a_2 {
    void a();

    void a(int errorCode);

    void b();

    void c();

    void d();
}
