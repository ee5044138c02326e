// Stand-in for the AppsFlyer attribution SDK (not the real SDK): logs each in-app event under the tag "AppsFlyer".
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;

    public static AppsFlyerLib getInstance() {
        if (instance == null) instance = new AppsFlyerLib();
        return instance;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only logs here; the real SDK sends the event.
        Log.i("AppsFlyer", eventName + " " + eventValues);
    }
}
