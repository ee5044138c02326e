// Stand-in for the Facebook SDK's entry point (not the real SDK): takes the app id, initialises nothing.
package com.facebook;

import android.content.Context;

public class j {
    public static void a(String appId) {
    }

    public static void a(Context context) {
    }
}
