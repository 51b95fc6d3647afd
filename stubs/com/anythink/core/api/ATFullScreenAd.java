// Stand-in: what the TopOn ad SDK's interstitial and rewarded ads share; no ad screen, so a ready ad plays through at once.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;

public abstract class ATFullScreenAd {

    private final Context context;
    private final String placementId;
    private boolean ready;

    protected ATFullScreenAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    // error is null when the load filled
    protected abstract void loaded(AdError error);

    protected abstract void play(ATAdInfo info);

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        ATSDK.answerLoad(context, error -> {
            ready = error == null;
            loaded(error);
        });
    }

    public void show(Activity activity) {
        if (ready) {
            ready = false;
            play(new ATAdInfo(placementId));
        }
    }
}
