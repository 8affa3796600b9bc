// Stand-in for the ad library's ad types.
package com.common.ads.core;

public enum AdType {
    COMMON_INTER, REWARD
}
