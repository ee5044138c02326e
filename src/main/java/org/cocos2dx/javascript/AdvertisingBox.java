/*
 * Routes the game's ad requests to AdMob interstitials and to rewarded videos from Facebook
 * Audience Network, AdMob or Unity Ads, and records how each request ends. showAds stores the ad
 * id and resets the shared state. After 300 ms it picks the ad style from the id and calls the
 * first video source that is ready. SDK listener callbacks then write the outcome into the static
 * AdsState, which the caller reads by polling callbackAds. initActivity must run before any other
 * call, because it creates every ad object and starts the first loads.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import fishhick.fishtyhick.freehicky.mm.R;

/**
 * The show and state API is static, but the ad objects live on the instance. Static code reaches
 * them through getInstance(), so initActivity must be called on the instance that getInstance()
 * returns.
 */
public class AdvertisingBox {

    /**  广告状态定义 */
    private static final int STATE_READY=0,STATE_SUCCEEDED=1,STATE_FAILED=2,STATE_CLOSED=3,STATE_ERROR=4,STATE_STAR=5;
    /** 广告类型定义 */
    private static final int STYLE_INTERSTITIAL=1, STYLE_VIDEO=2, STYLE_BANNER=3;



    private final int PLAY = 0;
    private final int SUCCESS = 1;
    private final int FAIL = 2;

    /**
     * Holds the id from the latest showAds call. It indexes getAdsStyle's table and, minus 8,
     * picks the interstitial slot. Listeners also pass it to the event reports, so a callback that
     * fires after a newer showAds reports the newer id.
     */
    private static int AdsID;
    /**
     * Written by showAds and by SDK listener callbacks, and read by callbackAds; changes other
     * than the reset in showAds go through setAdsState so a success is kept.
     */
    private static int AdsState;
    /**
     * Cleared by initActivity and set true whenever any interstitial slot loads. Video loads never
     * set it, and the shown code never clears it after a show.
     */
    private static boolean AdsLoadFinish;

    private static AdvertisingBox mInstace;

    /**
     * Stays null until initActivity, so every SDK call needs that to have happened first.
     */
    private Activity myActivity=null;


    public AdvertisingBox()
    {

    }
    public static AdvertisingBox getInstance() {
        if (mInstace == null)
            mInstace = new AdvertisingBox();
        return mInstace;
    }
    //***************************** 总接口 ****************************************

