// Stand-in for the TopOn ad SDK's splash: a plain "Ad" view under the container's own views, ending after 5 s.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.Map;

public class ATSplashAd {

    private final Context context;
    private final String placementId;
    private final ATSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Map<String, Object> localExtra;
    private boolean ready;
    private boolean destroyed;

    /**
     * This stub ignores defaultAdSourceConfig and fetchAdTimeout, unlike the TopOn SDK, where the
     * timeout limits how long a splash load may wait for an ad.
     */
    public ATSplashAd(Context context, String placementId, Object defaultAdSourceConfig, ATSplashAdListener listener, int fetchAdTimeout) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        ATSDK.answerLoad(context, error -> {
            if (destroyed) {
                return;
            }
            ready = error == null;
            if (ready) {
                listener.onAdLoaded();
            } else {
                listener.onNoAdError(error);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        container.addView(ATSDK.placeholder(activity, "Ad", 0xFF2E7D32, v -> listener.onAdClick(info)), 0,
                new ViewGroup.LayoutParams((Integer) localExtra.get("key_width"), (Integer) localExtra.get("key_height")));
        listener.onAdShow(info);
        handler.postDelayed(() -> listener.onAdDismiss(info), 5000);
    }

    public void onDestory() {
        destroyed = true;
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Object defaultAdSourceConfig) {
        Log.i("ATSplashAd", "checkSplashDefaultConfigList " + placementId);
    }
}
