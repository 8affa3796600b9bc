/* The app ad module's ad types. */
package com.common.ads.core;

public enum AdType {
    COMMON_INTER, REWARD
}
