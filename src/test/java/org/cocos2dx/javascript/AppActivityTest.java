/*
 * Robolectric tests of AppActivity and its TopOn ads, running on the stub SDKs. They check the
 * views under the content root and the lines logged by TopOn and by the stub Tracking and JS
 * bridge. Each test calls start first. Later steps run or advance the main looper so that posted
 * load answers and timed callbacks fire.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.bkb.zzds.R;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private AppActivity activity;

    /**
     * Index 0 is the bottom-centred banner container and index 1 is the splash container, as the
     * tests use them.
     */
    private ViewGroup content(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Counts whole-message matches only.
     */
    private static long count(String tag, String msg) {
        return logs(tag).stream().filter(msg::equals).count();
    }

    /**
     * The network must be cleared before the activity is built, because ads begin loading during
     * setup and the stub ATSDK reads the network on each load. The idle then delivers the posted
     * answers.
     */
    private void start(boolean network) {
        if (!network) {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void reset() {
        TopOn.IS_BaiBao = false;
    }

    @Test
    public void startSetsUpBannerSplashAndLoadsAds() {
        start(true);
        ViewGroup express = content(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) express.getLayoutParams()).gravity);
        assertTrue(activity.findViewById(R.id.toponTextView).isShown());
        AppActivity.topOn.initInterstitialAd(false);
        AppActivity.topOn.initRewardAd(false);
        assertEquals(2, count("TopOn", "ad is ready"));
    }

    @Test
    public void baiBaoStartsNoAd() {
        TopOn.IS_BaiBao = true;
        start(true);
        assertEquals(0, content(0).getChildCount());
        assertNull(activity.findViewById(R.id.toponTextView));
        assertTrue(logs("TopOn").isEmpty());
    }

    @Test
    public void splashSkipClearsItForGoodAndAnAdEndsByItself() {
        start(true);
        ViewGroup splash = content(1);
        assertEquals(2, splash.getChildCount());
        // The first splash would end itself at 5 s, but the skip at 2 s comes first. A new show at
        // 2 s is still up at 6 s and gone at 8 s, past the stub's 5000 ms dismiss.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.toponTextView).performClick();
        assertEquals(0, splash.getChildCount());
        AppActivity.topOn.showSplashAd();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, splash.getChildCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void withoutNetworkSplashIsClearedAndRewardFails() {
        start(false);
        assertNull(activity.findViewById(R.id.toponTextView));
        AppActivity.topOn.showRewardAd();
        // No idle is needed here: the stub runOnGLThread uses runOnUiThread, which runs at once on
        // the main thread that the test runs on.
        assertEquals(List.of("cc.PlatformUtils.java2JsEvent('playADFailed')"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void bannerTracksShowAndClickHidesAndCloses() {
        start(true);
        ViewGroup express = content(0);
        AppActivity.topOn.showBannerAd();
        // The banner load is answered on the main looper, so the banner's views exist only after
        // this idle.
        shadowOf(getMainLooper()).idle();
        ATBannerView banner = (ATBannerView) express.getChildAt(0);
        // Child 0 of the stub banner is its Ad view, and child 1 is its close mark.
        banner.getChildAt(0).performClick();
        assertEquals(1, count("Tracking", "setAdShow test b614ad542b6ff3 1"));
        assertEquals(1, count("Tracking", "setAdClick test b614ad542b6ff3"));
        AppActivity.topOn.hideBannerAd();
        assertFalse(banner.isShown());
        AppActivity.topOn.showBannerAd();
        assertTrue(banner.isShown());
        banner.getChildAt(1).performClick();
        assertEquals(0, express.getChildCount());
        AppActivity.topOn.showBannerAd(); // shown again after the user closed it
        assertTrue(banner.isShown());
    }

    @Test
    public void interstitialShowsWhenReadyAndReloads() {
        start(true);
        AppActivity.topOn.showInterstitialAd();
        // The show played the stub's sequence through to close at once. This idle answers the load
        // that was started then.
        shadowOf(getMainLooper()).idle();
        AppActivity.topOn.showFullScreenVideoAd(); // reloaded on close: shown again
        AppActivity.topOn.showFullScreenVideoAd(); // not ready yet: a load instead
        assertEquals(2, count("Tracking", "setAdShow test b614ad54325929 1"));
        assertEquals(2, count("TopOn", "mInterstitialAd is NOT ready"));
    }

    @Test
    public void rewardShowsWhenReadyAndTellsTheGame() {
        start(true);
        AppActivity.topOn.showRewardAd();
        assertEquals(List.of("cc.PlatformUtils.java2JsEvent('playADSuccess')"), logs("Cocos2dxJavascriptJavaBridge"));
    }
}
