package com.talrilor.live.module.moments.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/** The text of a moment or comment, led by the moment's tags ("#tag") in the accent colour. */
public class MomentsTextView extends AppCompatTextView {
    private List<String> tags;

    public MomentsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tags shown before the next content. */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setContent(CharSequence content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                int start = text.length();
                text.append('#').append(tag);
                text.setSpan(new ForegroundColorSpan(Color.rgb(0x4B, 0xE3, 0xB1)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(' ');
            }
        }
        setText(content == null ? text : text.append(content));
    }
}
