// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.message;

public enum RelationType {
    NORMAL
}
