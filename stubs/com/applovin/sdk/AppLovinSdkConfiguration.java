// Stand-in for the AppLovin MAX SDK: the SDK's configuration.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return java.util.Locale.getDefault().getCountry();
    }
}
