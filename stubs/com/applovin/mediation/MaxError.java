// Stand-in for the AppLovin MAX SDK: why a load or show failed.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError{" + message + "}";
    }
}
