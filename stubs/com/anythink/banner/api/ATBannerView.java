// Stand-in for the TopOn ad SDK's banner: a loaded banner is a plain "Ad" bar with a close mark.
package com.anythink.banner.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which requests an ad from its networks, this fills whenever a network is
     * connected and draws a fixed 50dp "Ad" bar with a close mark.
     */
    public void loadAd() {
        ATSDK.answerLoad(getContext(), error -> {
            if (error != null) {
                listener.onBannerFailed(error);
                return;
            }
            final ATAdInfo info = new ATAdInfo(placementId);
            removeAllViews();
            int height = (int) (50 * getResources().getDisplayMetrics().density);
            addView(ATSDK.placeholder(getContext(), "Ad", 0xFF1565C0, v -> listener.onBannerClicked(info)),
                    new LayoutParams(LayoutParams.MATCH_PARENT, height));
            addView(ATSDK.placeholder(getContext(), "×", 0xFF424242, v -> listener.onBannerClose(info)),
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            listener.onBannerLoaded();
            if (isShown()) {
                listener.onBannerShow(info);
            }
        });
    }
}
