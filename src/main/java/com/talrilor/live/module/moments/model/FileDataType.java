package com.talrilor.live.module.moments.model;

/** The kind of a media item in the moment editor; value() is its adapter view type. */
public enum FileDataType {
    IMAGE(1),
    VIDEO(2);

    private final int value;

    FileDataType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
