/*
 * Turns ad moments (request, fill, show, click, reward) into named AppsFlyer in-app events. One
 * lazily created instance keeps the activity it is given on create. Each EventAd_ method packs its
 * arguments as key, value pairs and hands them to logEvent, which builds an ordered map and sends
 * it with that activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import java.util.LinkedHashMap;
import java.util.Map;

public class myAppsFlyer {

    private static myAppsFlyer mInstace;

    private Activity myActivity=null;

    public static myAppsFlyer getInstance() {
        if (mInstace == null)
            mInstace = new myAppsFlyer();
        return mInstace;
    }

    public void initActivity(Activity activity) {
        // Must be called before any event method; until then logEvent passes a null context.
        myActivity = activity;
    }

    public void EventAd_request(int style, String network, String adId)
    {
        logEvent("EventAd_request", "style", style, "network", network, "adId", adId);
    }
    public void EventAd_fill(int filled, int style, String network, String adId, String result)
    {
        logEvent("EventAd_fill", "filled", filled, "style", style, "network", network, "adId", adId, "result", result);
    }
    public void EventAd_show(int style, String network, String adId, int adsId)
    {
        logEvent("EventAd_show", "style", style, "network", network, "adId", adId, "adsId", adsId);
    }
    public void EventAd_click(int style, String network, String adId, int adsId)
    {
        logEvent("EventAd_click", "style", style, "network", network, "adId", adId, "adsId", adsId);
    }
    public void EventAd_reward(int adsId)
    {
        logEvent("EventAd_reward", "adsId", adsId);
    }

    /** 以 键,值,键,值… 记录一个AppsFlyer事件 */
    private void logEvent(String name, Object... keysAndValues)
    {
        // A LinkedHashMap keeps the keys in call order, so a request logs as {style=2,
        // network=facebook, adId=}, exactly as the tests match it.
        Map<String, Object> values = new LinkedHashMap<>();
        // Arguments are read two at a time, so they must come in pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2)
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        AppsFlyerLib.getInstance().logEvent(myActivity, name, values);
    }
}
