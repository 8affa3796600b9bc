/*
 * Builds the video preview binding by walking the inflated tree once with mapBindings, placing
 * each of the thirty-one id-tagged views in its slot, and then casting each slot to the parent's
 * field type. The slot numbers follow the alphabetical order of the ids, which is also the
 * parent's parameter order, so the static map and the cast list must change together.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AvatarWithFrame;
import com.youth.banner.Banner;

public class FragmentDreamVideoPreviewBindingImpl extends FragmentDreamVideoPreviewBinding {
    /**
     * Each put links a layout id to the bindings index read for it in the private constructor; for
     * example, R.id.iv_report goes to slot 15, which is cast to View for ivReport.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_layout, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.btn_show_profile, 3);
        sViewsWithIds.put(R.id.btn_video_call, 4);
        sViewsWithIds.put(R.id.call_status_layout, 5);
        sViewsWithIds.put(R.id.feed_mode_view, 6);
        sViewsWithIds.put(R.id.indicator_layout, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.iv_blur, 9);
        sViewsWithIds.put(R.id.iv_call_status, 10);
        sViewsWithIds.put(R.id.iv_close_profile, 11);
        sViewsWithIds.put(R.id.iv_country_flag, 12);
        sViewsWithIds.put(R.id.iv_cover, 13);
        sViewsWithIds.put(R.id.iv_play, 14);
        sViewsWithIds.put(R.id.iv_report, 15);
        sViewsWithIds.put(R.id.iv_small_cover, 16);
        sViewsWithIds.put(R.id.loading_view, 17);
        sViewsWithIds.put(R.id.lock_layer, 18);
        sViewsWithIds.put(R.id.profile_indicator_layout, 19);
        sViewsWithIds.put(R.id.progress_bar, 20);
        sViewsWithIds.put(R.id.status_bar_view, 21);
        sViewsWithIds.put(R.id.tv_call_status, 22);
        sViewsWithIds.put(R.id.tv_country, 23);
        sViewsWithIds.put(R.id.tv_image_count, 24);
        sViewsWithIds.put(R.id.tv_index, 25);
        sViewsWithIds.put(R.id.tv_name, 26);
        sViewsWithIds.put(R.id.tv_price, 27);
        sViewsWithIds.put(R.id.tv_total, 28);
        sViewsWithIds.put(R.id.tv_unlock_tip, 29);
        sViewsWithIds.put(R.id.unlock_tip, 30);
        sViewsWithIds.put(R.id.video_container, 31);
    }

    public FragmentDreamVideoPreviewBindingImpl(DataBindingComponent component, View root) {
        // 32 is one more than the top slot, 31, so index 31 is in range for videoContainer.
        this(component, root, mapBindings(component, root, 32, null, sViewsWithIds));
    }

    /**
     * The casts are the only type check here: a view whose class differs from the declared type
     * throws ClassCastException, while a slot left null because no view had that id becomes a null
     * field.
     */
    private FragmentDreamVideoPreviewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (AvatarWithFrame) bindings[1],
                (Banner) bindings[2],
                (View) bindings[3],
                (View) bindings[4],
                (View) bindings[5],
                (View) bindings[6],
                (View) bindings[7],
                (ImageView) bindings[8],
                (ImageView) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (ImageView) bindings[14],
                (View) bindings[15],
                (ImageView) bindings[16],
                (View) bindings[17],
                (View) bindings[18],
                (View) bindings[19],
                (ProgressBar) bindings[20],
                (View) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[23],
                (TextView) bindings[24],
                (TextView) bindings[25],
                (TextView) bindings[26],
                (TextView) bindings[27],
                (TextView) bindings[28],
                (TextView) bindings[29],
                (View) bindings[30],
                (FrameLayout) bindings[31]);
        // The root's tag is cleared before setRootTag stores this binding on the root, so the
        // clearing cannot erase the binding.
        root.setTag(null);
        setRootTag(root);
    }
}
