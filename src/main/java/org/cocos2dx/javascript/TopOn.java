/*
 * Wraps the TopOn (AnyThink) ad SDK for a Cocos2d-x activity. The constructor initialises the SDK,
 * measures the screen and attaches a bottom banner container to the activity, then, unless
 * IS_BaiBao is set, preloads banner, interstitial, rewarded and splash ads. Each ad kind follows
 * one pattern: an init method builds the SDK object and its listener once, then either shows a
 * ready ad or requests a new one, and the matching show method calls init with isShow true.
 * Listener callbacks forward shows and clicks to ReYunTracking, reload interstitial and rewarded
 * ads after they close, and send rewarded results to the game script through Jsni.java2JsEvent.
 * Because the methods add and remove views on the shared activity, calls belong on its UI thread.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TopOn {

    public static String TDappID = "YOUR_TALKINGDATA_APP_ID";
    public static String TDChanel = "好游快爆";
    public static String jsFunctionName = "cc.PlatformUtils.java2JsEvent";
    /**
     * The constructor reads this flag: when it is true, none of the four preload calls run, and
     * each ad object is built only when its show method is first called.
     */
    public static boolean IS_BaiBao= false;

    /**
     * Credentials passed to ATSDK.init in the constructor, which runs before any ad object is
     * built from the placement ids below.
     */
    private final String appId = "YOUR_TOPON_APP_ID";
    private final String appKey = "YOUR_TOPON_APP_KEY";
    private final String bannerId = "b614ad542b6ff3";
    private final String interstitialId = "b614ad54325929";
    private final String rewardId = "b614ad54448853";
    private final String splashId = "b614ad5425255b";
    private final String fullScreenId = "";

    private final String TAG = "TopOn";
    private Cocos2dxActivity activity;

    private ATBannerView mBannerView;

    private ATInterstitial mInterstitialAd;

    private ATRewardVideoAd mRewardVideoAd;

    private ATSplashAd splashAd;

    private View splashView;

    private View bannerView;

    private boolean countDownSplash = false;

    /**
     * mExpressContainer holds the banner at the bottom of the screen and is attached once in the
     * constructor; mSplashContainer is inflated on the first splash request and then kept for
     * reuse.
     */
    private FrameLayout mExpressContainer;
    private FrameLayout mSplashContainer;
    /**
     * Full screen size in pixels from the default display, taken once at construction and used for
     * the splash request extras.
     */
    private int expressViewWidth;
    private int expressViewHeight;
    /**
     * Order matters here: the SDK is initialised first, then the screen is measured and the banner
     * container is attached, because the preload calls at the end build ad objects and later
     * banner calls need mExpressContainer to exist.
     */
    public TopOn(Cocos2dxActivity activity) {
        this.activity = activity;
        // 添加TopOnSDK的SDK初始化代码 参数: activity、AppID、AppKey
        ATSDK.init(activity, appId, appKey);
        // 添加TopOnSDK的LogDebug
        ATSDK.setNetworkLogDebug(true);

        //获取屏幕宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Example: a 1080 x 2340 display gives expressViewWidth 1080 and expressViewHeight 2340.
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        expressViewWidth = displayMetrics.widthPixels;
        expressViewHeight = displayMetrics.heightPixels;

        mExpressContainer = new FrameLayout(activity);
        // Full width, wrapped height and bottom-centre gravity pin the banner strip to the bottom
        // edge over the game view.
        FrameLayout.LayoutParams expressLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        expressLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(mExpressContainer, expressLayoutParams);

        // With IS_BaiBao false, every ad is requested now so that later show calls can find a
        // ready ad; the splash call also puts its ad on screen as soon as it loads.
        if (!IS_BaiBao) {
            initBannerAd(false);
            initInterstitialAd(false);
            initRewardAd(false);
            initSplashAd(true);
        }
    }

    /**
     * Builds the banner view once, attaches it to mExpressContainer only when isShow is true and
     * it has no parent, and requests an ad on every call. With isShow false it loads without
     * adding the view, so the banner appears only after showBannerAd.
     */
    public void initBannerAd(final boolean isShow) {
        if(mBannerView == null) {
            mBannerView = new ATBannerView(activity);
            mBannerView.setPlacementId(bannerId);

            // Banner width is the resource display width, for example 1080 px on a 1080-wide
            // screen, and its height is left to the ad content.
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
            mBannerView.setLayoutParams(layoutParams);

            //加载广告的回调接口
            mBannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    Log.i(TAG, "onBannerLoaded:");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    Log.i(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerClicked(ATAdInfo adInfo) {
                    ReYunTracking.setAdClick(adInfo.getAdsourceId(), adInfo.getTopOnPlacementId());
                }

                @Override
                public void onBannerShow(ATAdInfo adInfo) {
                    /**
                     * 广告对应广告源id
                     *
                     */
                    adInfo.getAdsourceId();

                    /**
                     * 统计信息对应的广告平台
                     *
                     */
                    adInfo.getNetworkFirmId();

                    /**
                     * 展示的广告的第三方id
                     *
                     */
                    adInfo.getNetworkPlacementId();

                    /**
                     * 广告eCPM
                     *
                     */
                    adInfo.getEcpm();

                    /**
                     * ecpm计算精度
                     *
                     */
                    adInfo.getEcpmPrecision();

                    /**
                     * 货币单位
                     *
                     */
                    adInfo.getCurrency();

                    // Reports the impression with the ad source id, the TopOn placement id and the
                    // flag "1".
                    ReYunTracking.setAdShow(adInfo.getAdsourceId(), adInfo.getTopOnPlacementId(), "1");
                }

                // Removing the view on close clears its parent, so the next showBannerAd passes
                // the parent check and adds the view again.
                @Override
                public void onBannerClose(ATAdInfo adInfo) {
                    // 横幅关闭时，移除广告
                    if (mBannerView != null && mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo adInfo) {

                }
            });
        }
        // The parent check stops a second addView of the same view, which Android rejects with an
        // exception once a view already has a parent.
        if (isShow && mBannerView.getParent() == null) {
            mExpressContainer.addView(mBannerView);
        }

        // Loads on every call, including each showBannerAd, so repeated shows request fresh
        // banners.
        mBannerView.loadAd();
    }
    /**
     * Makes the container visible again after hideBannerAd, then attaches and loads the banner
     * through initBannerAd.
     */
    public void showBannerAd() {
        mExpressContainer.setVisibility(View.VISIBLE);
        initBannerAd(true);
    }
    /**
     * Hides only the container. The banner stays attached, so the next showBannerAd makes it
     * visible and requests another ad.
     */
    public void hideBannerAd() {
        mExpressContainer.setVisibility(View.GONE);
    }

    /**
     * Creates the interstitial once, then shows it only when it is ready and isShow is true. When
     * it is not ready, the method starts a load, and nothing is shown or reported to the game for
     * that call, so a show request that comes too early is not retried.
     */
    public void initInterstitialAd(final boolean isShow) {
        if(mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(activity, interstitialId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {

                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo adInfo) {
                    ReYunTracking.setAdClick(adInfo.getAdsourceId(), adInfo.getTopOnPlacementId());
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo adInfo) {
                    /**
                     * 广告对应广告源id
                     *
                     */
                    adInfo.getAdsourceId();

                    /**
                     * 统计信息对应的广告平台
                     *
                     */
                    adInfo.getNetworkFirmId();

                    /**
                     * 展示的广告的第三方id
                     *
                     */
                    adInfo.getNetworkPlacementId();

                    /**
                     * 广告eCPM
                     *
                     */
                    adInfo.getEcpm();

                    /**
                     * ecpm计算精度
                     *
                     */
                    adInfo.getEcpmPrecision();

                    /**
                     * 货币单位
                     *
                     */
                    adInfo.getCurrency();

                    ReYunTracking.setAdShow(adInfo.getAdsourceId(), adInfo.getTopOnPlacementId(), "1");
                    Log.v(null, "ReYunTracking.setAdShow");
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
                    Log.v(null, "onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.i(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo adInfo) {
                    // Reloading on close keeps one interstitial cached for the next
                    // showInterstitialAd.
                    mInterstitialAd.load(); //重新加载下一条广告
                }
            });
        }

        if(mInterstitialAd.isAdReady()) {
            if(isShow) {
                mInterstitialAd.show(activity);
            }
            else {
                Log.v(TAG, "ad is ready");
            }
        } else {
            //广告加载接口
            mInterstitialAd.load();
            Log.v(TAG, "mInterstitialAd is NOT ready");
        }
    }
    public void showInterstitialAd() {
        initInterstitialAd(true);
    }

    /**
     * Full-screen video requests reuse the interstitial placement, so these methods share
     * mInterstitialAd and its ready state.
     */
    public void initFullScreenVideoAd(final boolean isShow) {
        initInterstitialAd(isShow);
    }
    public void showFullScreenVideoAd() {
        showInterstitialAd();
    }
    public void hideFullScreenVideoAd() {

    }

    /**
     * Uses the same create-once pattern as the interstitial. A show request with no ready ad
     * starts a load and answers the game at once with playADFailed, so the script hears back on
     * every show call and can try again after the load completes.
     */
    public void initRewardAd(final boolean isShow) {
        if(mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(activity, rewardId);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {

                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.i(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                    // An error whose code is the string 4004 sends the game the same playADSuccess
                    // event as a finished reward; every other load error is only logged.
                    if (adError.getCode().equals("4004")) {
                        Jsni.java2JsEvent("playADSuccess"); // call success instead
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                    /**
                     * 广告对应广告源id
                     *
                     */
                    adInfo.getAdsourceId();

                    /**
                     * 统计信息对应的广告平台
                     *
                     */
                    adInfo.getNetworkFirmId();

                    /**
                     * 展示的广告的第三方id
                     *
                     */
                    adInfo.getNetworkPlacementId();

                    /**
                     * 广告eCPM
                     *
                     */
                    adInfo.getEcpm();

                    /**
                     * ecpm计算精度
                     *
                     */
                    adInfo.getEcpmPrecision();

                    /**
                     * 货币单位
                     *
                     */
                    adInfo.getCurrency();

                    ReYunTracking.setAdShow(adInfo.getAdsourceId(), adInfo.getTopOnPlacementId(), "1");
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                    Log.i(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                    // Reloading after close keeps a rewarded ad cached for the next showRewardAd.
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                    ReYunTracking.setAdClick(adInfo.getAdsourceId(), adInfo.getTopOnPlacementId());
                }

                @Override
                public void onReward(ATAdInfo adInfo) {
                    // The game learns of a completed reward only through this event; play end and
                    // close send nothing to the script.
                    Jsni.java2JsEvent("playADSuccess");
                }
            });
        }

        // Example: if the cached ad was used and the reload after close has not finished,
        // showRewardAd reaches the else branch, starts another load and sends playADFailed.
        if (mRewardVideoAd.isAdReady()) {
            if (isShow) {
                mRewardVideoAd.show(activity);
            }
            else {
                Log.v(TAG, "ad is ready");
            }
        } else {
            //加载一条广告
            mRewardVideoAd.load();
            if (isShow) {
                Jsni.java2JsEvent("playADFailed");
            }
        }
    }
    public void showRewardAd() {
        initRewardAd(true);
    }
    public void hideRewardAd() {

    }

    /**
     * Acts only while splashAd is null. It builds the full-screen container once, then creates the
     * splash ad, whose listener shows the ad into that container on load and tears it down on
     * error or dismiss. It then shows a cached ad or requests one. The ad is shown whenever it
     * loads, whatever isShow is, and a call made while a splash ad still exists does nothing.
     */
    public void initSplashAd(final boolean isShow) {
        //加载广告
        if(splashAd == null) {
            if (mSplashContainer == null) {

                // The layout covers the whole content area, and a click on its toponTextView
                // dismisses the splash through hideSplashAd.
                mSplashContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.topon_splash, null);
                mSplashContainer.findViewById(R.id.toponTextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSplashAd();
                    }
                });
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                frameLayoutParams.gravity = Gravity.CENTER;
                activity.addContentView(mSplashContainer, frameLayoutParams);
            }
            splashAd = new ATSplashAd(activity, splashId, null, new ATSplashAdListener() {
                @Override
                public void onAdLoaded() {
                    // Because the ad is shown on load, a request from initSplashAd puts the ad on
                    // screen as soon as it arrives.
                    splashAd.show(activity, mSplashContainer);
                }
                @Override
                public void onNoAdError(AdError adError) {
                    Log.i(TAG, adError.getPlatformMSG());
                    Log.i(TAG, adError.getCode());
                    Log.i(TAG, adError.getDesc());
                    // A failed request empties the container and releases the ad, which lets a
                    // later showSplashAd build a new one.
                    hideSplashAd();
                }
                @Override
                public void onAdShow(ATAdInfo adInfo) {
                    ReYunTracking.setAdShow(adInfo.getAdsourceId(), adInfo.getTopOnPlacementId(), "1");
                }

                @Override
                public void onAdClick(ATAdInfo adInfo) {
                    ReYunTracking.setAdClick(adInfo.getAdsourceId(), adInfo.getTopOnPlacementId());
                }

                @Override
                public void onAdDismiss(ATAdInfo adInfo) {
                    hideSplashAd();
                }
            }, 5000);
            // The local extras pass the measured screen size to the SDK with the request, for
            // example key_width 1080 and key_height 2340.
            Map<String, Object> map = new HashMap<>();
            map.put("key_width", expressViewWidth);
            map.put("key_height", expressViewHeight);
            splashAd.setLocalExtra(map);

            //判断开屏广告是否有缓存的广告，如果有，则展示。如果没有，则请求广告；
            if(splashAd.isAdReady()) {
                Log.i(TAG, "SplashAd is ready to show.");
                splashAd.show(activity, mSplashContainer);
            } else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                splashAd.loadAd();//请求广告
            }

            //检查开屏默认配置
            ATSplashAd.checkSplashDefaultConfigList(activity, splashId, null);
        }
    }
    public void showSplashAd() {
        initSplashAd(true);
    }
    /**
     * Empties the container but keeps it attached and referenced, then destroys splashAd and sets
     * it to null. The null is what lets the next initSplashAd build a fresh ad, and that ad reuses
     * the existing container without inflating the layout or setting its click listener again.
     */
    public void hideSplashAd() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        if (splashAd != null) {
            splashAd.onDestory();
            splashAd = null;
        }
    }
}