    private static int getAdsStyle(){
        // Maps each ad id to a style: ids 0–7 are video and ids 8–11 are interstitial. For
        // example, id 9 gives interstitial slot 9−8=1. An id outside 0–11 throws
        // ArrayIndexOutOfBoundsException inside the runnable posted by showAds.
        int[] s={STYLE_VIDEO,STYLE_VIDEO,STYLE_VIDEO,STYLE_VIDEO,STYLE_VIDEO,STYLE_VIDEO,STYLE_VIDEO,STYLE_VIDEO,
                STYLE_INTERSTITIAL,STYLE_INTERSTITIAL,STYLE_INTERSTITIAL,STYLE_INTERSTITIAL};
        return s[AdsID];
    }
    private static void setAdsState(int ads_state)
    {
        // Keeps a reward once it is recorded. AdMob calls onRewarded and then
        // onRewardedVideoAdClosed, so the state stays 1 instead of becoming 3. Only READY, STAR or
        // ERROR can replace a success.
        if((ads_state==STATE_CLOSED||ads_state==STATE_FAILED)&&AdsState==STATE_SUCCEEDED)//已成功时不被关闭或失败状态覆盖
        {
            return;
        }
        AdsState=ads_state;
    }
    /** 显示广告*/
    public static void showAds(int id)
    {
        AppActivity.myLog("keke-android",""+id);
        AdsID = id;
        // Set directly, bypassing setAdsState, so a success from an earlier ad is cleared. Pollers
        // see 0 until the delayed runnable picks a source.
        AdsState=STATE_READY;
        // The source is picked and shown 300 ms later on mainHandler's thread, so readiness is
        // checked then, not when showAds is called.
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (getAdsStyle())
                {
                    // Interstitial listeners never change AdsState, so for ids 8–11 callbackAds
                    // keeps returning 0.
                    case STYLE_INTERSTITIAL: getInstance().showAdMobInterstitial(AdsID-8 ); break;
                    case STYLE_VIDEO:
                {
                    // Sources are tried in a fixed order: Facebook, then AdMob, then Unity. The
                    // first one that reports a loaded ad is shown.
                    if(getInstance().isCanShowFbRewardVideo())
                    {
                        getInstance().showFBRewardedVideoAd();
                    }
                    else if(getInstance().isCanShowAdmobRewardVideo())
                    {
                        getInstance().showAdMobRewardedVideo();
                    }
                    else if(getInstance().isCanShowUnityAdsRewardVideo())
                    {
                        getInstance().showUnityAds();
                    }
                    else{
                        AppActivity.myLog("keke-android", "All video sources are not ready");
                        // Gives pollers state 4 when none of the three video sources has a loaded
                        // ad.
                        setAdsState(STATE_ERROR);
                    }
                    break;
                }
                    }
            }
        },300 );
    }
    /** 广告状态回调 0：播放 1：广告成功 2：广告失败 3："关闭"广告 4：其他错误*/
    public static int callbackAds()
    {
        AppActivity.myLog("keke-android", "callbackAds: ");
        return AdsState;
    }
    /** 是否有广告可播放*/
    public static boolean isAdsLoadFinish()
    {
        AppActivity.myLog("keke-android", "isAdsLoadFinish: "+AdsLoadFinish);
        return AdsLoadFinish;
    }

    /** 初始化 */
    public void initActivity(Activity activity) {
        myActivity = activity;
        AdsLoadFinish=false;
        initAdmob();
        initUnityAds();
        initFacebookAds();
    }
    public void onResume() {
        // Needs initAdmob to have run, or AdMobRewardedVideoAd is still null.
        AdMobRewardedVideoAd.resume(myActivity);
    }
    public void onPause() {
        AdMobRewardedVideoAd.pause(myActivity);
    }
    public void onDestroy() {
        AdMobRewardedVideoAd.destroy(myActivity);
        if (FBrewardedVideoAd != null) {
            FBrewardedVideoAd.destroy();
            // Nulling the field makes the delayed Facebook reload runnables, which check for null,
            // skip the destroyed ad.
            FBrewardedVideoAd = null;
        }
    }


    //*************************** Admob 广告 *******************************
    private final String TAG_AdMob = "";
    private String YOUR_ADMOB_APP_ID ="";
    private String AdMob_IRewardedVideo_ID="";
    private com.google.android.gms.ads.reward.RewardedVideoAd AdMobRewardedVideoAd;
    /**
     * One interstitial per slot; slots 0–3 serve ids 8–11.
     */
    private InterstitialAd[] AdMobInterstitialAd = new InterstitialAd[4];
    private String getAdmobAdsId(int i){
        String[] s={
                "",
                "",
                "",
                ""};
        String[] ts={
                "",
                "",
                "",
                ""};
        // Returns the test list when AppActivity.isDebug is set; i must be 0–3.
        if(AppActivity.isDebug) {
            return ts[i];
        }
        else return s[i];
    }

    private void initAdmob(){
        AppActivity.myLog(TAG_AdMob,"initAdmob");
        MobileAds.initialize(myActivity, YOUR_ADMOB_APP_ID);//初始化ADmob广告sdk
        // Set an AdListener on the InterstitialAd.
        for(int i=0;i<4;i++){//插页
            AdMobInterstitialAd[i] = new InterstitialAd(myActivity);
            AdMobInterstitialAd[i].setAdUnitId(getAdmobAdsId(i));
            // This final copy of the loop index lets each anonymous listener remember its own
            // slot.
            final int id=i;
            AdMobInterstitialAd[i].setAdListener(new AdListener() {
                                        private int adIndex=id;
                                        @Override
                                        public void onAdLoaded() {
                                            AppActivity.myLog(TAG_AdMob,"onAdLoaded id="+adIndex);
                                            myAppsFlyer.getInstance().EventAd_fill(1,STYLE_INTERSTITIAL,"admob",getAdmobAdsId(adIndex),"SUCCEEDED");
                                            // Any one slot loading makes isAdsLoadFinish report
                                            // true.
                                            AdsLoadFinish=true;
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            AppActivity.myLog(TAG_AdMob,"onAdFailedToLoad id="+adIndex);
                                            myAppsFlyer.getInstance().EventAd_fill(0,STYLE_INTERSTITIAL,"admob",getAdmobAdsId(adIndex),"error:"+errorCode);
                                        }

                                        @Override
                                        public void onAdOpened() {
                                            AppActivity.myLog(TAG_AdMob,"onAdOpened id="+adIndex);
                                            myAppsFlyer.getInstance().EventAd_show(STYLE_INTERSTITIAL,"admob",getAdmobAdsId(adIndex),AdsID);

                                        }

                                        @Override
                                        public void onAdLeftApplication() {
                                            AppActivity.myLog(TAG_AdMob,"onAdLeftApplication id="+adIndex);
                                            myAppsFlyer.getInstance().EventAd_click(STYLE_INTERSTITIAL,"admob",getAdmobAdsId(adIndex),AdsID);
                                        }

                                        @Override
                                        public void onAdClosed() {
                                            AppActivity.myLog(TAG_AdMob,"onAdClosed id="+adIndex);
                                            // Reloads the slot as soon as it closes, so the next
                                            // request for that id finds it loaded.
                                            AdMobInterstitialAd[adIndex].loadAd(new AdRequest.Builder().build());
                                        }
                                    });
        }

        for(int i=0;i<4;i++){
            // Loads start only after every listener is attached, so no load callback can be
            // missed.
            AdMobInterstitialAd[i].loadAd(new AdRequest.Builder().build());
        }
        //***********************adMob激励视频广告*************************
        if(AppActivity.isDebug) AdMob_IRewardedVideo_ID= "";
        // A single SDK-provided rewarded-video object; every load uses AdMob_IRewardedVideo_ID.
        AdMobRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(myActivity);
        AdMobRewardedVideoAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded(){
                AppActivity.myLog(TAG_AdMob,"onRewardedVideoAdLoaded");
                myAppsFlyer.getInstance().EventAd_fill(1,STYLE_VIDEO,"admob",AdMob_IRewardedVideo_ID,"SUCCEEDED:");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                AppActivity.myLog(TAG_AdMob,"onRewardedVideoAdOpened");
                myAppsFlyer.getInstance().EventAd_show(STYLE_VIDEO,"admob",AdMob_IRewardedVideo_ID,AdsID);
            }

            @Override
            public void onRewardedVideoStarted() {
                AppActivity.myLog(TAG_AdMob,"onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                AppActivity.myLog(TAG_AdMob,"onRewardedVideoAdClosed");
                // Reloads for the next show. The CLOSED state is ignored if onRewarded already
                // recorded a success.
                AdMobRewardedVideoAd.loadAd(AdMob_IRewardedVideo_ID, new AdRequest.Builder().build());
                setAdsState(STATE_CLOSED);
            }

            @Override
            public void onRewarded(final RewardItem reward){
                AppActivity.myLog(TAG_AdMob,"onRewarded");
                setAdsState(STATE_SUCCEEDED);
                myAppsFlyer.getInstance().EventAd_reward(AdsID);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                AppActivity.myLog(TAG_AdMob,"onRewardedVideoAdLeftApplication");

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                AppActivity.myLog(TAG_AdMob,"onRewardedVideoAdFailedToLoad error:" + errorCode);
                // A failed background load also sets FAILED, even when no show is in progress; the
                // next showAds resets it. The load is retried after 1000*60 ms, which is one
                // minute.
                setAdsState(STATE_FAILED);
                myAppsFlyer.getInstance().EventAd_fill(0,STYLE_VIDEO,"admob",AdMob_IRewardedVideo_ID,"error:"+errorCode);
                AppActivity.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdMobRewardedVideoAd.loadAd(AdMob_IRewardedVideo_ID, new AdRequest.Builder().build());
                    }
                }, 1000*60);
            }

            @Override
            public void onRewardedVideoCompleted() {
                AppActivity.myLog(TAG_AdMob,"onRewardedVideoCompleted");
                // A finished video is reported through EventAd_click, not a reward event.
                myAppsFlyer.getInstance().EventAd_click(STYLE_VIDEO,"admob",AdMob_IRewardedVideo_ID,AdsID);
            }


        });
        AdMobRewardedVideoAd.loadAd(AdMob_IRewardedVideo_ID, new AdRequest.Builder().build());
    }
    private void showAdMobInterstitial(int index) {
        AppActivity.myLog(TAG_AdMob,"showAdMobInterstitial");
        // If the slot is not loaded, a load is requested and nothing is shown. The request event
        // is still reported either way.
        if(AdMobInterstitialAd[index].isLoaded()) {
            AdMobInterstitialAd[index].show();
            AppActivity.myLog(TAG_AdMob,"show() id="+index);
        }
        else {
            AdMobInterstitialAd[index].loadAd(new AdRequest.Builder().build());
            AppActivity.myLog(TAG_AdMob,"loadAd() id="+index);
        }
        myAppsFlyer.getInstance().EventAd_request(STYLE_INTERSTITIAL,"admob",getAdmobAdsId(index));
    }
    public boolean isCanShowAdmobRewardVideo(){
        // Reads the SDK's loaded flag; initAdmob must have created AdMobRewardedVideoAd first.
        return AdMobRewardedVideoAd.isLoaded();
    }
    private void showAdMobRewardedVideo(){
        AppActivity.myLog(TAG_AdMob,"showAdMobRewardedVideo");
        AdMobRewardedVideoAd.show();
        // STAR (5) marks the video as shown and waiting; the listener later moves the state to 1,
        // 2 or 3.
        setAdsState(STATE_STAR);
        AppActivity.myLog(TAG_AdMob,"show()");
        myAppsFlyer.getInstance().EventAd_request(STYLE_VIDEO,"admob",AdMob_IRewardedVideo_ID);
    }




