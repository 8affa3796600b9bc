/*
 * Builds the message screen binding: the public constructor has mapBindings find 26 ids in the
 * inflated tree, and the private one casts the slots and hands them to the parent constructor with
 * a zero field count. setVariable is the by-id path for the view model; it accepts only BR.vm and
 * forwards to setVm, which records the model in mVm.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.BR;
import com.talrilor.live.R;
import com.talrilor.live.module.im.widget.conversion.ConversationList;
import com.talrilor.live.module.message.MessageViewModel;
import com.talrilor.live.ui.widget.AvatarWithFrame;

/** avatar and avatarLayout are one view, as are conversationList and conversationListView. */
public class FragmentMessageBindingImpl extends FragmentMessageBinding {
    /**
     * Ids map to slots 1 to 26 with no gaps; a new view needs the next free slot, a larger array
     * in the constructor, and a matching argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_layout, 1);
        sViewsWithIds.put(R.id.conversation_list_view, 2);
        sViewsWithIds.put(R.id.list_container, 3);
        sViewsWithIds.put(R.id.empty_animation, 4);
        sViewsWithIds.put(R.id.search_icon, 5);
        sViewsWithIds.put(R.id.more_icon, 6);
        sViewsWithIds.put(R.id.back_icon, 7);
        sViewsWithIds.put(R.id.notify_icon, 8);
        sViewsWithIds.put(R.id.emoji_icon, 9);
        sViewsWithIds.put(R.id.send_icon, 10);
        sViewsWithIds.put(R.id.input_container, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.actions_left, 13);
        sViewsWithIds.put(R.id.actions_right, 14);
        sViewsWithIds.put(R.id.empty_text, 15);
        sViewsWithIds.put(R.id.unread_text, 16);
        sViewsWithIds.put(R.id.ad_entrance_container, 17);
        sViewsWithIds.put(R.id.clear_unread_button, 18);
        sViewsWithIds.put(R.id.delete_button, 19);
        sViewsWithIds.put(R.id.edit_title_bar, 20);
        sViewsWithIds.put(R.id.friends_button, 21);
        sViewsWithIds.put(R.id.fyber_icon, 22);
        sViewsWithIds.put(R.id.normal_title_bar, 23);
        sViewsWithIds.put(R.id.reward_video_banner, 24);
        sViewsWithIds.put(R.id.select_all_button, 25);
        sViewsWithIds.put(R.id.status_bar_view, 26);
    }

    public FragmentMessageBindingImpl(DataBindingComponent component, View root) {
        // 27 is the highest slot, 26, plus one; mapBindings leaves a slot null when its id is
        // absent from the tree.
        this(component, root, mapBindings(component, root, 27, null, sViewsWithIds));
    }

    private FragmentMessageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // All arguments are positional; after slot 17 the list reuses slots 1 and 2 between slots
        // 17, 18 and 19, so argument position, not slot number, decides which parent field gets a
        // view.
        super(component, root, 0,
                (AvatarWithFrame) bindings[1], (ConversationList) bindings[2], (FrameLayout) bindings[3],
                (LottieAnimationView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6],
                (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10],
                (ConstraintLayout) bindings[11], (View) bindings[12], (LinearLayout) bindings[13],
                (LinearLayout) bindings[14], (TextView) bindings[15], (TextView) bindings[16],
                (View) bindings[17], (AvatarWithFrame) bindings[1], (View) bindings[18], (ConversationList) bindings[2],
                (View) bindings[19], (View) bindings[20], (View) bindings[21], (View) bindings[22],
                (View) bindings[23], (View) bindings[24], (View) bindings[25], (View) bindings[26]);
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * Returns true only for BR.vm; any other id yields false so the caller knows the variable does
     * not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The cast accepts null but throws ClassCastException for an object that is not a
        // MessageViewModel.
        if (variableId == BR.vm) {
            setVm((MessageViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the model in the inherited mVm field and does nothing else; a null argument clears
     * it.
     */
    @Override
    public void setVm(@Nullable MessageViewModel vm) {
        mVm = vm;
    }
}
