// Stand-in for the AppLovin MAX SDK: a served ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    Object getFormat();

    double getRevenue();

    String getNetworkName();

    String getPlacement();
}
