/*
 * Static pass-throughs that hand ad show and click events to ReYun's Tracking SDK, with the
 * arguments unchanged and in the same order.
 */
package org.cocos2dx.javascript;

import com.reyun.tracking.sdk.Tracking;

public class ReYunTracking {

    // 广告展示: 广告平台、广告位id、是否成功
    public static void setAdShow(String adPlatform, String adId, String isSuccess) {
        Tracking.setAdShow(adPlatform, adId, isSuccess);
    }

    // 广告点击: 广告平台、广告位id
    public static void setAdClick(String adPlatform, String adId) {
        Tracking.setAdClick(adPlatform, adId);
    }
}
