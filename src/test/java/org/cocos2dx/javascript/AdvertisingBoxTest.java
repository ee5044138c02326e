/*
 * Drives the ad box the way the app does. Each case builds AppActivity under Robolectric with the
 * system property nofill naming the networks whose loads should fail. It then calls the static
 * showAds, advances the main looper, and checks callbackAds, the AppsFlyer event logs or other log
 * lines.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Each job of the box, through AppActivity as Android starts it and the game script's static calls. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingBoxTest {

    @After
    public void clearNofill() {
        // Cleared after every test so that a nofill left by one case cannot make loads fail in the
        // next.
        System.clearProperty("nofill");
    }

    private static ActivityController<AppActivity> start(String nofill) {
        // Set before setup because the loads that setup triggers read it.
        System.setProperty("nofill", nofill);
        // setup runs create, start and resume, so the box has been given the activity and resumed
        // before the test goes on.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the span, delayed posts included,
        // while advancing the fake clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Shows ad id and lets a second pass; answers the box's state. */
    private static int play(int id) {
        AdvertisingBox.showAds(id);
        idle(1000);
        return AdvertisingBox.callbackAds();
    }

    private static long logged(String message) {
        // Counts exact matches under any tag, so a message logged twice counts 2.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }

    /** The network of the last video asked for. */
    private static String lastVideoNetwork() {
        String network = null;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("AppsFlyer"))
            if (log.msg.startsWith("EventAd_request {style=2")) network = log.msg.split("network=|,")[2];
        return network;
    }

    @Test
    public void startLoadsAdsUnlessAdmobHasNoFill() {
        start("");
        assertTrue(AdvertisingBox.isAdsLoadFinish());
        start("admob");
        assertFalse(AdvertisingBox.isAdsLoadFinish());
    }

    @Test
    public void rewardedVideoFallsBackFromFacebookToAdmobToUnity() {
        start("");
        // State 1 follows a played video. Naming facebook moves the request to admob, naming both
        // moves it to unity, and naming all three makes callbackAds answer 4.
        assertEquals(1, play(0));
        assertEquals("facebook", lastVideoNetwork());
        start("facebook");
        assertEquals(1, play(1));
        assertEquals("admob", lastVideoNetwork());
        start("facebook,admob");
        assertEquals(1, play(2));
        assertEquals("unity", lastVideoNetwork());
        start("facebook,admob,unity");
        assertEquals(4, play(3));
    }

    @Test
    public void interstitialShowsAndReloadsOrAsksForLoad() {
        start("");
        play(8);
        // The show is logged once, and onAdLoaded twice: once for the load at start and once for
        // the reload after close.
        assertEquals(1, logged("EventAd_show {style=1, network=admob, adId=, adsId=8}"));
        assertEquals(2, logged("onAdLoaded id=0"));
        start("admob");
        play(9);
        // With admob not filling, the show call asks for a fresh load instead.
        assertEquals(1, logged("loadAd() id=1"));
    }

    @Test
    public void facebookReloadsAMinuteAfterNoFillAndTwoSecondsAfterClose() {
        start("facebook");
        System.clearProperty("nofill");
        // The 59 seconds plus play's own second reach the minute. play(0) still falls back to
        // admob, and play(1) finds facebook reloaded.
        idle(59_000);
        play(0);
        assertEquals("admob", lastVideoNetwork());
        play(1);
        assertEquals("facebook", lastVideoNetwork());
        play(2);
        assertEquals("admob", lastVideoNetwork());
        // Facebook reloads two seconds after its close. play(2) went to admob; this second plus
        // play's second let play(3) find facebook again.
        idle(1000);
        play(3);
        assertEquals("facebook", lastVideoNetwork());
        System.setProperty("nofill", "facebook");
        idle(2000);
        // The failed reload leaves the state of the last play unchanged.
        assertEquals(1, AdvertisingBox.callbackAds());
    }

    @Test
    public void pauseHoldsAdmobRewardAndDestroyDropsFacebookCallbacks() {
        ActivityController<AppActivity> activity = start("facebook");
        AdvertisingBox.showAds(0);
        activity.pause();
        idle(1000);
        // Admob's callbacks wait while the activity is paused, so the state stays 5 until resume
        // lets them through and it becomes 1.
        assertEquals(5, AdvertisingBox.callbackAds());
        activity.resume();
        idle(1000);
        assertEquals(1, AdvertisingBox.callbackAds());

        activity = start("");
        AdvertisingBox.showAds(1);
        // Only one task runs before destroy, so facebook's show callbacks are still queued when
        // destroy drops its listener. The state stays 5 and no completion is logged.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals("facebook", lastVideoNetwork());
        activity.destroy();
        idle(3000);
        assertEquals(5, AdvertisingBox.callbackAds());
        assertEquals(0, logged("Rewarded video completed!"));

        activity = start("");  // a Facebook reload and a show still pending at destroy run without it
        play(0);
        AdvertisingBox.showAds(1);
        activity.destroy();
        // Passes if a minute of pending posts runs without throwing.
        idle(60_000);
    }

    @Test
    public void playedVideoLogsItsRequestShowAndReward() {
        start("");
        play(6);
        // With nothing in nofill, id 6 is served by facebook; its request, show and reward events
        // each appear exactly once.
        assertEquals(1, logged("EventAd_request {style=2, network=facebook, adId=}"));
        assertEquals(1, logged("EventAd_show {style=2, network=facebook, adId=, adsId=6}"));
        assertEquals(1, logged("EventAd_reward {adsId=6}"));
    }
}
