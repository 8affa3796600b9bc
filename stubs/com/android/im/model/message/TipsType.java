// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.message;

public enum TipsType {
    BLOCKED(1), ANCHOR_TASK_1(101), ANCHOR_TASK_2(102), ANCHOR_TASK_3(103);

    private final int value;

    TipsType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with this value, or null. */
    public static TipsType valueOf(int value) {
        for (TipsType t : values()) {
            if (t.value == value) return t;
        }
        return null;
    }
}
