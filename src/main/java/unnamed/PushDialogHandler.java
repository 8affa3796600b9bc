package unnamed;

import com.talrilor.live.data.source.http.response.PushConfigResponse;
import com.talrilor.live.module.lrpush.PushDialogType;

import java.util.ArrayList;
import java.util.List;

/**
 * One push rule. Polled once a second while it may run (checkPushTask): after the rule's delay,
 * and then every interval seconds, it shows the next of its push kinds in turn, at most maxShow
 * times. Time only counts while polled; stopPushTask pauses it.
 */
public abstract class PushDialogHandler {
    public int showCount;
    public String pageSource = "push";
    private String pushUnitId;
    private int delay;
    private int interval;
    private int maxShow;
    private final List<PushDialogType> types = new ArrayList<>();
    private int nextType;
    private long seconds;
    private long nextShowAt;
    private boolean running;

    public abstract void prepareToShow(PushDialogType type);

    public void setPushUnitId(String pushUnitId) {
        this.pushUnitId = pushUnitId;
    }

    public String getPushUnitId() {
        return pushUnitId;
    }

    /** Takes the first config's timing and the push kinds named in actions (unknown names are skipped). */
    public void parseConfigData(List<PushConfigResponse.Config> configs, List<String> actions) {
        if (configs != null && !configs.isEmpty()) {
            PushConfigResponse.Config config = configs.get(0);
            delay = config.getDelay();
            interval = Math.max(config.getInterval(), 1);
            maxShow = config.getMaxShow();
        }
        types.clear();
        if (actions != null) {
            for (String action : actions) {
                try {
                    types.add(PushDialogType.valueOf(action));
                } catch (IllegalArgumentException e) {
                    DebugLogger.i("LRPushManager", "unknown push " + action);
                }
            }
        }
        nextShowAt = delay;
    }

    /** One second of polling: shows the next push when it is due. */
    public void checkPushTask() {
        running = true;
        seconds++;
        if (types.isEmpty() || showCount >= maxShow || seconds < nextShowAt) {
            return;
        }
        nextShowAt = seconds + interval;
        PushDialogType type = types.get(nextType++ % types.size());
        prepareToShow(type);
    }

    public void stopPushTask() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** The user answered a push: this rule shows no more. */
    public void clickToCutShowCount() {
        showCount = maxShow;
    }

    /** A push was shown (showCount already counts it). */
    public void showToCutShowCount() {
        DebugLogger.i("LRPushManager", pushUnitId + " shown " + showCount + "/" + maxShow);
    }

    public String getConfigTag() {
        return pushUnitId;
    }
}
