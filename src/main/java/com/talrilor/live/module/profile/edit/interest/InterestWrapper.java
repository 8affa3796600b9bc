/*
 * Parcelable holder for one interest tag, so a list of them can travel in an intent extra such as
 * the "TagList" that InterestEditActivity reads. writeToParcel and the Parcel constructor handle
 * the five fields in the same order: tag, index, colorRes, bgRes, layoutRes. Adding or reordering
 * a field means changing both places, or a read returns shifted values. CREATOR is the entry the
 * platform uses to rebuild single instances and arrays.
 */
package com.talrilor.live.module.profile.edit.interest;

import android.os.Parcel;
import android.os.Parcelable;

/** An interest tag as shown: its label, id (index), text colour, background and tag layout. */
public class InterestWrapper implements Parcelable {

    private String tag;
    /**
     * The only field InterestEditActivity reads, where it serves as the interest id.
     */
    private int index;
    private String colorRes;
    private int bgRes;
    private int layoutRes;

    /**
     * No-argument constructor, for building an instance and filling it through the setters.
     */
    public InterestWrapper() {
    }

    protected InterestWrapper(Parcel in) {
        tag = in.readString();
        index = in.readInt();
        colorRes = in.readString();
        bgRes = in.readInt();
        layoutRes = in.readInt();
    }

    public static final Creator<InterestWrapper> CREATOR = new Creator<InterestWrapper>() {
        @Override
        public InterestWrapper createFromParcel(Parcel in) {
            return new InterestWrapper(in);
        }

        @Override
        public InterestWrapper[] newArray(int size) {
            return new InterestWrapper[size];
        }
    };

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The interest's id in the app's list. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The text colour, "#RRGGBB". */
    public String getColorRes() {
        return colorRes;
    }

    public void setColorRes(String colorRes) {
        this.colorRes = colorRes;
    }

    public int getBgRes() {
        return bgRes;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeInt(index);
        dest.writeString(colorRes);
        dest.writeInt(bgRes);
        dest.writeInt(layoutRes);
    }
}
