package unnamed;

import android.content.Context;
import android.view.View;

/** The view that shows a WebView's loading progress. */
public class IndicatorView extends View {
    public IndicatorView(Context context) {
        super(context);
    }
}
