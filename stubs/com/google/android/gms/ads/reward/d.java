// Stand-in for the AdMob SDK's rewarded video listener (not the real SDK).
package com.google.android.gms.ads.reward;

public interface d {
    void a();

    void b();

    void c();

    void d();

    void a(b reward);

    void e();

    void a(int errorCode);

    void f();
}