//*************************unity ads SDK*****************************************
    private final String TAG_Unity="keke_Unity_Ads ";
    private String UnityGameID= "";
    /**
     * Every finish callback compares placementId against this value before it changes the state.
     */
    private String UnityPlacementId = "video_9001_reward";
    private void initUnityAds(){
        // Passing isDebug as the last argument puts Unity Ads in test mode for debug builds.
        UnityAds.initialize(myActivity, UnityGameID, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                AppActivity.myLog(TAG_Unity,"onUnityAdsReady "+placementId);
                // The fill event always reports UnityPlacementId, whatever placementId the SDK
                // passed.
                myAppsFlyer.getInstance().EventAd_fill(1,STYLE_VIDEO,"unity",UnityPlacementId,"SUCCEEDED:");
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                AppActivity.myLog(TAG_Unity,"onUnityAdsStart "+placementId);
                myAppsFlyer.getInstance().EventAd_show(STYLE_VIDEO,"unity",UnityPlacementId,AdsID);

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                AppActivity.myLog(TAG_Unity,"onUnityAdsFinish "+placementId+" result "+result);
                // Only finish events for UnityPlacementId change the state, and only COMPLETED
                // counts as a reward. Events for other placements change nothing.
                if(placementId.equals(UnityPlacementId)&&result==UnityAds.FinishState.COMPLETED){//以视频看完状态为准
                    AppActivity.myLog(TAG_Unity," COMPLETED");
                    setAdsState(STATE_SUCCEEDED);
                    myAppsFlyer.getInstance().EventAd_reward(AdsID);
                }
                else if(placementId.equals(UnityPlacementId)&&result==UnityAds.FinishState.SKIPPED){
                    AppActivity.myLog(TAG_Unity," SKIPPED");
                    setAdsState(STATE_CLOSED);
                }
                else if(placementId.equals(UnityPlacementId)&&result==UnityAds.FinishState.ERROR){
                    AppActivity.myLog(TAG_Unity," ERROR");
                    setAdsState(STATE_FAILED);
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                AppActivity.myLog(TAG_Unity,"onUnityAdsError"+message);
                myAppsFlyer.getInstance().EventAd_fill(0,STYLE_VIDEO,"unity",UnityPlacementId,"error:"+message);
                // Sets FAILED even when the error happens outside a show.
                setAdsState(STATE_FAILED);
            }
        },AppActivity.isDebug);
    }
    private boolean isCanShowUnityAdsRewardVideo(){
        // isReady is queried only after the SDK reports it is initialized.
        if(!UnityAds.isInitialized())
            return false;
        return (UnityAds.isReady(UnityPlacementId));
    }
    private void showUnityAds(){
        AppActivity.myLog(TAG_Unity,"showUnityAds");
        // Here the request event is sent before show(); in the AdMob path it is sent after.
        myAppsFlyer.getInstance().EventAd_request(STYLE_VIDEO,"unity",UnityPlacementId);
        UnityAds.show(myActivity, UnityPlacementId);
        setAdsState(STATE_STAR);
    }


