package com.talrilor.live.module.im.widget.input.gif;

/** One GIF of the GIF picker. */
public class GifBean {
}
