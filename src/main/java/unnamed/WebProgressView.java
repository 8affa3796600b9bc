/*
 * Describes a progress display for a WebView, with an indicator view that can be offered and
 * shown.
 */
package unnamed;

import android.webkit.WebView;

public interface WebProgressView {
    void finish();

    IndicatorView offerIndicator();

    void progress(WebView webView, int i);

    void setProgress(int i);

    void showIndicator();
}
