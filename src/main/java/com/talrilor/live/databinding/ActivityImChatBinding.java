/*
 * Gives typed access to the views of the activity_im_chat layout through 23 final fields; the
 * static inflate builds the layout and returns the concrete binding, and a subclass constructor
 * supplies every field in one call. The fields are set only there and never change afterward, so a
 * binding always reflects the view tree it was built from.
 */
package com.talrilor.live.databinding;

import com.talrilor.live.module.im.widget.input.InputView;
import com.talrilor.live.module.im.widget.message.MessageList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AvatarWithFrame;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityImChatBinding extends ViewDataBinding {
    public final View b;
    public final View c;
    public final Banner d;
    public final CircleIndicator f;
    public final View g;
    public final FrameLayout i;
    public final View j;
    public final View l;
    public final View m;
    public final InputView n;
    public final View o;
    public final AvatarWithFrame p;
    public final View q;
    public final View r;
    public final MessageList s;
    public final View u;
    public final View v;
    public final View w;
    public final View x;
    public final View A;
    public final TextView B;
    public final TextView C;
    public final TextView D;

    /**
     * Parameter order is the contract with the subclass: each argument lands in the same-named
     * field, so adding or reordering a view means changing this signature and the slot order
     * passed to it together.
     */
    protected ActivityImChatBinding(Object component, View root, int localFieldCount, View b, View c, Banner d, CircleIndicator f, View g, FrameLayout i, View j, View l, View m, InputView n, View o, AvatarWithFrame p, View q, View r, MessageList s, View u, View v, View w, View x, View A, TextView B, TextView C, TextView D) {
        super(component, root, localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.i = i;
        this.j = j;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
    }

    /**
     * Uses the globally registered default component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    public static ActivityImChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_im_chat, root, attachToRoot, getDefaultComponent());
    }
}
