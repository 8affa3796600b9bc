package unnamed;

import com.talrilor.live.module.lrpush.PushDialogType;

/** A push rule for while the app is in the background: it counts, as pushes cannot show over other apps. */
public class BackgroundPushStrategy extends PushDialogHandler {
    @Override
    public void prepareToShow(PushDialogType type) {
        DialogFrequencyLimiter.getInstance().setAppGotoBackground(true);
        showCount++;
        showToCutShowCount();
    }
}
