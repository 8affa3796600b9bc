/* The app ad module's load states. */
package com.common.ads.core;

public enum LoadState {
    IDLE, LOADING, SUCCESS, FAIL
}
