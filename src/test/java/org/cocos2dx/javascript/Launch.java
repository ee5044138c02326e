/*
 * Runs the app once and prints results instead of asserting them. It builds and resumes
 * AppActivity under Robolectric, with Android logs streamed to standard output, and prints whether
 * ads finished loading. For each id in the ads system property it shows the ad, advances three
 * seconds and prints the box's state. At the end it takes the activity through pause, stop and
 * destroy.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does, then makes the game script's calls: the ids in -Dads (default 0,8). */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> activity = Robolectric.buildActivity(AppActivity.class).setup();
        // idle runs only the tasks already due, which covers the undelayed load callbacks before
        // the first print.
        shadowOf(getMainLooper()).idle();
        System.out.println("isAdsLoadFinish: " + AdvertisingBox.isAdsLoadFinish());
        // Ids are trimmed, so "0, 8" works; a non-number throws NumberFormatException.
        for (String id : System.getProperty("ads", "0,8").split(",")) {
            AdvertisingBox.showAds(Integer.parseInt(id.trim()));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("ads " + id.trim() + ": state " + AdvertisingBox.callbackAds());
        }
        activity.pause().stop().destroy();
    }
}
