// Stand-in for the Facebook SDK's entry point (not the real SDK): takes the app id, initialises nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void setApplicationId(String appId) {
    }

    /**
     * Empty here; the real SDK initialises itself.
     */
    public static void sdkInitialize(Context context) {
    }
}
