/*
 * Maps each supported image format to its MIME string, which toString returns; for example, PNG
 * gives image/png.
 */
package com.module.common.photocrop.filter;

import java.util.EnumSet;
import java.util.Set;

/** Media types the photo picker can offer. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        // Builds a new EnumSet on each call, so a caller may change the set it gets.
        return EnumSet.of(JPEG, PNG, GIF, WEBP);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
