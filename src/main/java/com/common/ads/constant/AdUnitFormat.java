/* The app ad module's ad-unit formats. */
package com.common.ads.constant;

public enum AdUnitFormat {
    Interstitial, Rewarded, Native
}
