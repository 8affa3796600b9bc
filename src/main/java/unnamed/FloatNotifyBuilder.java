/*
 * Adds a temporary full-width TextView banner to the top of an activity's content frame. Call
 * build, optionally chain setOnNotificationClickListener, then call showNotification. A tap
 * removes the banner and then calls the listener. Otherwise a delayed post removes it.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrilor.live.R;

/**
 * The in-app notice offering the diamond reward video, laid over the top of an activity's
 * content: a tap closes it and runs the click listener; untouched, it leaves after SHOW_MILLIS.
 */
public class FloatNotifyBuilder {

    /**
     * Time in milliseconds before an untouched notice removes itself.
     */
    private static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    /**
     * The listener is read when the tap happens, so one set after showNotification still gets the
     * click.
     */
    private OnNotificationClickListener listener;

    private FloatNotifyBuilder(Activity activity) {
        this.activity = activity;
    }

    public static FloatNotifyBuilder build(Activity activity) {
        return new FloatNotifyBuilder(activity);
    }

    public FloatNotifyBuilder setOnNotificationClickListener(OnNotificationClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void showNotification() {
        // A missing or finishing activity gets no notice at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView notice = new TextView(activity);
        notice.setText(R.string.float_notify_reward);
        notice.setTextColor(ContextCompat.getColor(activity, R.color.m2_text_on_light));
        notice.setBackgroundColor(ContextCompat.getColor(activity, R.color.m2_reward_banner));
        // 14 dp converted to pixels, used on all four sides.
        int padding = DimenUtils.dp2px(14);
        notice.setPadding(padding, padding, padding, padding);
        notice.setOnClickListener(v -> {
            // The notice is removed before the listener runs, so the listener sees the content
            // without it.
            content.removeView(notice);
            if (listener != null) {
                listener.onNotificationClick();
            }
        });
        content.addView(notice, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // If a tap already removed the notice, removeView on a view that is no longer a child
        // leaves the content unchanged.
        notice.postDelayed(() -> content.removeView(notice), SHOW_MILLIS);
    }
}
