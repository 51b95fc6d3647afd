// Stand-in for the TopOn ad SDK's ad info: the stand-in's own test ad source.
package com.anythink.core.api;

public class ATAdInfo {

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() { return placementId; }

    public String getAdsourceId() { return "test"; }

    public int getNetworkFirmId() { return 0; }

    public String getNetworkPlacementId() { return "test"; }

    public double getEcpm() { return 0; }

    public String getEcpmPrecision() { return "exact"; }

    public String getCurrency() { return "CNY"; }
}
