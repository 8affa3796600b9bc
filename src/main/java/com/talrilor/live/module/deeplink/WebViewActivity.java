/*
 * Opens a URL in an in-app WebView under a header and a load progress bar. start() packs the URL
 * and an optional title into the intent, and initView() reads both back. The header keeps the
 * passed title, or takes the page's own title when none was given. Back, from the key or the
 * header icon, walks the web history before it closes the screen.
 */
package com.talrilor.live.module.deeplink;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.databinding.ActivityWebviewBinding;
import com.talrilor.live.module.common.mvvm.CommonViewModel;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;

import unnamed.StatusBarHelper;

/** Shows a web page (terms, privacy, feedback form, links) with a load progress bar. */
public class WebViewActivity extends CommonMvvmActivity<ActivityWebviewBinding, CommonViewModel<DataRepository>> {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    /**
     * Passes a null title, so the page's own title fills the header once onReceivedTitle reports
     * it.
     */
    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title);
        // Starting an activity from a non-Activity context, such as the application or a service,
        // needs FLAG_ACTIVITY_NEW_TASK or Android throws. An Activity context starts it in its own
        // task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_webview;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<CommonViewModel<DataRepository>> onBindViewModel() {
        // A class literal cannot carry type arguments, so the raw class is cast through Class<?>.
        // Generics are erased, so at run time it is the same class object.
        return (Class<CommonViewModel<DataRepository>>) (Class<?>) CommonViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarView(this, mBinding.statusBarView);
        // Captured once and read later by onReceivedTitle below. It is null when the two-argument
        // start was used.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        mBinding.tvTitle.setText(title);
        WebView webView = mBinding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.progressView.progress(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The passed title wins, and the page's title is used only when that was null or
                // empty.
                if (TextUtils.isEmpty(title)) {
                    mBinding.tvTitle.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void initListener() {
        mBinding.ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the header's back icon end up here. Each press steps one page back
        // in the WebView until its history is exhausted.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity's own teardown runs.
        mBinding.webView.destroy();
        super.onDestroy();
    }
}
