/*
 * Declares the web page screen's binding, exposing five child views as final fields that are fixed
 * once the constructor runs. The static inflate factory builds the layout and returns the matching
 * subclass instance.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.talrilor.live.R;
import com.talrilor.live.ui.widget.WebProgressBar;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
    /**
     * The five view fields are filled in constructor order from the subclass's mapped slots. Each
     * stays null if the layout has no view with the matching id.
     */
    public final View statusBarView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final WebProgressBar progressView;
    public final WebView webView;

    protected ActivityWebviewBinding(Object component, View root, int localFieldCount, View statusBarView, ImageView ivBack, TextView tvTitle, WebProgressBar progressView, WebView webView) {
        super(component, root, localFieldCount);
        this.statusBarView = statusBarView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.progressView = progressView;
        this.webView = webView;
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, getDefaultComponent());
    }
}
