package com.talrilor.live.module.im.widget.input.gif;

/** One GIF of the GIF picker: its URL, size in pixels and bytes. */
public class GifBean {
    private String url;
    private int width;
    private int height;
    private int size;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSize() {
        return size;
    }
}
