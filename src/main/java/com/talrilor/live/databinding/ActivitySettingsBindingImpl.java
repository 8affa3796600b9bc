/*
 * Fills ActivitySettingsBinding. 18 view ids get slots 1 to 18, and mapBindings gathers the
 * matching views into a 19-slot array. The private constructor passes slots 1 to 11 through the
 * include bindings' bind methods and casts slots 12 to 18 as views.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot order follows the superclass parameters: include_blacklist at 1 becomes
        // includeBlacklist, and tv_terms_of_service at 18 becomes tvTermsOfService.
        sViewsWithIds.put(R.id.include_blacklist, 1);
        sViewsWithIds.put(R.id.include_blur_effect, 2);
        sViewsWithIds.put(R.id.include_call_notification, 3);
        sViewsWithIds.put(R.id.include_feedback, 4);
        sViewsWithIds.put(R.id.include_friend_online, 5);
        sViewsWithIds.put(R.id.include_language, 6);
        sViewsWithIds.put(R.id.include_liked_notification, 7);
        sViewsWithIds.put(R.id.include_message_notification, 8);
        sViewsWithIds.put(R.id.include_rate_us, 9);
        sViewsWithIds.put(R.id.include_snack_bar, 10);
        sViewsWithIds.put(R.id.include_version, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.layout_destroy_user, 13);
        sViewsWithIds.put(R.id.layout_invitation, 14);
        sViewsWithIds.put(R.id.status_bar_view, 15);
        sViewsWithIds.put(R.id.tv_logout, 16);
        sViewsWithIds.put(R.id.tv_privacy_policy, 17);
        sViewsWithIds.put(R.id.tv_terms_of_service, 18);
    }

    public ActivitySettingsBindingImpl(DataBindingComponent component, View root) {
        // 19 is the highest slot plus one, because slot 0 stays outside the table.
        this(component, root, mapBindings(component, root, 19, null, sViewsWithIds));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each include slot holds the root view of an included row. ItemSettingTextBinding.bind or
        // ItemSettingSwitchBinding.bind turns it into that row's own binding, and the bind type
        // must fit the row's layout. A wrong view class in slots 12 to 18 throws
        // ClassCastException.
        super(component, root, 0,
                ItemSettingTextBinding.bind((View) bindings[1]),
                ItemSettingSwitchBinding.bind((View) bindings[2]),
                ItemSettingSwitchBinding.bind((View) bindings[3]),
                ItemSettingTextBinding.bind((View) bindings[4]),
                ItemSettingSwitchBinding.bind((View) bindings[5]),
                ItemSettingTextBinding.bind((View) bindings[6]),
                ItemSettingSwitchBinding.bind((View) bindings[7]),
                ItemSettingSwitchBinding.bind((View) bindings[8]),
                ItemSettingTextBinding.bind((View) bindings[9]),
                ItemSettingSwitchBinding.bind((View) bindings[10]),
                ItemSettingTextBinding.bind((View) bindings[11]),
                (ImageView) bindings[12],
                (View) bindings[13],
                (View) bindings[14],
                (View) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18]);
        // The tag is cleared before setRootTag stores this binding on the root view for later
        // lookup.
        root.setTag(null);
        setRootTag(root);
    }
}
