/* Stand-in for the Zego SDK's device info (the device is a device): the running device's values. */
package com.zego.utils;

import android.content.Context;
import android.os.Build;

public class DeviceInfoManager {

    public static String getProductName() {
        return Build.PRODUCT;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
