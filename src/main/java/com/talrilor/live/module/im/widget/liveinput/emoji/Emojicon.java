package com.talrilor.live.module.im.widget.liveinput.emoji;

/** One emoji of the emoji panel. */
public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
