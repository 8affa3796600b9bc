// Stand-in for the ad library's load states.
package com.common.ads.core;

public enum LoadState {
    IDLE, LOADING, SUCCESS, FAIL
}
