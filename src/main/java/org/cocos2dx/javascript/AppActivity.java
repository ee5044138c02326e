/*
 * Hosts the game as an Android activity and hands its lifecycle to the ad box. On create it gives
 * itself first to the AppsFlyer event logger and then to the box. Resume, pause and destroy are
 * passed to the box only after the framework's own handling.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppActivity extends Activity {

    public static boolean isDebug = true;
    /**
     * Bound to the main looper, so any runnable posted through it runs on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void myLog(String tag, String msg)
    {
        Log.d(tag, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logger needs the activity before any event is logged, because it passes it as the
        // SDK context.
        myAppsFlyer.getInstance().initActivity(this);
        AdvertisingBox.getInstance().initActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdvertisingBox.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdvertisingBox.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdvertisingBox.getInstance().onDestroy();
    }
}
