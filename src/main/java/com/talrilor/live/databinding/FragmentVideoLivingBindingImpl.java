/*
 * Creates the concrete binding for fragment_video_living. The static table gives each view id a
 * slot from 1 to 35, and mapBindings walks the inflated tree and places each matching view in its
 * slot of a 36-element array. The private constructor casts every slot to the type the parent
 * declares and passes them in parameter order. Finally the root's plain tag is cleared and the
 * binding is attached to the root.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AppTextureView;
import com.talrilor.live.ui.widget.AvatarWithFrame;

public class FragmentVideoLivingBindingImpl extends FragmentVideoLivingBinding {
    /**
     * Slot numbers are positional: slot n becomes the n-th view argument of the parent
     * constructor, so the table and the cast list must change together. purchase_guide_container
     * has no entry because the parent looks it up itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.accept_friend_button, 1);
        sViewsWithIds.put(R.id.add_friend_button, 2);
        sViewsWithIds.put(R.id.avatar_frame_view, 3);
        sViewsWithIds.put(R.id.back_count_down_text, 4);
        sViewsWithIds.put(R.id.blur_image, 5);
        sViewsWithIds.put(R.id.bottom_bar, 6);
        sViewsWithIds.put(R.id.call_type_view, 7);
        sViewsWithIds.put(R.id.clear_screen_view, 8);
        sViewsWithIds.put(R.id.close_button, 9);
        sViewsWithIds.put(R.id.country_text, 10);
        sViewsWithIds.put(R.id.debug_button, 11);
        sViewsWithIds.put(R.id.friend_request_layout, 12);
        sViewsWithIds.put(R.id.friend_request_tip, 13);
        sViewsWithIds.put(R.id.gift_button, 14);
        sViewsWithIds.put(R.id.gift_container, 15);
        sViewsWithIds.put(R.id.input_view, 16);
        sViewsWithIds.put(R.id.loading_view, 17);
        sViewsWithIds.put(R.id.local_texture_view, 18);
        sViewsWithIds.put(R.id.mask_layout, 19);
        sViewsWithIds.put(R.id.match_pc_count_down_container, 20);
        sViewsWithIds.put(R.id.match_pc_guide_container, 21);
        sViewsWithIds.put(R.id.message_list_view, 22);
        sViewsWithIds.put(R.id.network_status_layout, 23);
        sViewsWithIds.put(R.id.network_status_text, 24);
        sViewsWithIds.put(R.id.nickname_text, 25);
        sViewsWithIds.put(R.id.no_face_mask, 26);
        sViewsWithIds.put(R.id.no_face_tip, 27);
        sViewsWithIds.put(R.id.operation_layout, 28);
        sViewsWithIds.put(R.id.recharge_image, 29);
        sViewsWithIds.put(R.id.remote_texture_view, 30);
        sViewsWithIds.put(R.id.remove_no_face_button, 31);
        sViewsWithIds.put(R.id.report_button, 32);
        sViewsWithIds.put(R.id.status_bar_view, 33);
        sViewsWithIds.put(R.id.time_text, 34);
        sViewsWithIds.put(R.id.video_container, 35);
    }

    public FragmentVideoLivingBindingImpl(DataBindingComponent component, View root) {
        // The array length 36 is the highest slot plus one; slot 0 is not read. A slot whose id is
        // not present in the tree stays null and is passed on as null.
        this(component, root, mapBindings(component, root, 36, null, sViewsWithIds));
    }

    private FragmentVideoLivingBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the element type in the layout; for example, slot 18 must be a
        // TextureView and slot 30 an AppTextureView, otherwise a ClassCastException ends
        // construction. A null slot passes every cast unchanged.
        super(component, root, 0,
                (View) bindings[1],
                (ImageView) bindings[2],
                (AvatarWithFrame) bindings[3],
                (TextView) bindings[4],
                (ImageView) bindings[5],
                (View) bindings[6],
                (LottieAnimationView) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (TextView) bindings[10],
                (View) bindings[11],
                (android.view.ViewGroup) bindings[12],
                (View) bindings[13],
                (View) bindings[14],
                (FrameLayout) bindings[15],
                (com.talrilor.live.module.im.widget.liveinput.LiveInputView) bindings[16],
                (View) bindings[17],
                (TextureView) bindings[18],
                (View) bindings[19],
                (FrameLayout) bindings[20],
                (FrameLayout) bindings[21],
                (com.talrilor.live.module.match.videocall.LiveMessageView) bindings[22],
                (View) bindings[23],
                (TextView) bindings[24],
                (TextView) bindings[25],
                (View) bindings[26],
                (View) bindings[27],
                (View) bindings[28],
                (ImageView) bindings[29],
                (AppTextureView) bindings[30],
                (View) bindings[31],
                (View) bindings[32],
                (View) bindings[33],
                (TextView) bindings[34],
                (FrameLayout) bindings[35]);
        // Clears the plain tag the inflated root carries, then attaches this binding to the root
        // so it can later be found from that view.
        root.setTag(null);
        setRootTag(root);
    }
}
