/*
 * Concrete input_emoji_gif_item binding with 0 observed fields; it only clears the root's plain
 * tag and attaches itself there.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class InputEmojiGifItemBindingImpl extends InputEmojiGifItemBinding {
    public InputEmojiGifItemBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
