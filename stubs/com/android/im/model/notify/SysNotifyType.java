// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.notify;

public enum SysNotifyType {
    MESSAGE(0), GOLD_OBTAIN(1), VIP_GOLD_OBTAIN(2), GEM_GOLD_1(3), GEM_GOLD_2(4), REPORT_GUIDE(5), VIOLATION_WARNING(6);

    private final int value;

    SysNotifyType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with this value, or null. */
    public static SysNotifyType valueOf(int value) {
        for (SysNotifyType t : values()) {
            if (t.value == value) return t;
        }
        return null;
    }
}