//***********************FB Ads SDK*************************
    private final String TAG_FB="keke_Facebook_Ads ";
    private String YOUR_FB_PLACEMENT_ID = "";
    private RewardedVideoAd FBrewardedVideoAd;
    private void initFacebookAds(){
        // The debug-build flag is set only in debug builds.
        if(AppActivity.isDebug)
        AdSettings.setDebugBuild(AppActivity.isDebug);
        // Initialize the Audience Network SDK
        FacebookSdk.setApplicationId(myActivity.getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(myActivity);
        AudienceNetworkAds.initialize(myActivity);
        AudienceNetworkAds.isInAdsProcess(myActivity);
        //*********************************RewardedVideoAd*************************
        FBrewardedVideoAd = new RewardedVideoAd(myActivity, YOUR_FB_PLACEMENT_ID);
        // Create listeners for the Rewarded Video Ad
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                AppActivity.myLog(TAG_FB, "Rewarded video ad failed to load: " + error.getErrorMessage());
                setAdsState(STATE_FAILED);
                myAppsFlyer.getInstance().EventAd_fill(0,STYLE_VIDEO,"facebook",YOUR_FB_PLACEMENT_ID,"error:"+error.getErrorMessage());
                // The code treats error codes 1001 and 1002 as no fill, which selects the longer
                // retry delay in loadErrorDelayToLoad.
                if (error.getErrorCode() == 1001 || error.getErrorCode() == 1002)
                {
                    // No Fill
                    noFillError = true;
                }
                else
                {
                    noFillError = false;
                }
                loadErrorDelayToLoad();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                AppActivity.myLog(TAG_FB, "Rewarded video ad is loaded and ready to be displayed!");
                myAppsFlyer.getInstance().EventAd_fill(1,STYLE_VIDEO,"facebook",YOUR_FB_PLACEMENT_ID,"SUCCEEDED");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                AppActivity.myLog(TAG_FB, "Rewarded video ad clicked!");
                myAppsFlyer.getInstance().EventAd_click(STYLE_VIDEO,"facebook",YOUR_FB_PLACEMENT_ID,AdsID);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression
                AppActivity.myLog(TAG_FB, "Rewarded video ad impression logged!");
                myAppsFlyer.getInstance().EventAd_show(STYLE_VIDEO,"facebook",YOUR_FB_PLACEMENT_ID,AdsID);
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                AppActivity.myLog(TAG_FB, "Rewarded video completed!");

                // A fully played video counts as the reward. The close callback that follows is
                // ignored by setAdsState.
                setAdsState(STATE_SUCCEEDED);
                myAppsFlyer.getInstance().EventAd_reward(AdsID);
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
                AppActivity.myLog(TAG_FB, "Rewarded video ad closed!");
                setAdsState(STATE_CLOSED);
                // Starts a new load 2 seconds after the ad is closed, so another video is ready
                // for the next request.
                adCloseDelayToLoadVideo();
            }
        };
        FBrewardedVideoAd.setAdListener(rewardedVideoAdListener);
        FBrewardedVideoAd.loadAd();
    }
    /**
     * Written by onError just before loadErrorDelayToLoad reads it. It picks the retry delay:
     * 60000 ms for no fill, otherwise 15000 ms.
     */
    boolean noFillError = false;
    private void loadErrorDelayToLoad(){
        // The delay is fixed when the runnable is posted. For example, error 1001 waits 60000 ms
        // and any other error waits 15000 ms. The null check skips the reload after onDestroy.
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FBrewardedVideoAd != null) FBrewardedVideoAd.loadAd();
            }
        }, noFillError?1000*60:1000*15);
    }
    private void adCloseDelayToLoadVideo(){
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves the reload onto the activity's UI thread, because mainHandler's thread is
                // not guaranteed to be that thread.
                myActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (FBrewardedVideoAd != null) FBrewardedVideoAd.loadAd();
                    }
                });
            }
        }, 1000 * 2);
    }
    private boolean isCanShowFbRewardVideo(){
        if(FBrewardedVideoAd != null && FBrewardedVideoAd.isAdLoaded()){
            // An ad that loaded but is now invalidated starts a reload and reports not ready, so
            // showAds falls through to AdMob or Unity.
            if(FBrewardedVideoAd.isAdInvalidated()){
                FBrewardedVideoAd.loadAd();
                return false;
            }
            return true;
        }
        else{
            return false;
        }

    }
    private void showFBRewardedVideoAd(){
        AppActivity.myLog(TAG_FB,"showFBRewardedVideoAd");
        myAppsFlyer.getInstance().EventAd_request(STYLE_VIDEO,"facebook",YOUR_FB_PLACEMENT_ID);
        // Relies on isCanShowFbRewardVideo having just returned true, which also guarantees the
        // field is not null.
        FBrewardedVideoAd.show();
        setAdsState(STATE_STAR);
    }


}
