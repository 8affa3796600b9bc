/*
 * Fills the fields of FragmentMomentsDetailBinding from an inflated view tree. The public
 * constructor runs mapBindings over root, which puts each view whose id appears in sViewsWithIds
 * into the array slot that table gives it. The private constructor then casts each slot to its
 * field type and hands them to the superclass. Last, the root's plain tag is cleared and the
 * binding is linked to the root view.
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

public class FragmentMomentsDetailBindingImpl extends FragmentMomentsDetailBinding {
    /**
     * Maps each view id to its slot in the bindings array. The slots run 1 to 32 with no gaps, and
     * each must match the cast at the same position in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_banner_profile, 1);
        sViewsWithIds.put(R.id.btn_close_banner, 2);
        sViewsWithIds.put(R.id.btn_video_call, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.image_banner, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_blur, 7);
        sViewsWithIds.put(R.id.iv_country, 8);
        sViewsWithIds.put(R.id.iv_cover, 9);
        sViewsWithIds.put(R.id.iv_hello, 10);
        sViewsWithIds.put(R.id.iv_lock, 11);
        sViewsWithIds.put(R.id.iv_play, 12);
        sViewsWithIds.put(R.id.iv_report, 13);
        sViewsWithIds.put(R.id.iv_small_cover, 14);
        sViewsWithIds.put(R.id.ll_hello, 15);
        sViewsWithIds.put(R.id.ll_image_count, 16);
        sViewsWithIds.put(R.id.ll_page_indicator, 17);
        sViewsWithIds.put(R.id.loading_view, 18);
        sViewsWithIds.put(R.id.lock_layout, 19);
        sViewsWithIds.put(R.id.preview_layout, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
        sViewsWithIds.put(R.id.status_bar_view, 22);
        sViewsWithIds.put(R.id.tv_call_tip, 23);
        sViewsWithIds.put(R.id.tv_country, 24);
        sViewsWithIds.put(R.id.tv_current_page, 25);
        sViewsWithIds.put(R.id.tv_hello, 26);
        sViewsWithIds.put(R.id.tv_image_count, 27);
        sViewsWithIds.put(R.id.tv_name, 28);
        sViewsWithIds.put(R.id.tv_price, 29);
        sViewsWithIds.put(R.id.tv_total_page, 30);
        sViewsWithIds.put(R.id.user_avatar, 31);
        sViewsWithIds.put(R.id.video_container, 32);
    }

    public FragmentMomentsDetailBindingImpl(DataBindingComponent component, View root) {
        // The size 33 is the top slot plus one: the 32 ids use slots 1 to 32, and slot 0 is never
        // read by the private constructor. Adding an id needs a new slot, this count raised by
        // one, and a new cast.
        this(component, root, mapBindings(component, root, 33, null, sViewsWithIds));
    }

    private FragmentMomentsDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast follows the slot number in sViewsWithIds. For example, slot 5 holds the view
        // with id image_banner and is cast to Banner. A slot left null because its id was not
        // found passes null to the field, since casting null does not throw. localFieldCount is 0
        // here.
        super(component, root, 0,
                (View) bindings[1],
                (View) bindings[2],
                (View) bindings[3],
                (View) bindings[4],
                (Banner) bindings[5],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (ImageView) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (ImageView) bindings[14],
                (View) bindings[15],
                (View) bindings[16],
                (View) bindings[17],
                (View) bindings[18],
                (View) bindings[19],
                (View) bindings[20],
                (ProgressBar) bindings[21],
                (View) bindings[22],
                (TextView) bindings[23],
                (TextView) bindings[24],
                (TextView) bindings[25],
                (TextView) bindings[26],
                (TextView) bindings[27],
                (TextView) bindings[28],
                (TextView) bindings[29],
                (TextView) bindings[30],
                (AvatarWithFrame) bindings[31],
                (FrameLayout) bindings[32]);
        // Clears the root's plain tag. setRootTag then links this binding to the same view, so
        // DataBindingUtil.getBinding(root) can return it later.
        root.setTag(null);
        setRootTag(root);
    }
}
