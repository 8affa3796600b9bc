package unnamed;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the pages and windows now open that restrict pop-ups and incoming calls. Each page raises
 * its counters when it comes up and lowers them when it goes (paired in onStart/onStop or
 * onResume/onPause); the queries say whether anything of a kind is open. Main thread only.
 */
public final class ActionCounter {

    private static final ActionCounter INSTANCE = new ActionCounter();

    /** High-priority pages: shop, VIP, heart match, video call. */
    private int highPriority;
    private int push;
    private int vipDiscount;
    private int im;
    private int gemGold;
    private int dialog;
    private int rewardAd;
    private int videoChat;
    private final Map<Class<?>, Integer> mediaCallDisableScenes = new HashMap<>();
    private final Map<Class<?>, Integer> simulationCallDisableScenes = new HashMap<>();

    private ActionCounter() {
    }

    public static ActionCounter getInstance() {
        return INSTANCE;
    }

    private static int down(int count) {
        return Math.max(0, count - 1);
    }

    private static void add(Map<Class<?>, Integer> scenes, Class<?> scene, int delta) {
        int count = scenes.getOrDefault(scene, 0) + delta;
        if (count > 0) {
            scenes.put(scene, count);
        } else {
            scenes.remove(scene);
        }
    }

    public void increase() {
        highPriority++;
    }

    public void decrease() {
        highPriority = down(highPriority);
    }

    public void pushIncrease() {
        push++;
    }

    public void pushDecrease() {
        push = down(push);
    }

    public void vipDiscountIncrease() {
        vipDiscount++;
    }

    public void vipDiscountDecrease() {
        vipDiscount = down(vipDiscount);
    }

    public void imIncrease() {
        im++;
    }

    public void imDecrease() {
        im = down(im);
    }

    public void increaseGemGold() {
        gemGold++;
    }

    public void decreaseGemGold() {
        gemGold = down(gemGold);
    }

    public void increaseDialog() {
        dialog++;
    }

    public void decreaseDialog() {
        dialog = down(dialog);
    }

    public void rewardAdIncrease() {
        rewardAd++;
    }

    public void rewardAdDecrease() {
        rewardAd = down(rewardAd);
    }

    public void onVideoChatStart() {
        videoChat++;
    }

    public void onVideoChatEnd() {
        videoChat = down(videoChat);
    }

    /** A scene (page class) during which incoming media calls are not offered. */
    public void increaseMediaCallDisableScene(Class<?> scene) {
        add(mediaCallDisableScenes, scene, 1);
    }

    public void decreaseMediaCallDisableScene(Class<?> scene) {
        add(mediaCallDisableScenes, scene, -1);
    }

    /** A scene (page class) during which simulated incoming calls are not offered. */
    public void increaseSimulationCallDisableScene(Class<?> scene) {
        add(simulationCallDisableScenes, scene, 1);
    }

    public void decreaseSimulationCallDisableScene(Class<?> scene) {
        add(simulationCallDisableScenes, scene, -1);
    }

    public boolean hasHighPriorityPage() {
        return highPriority > 0;
    }

    /** Whether queued dialog windows must wait: a high-priority page, a dialog page or an ad is up. */
    public boolean hasDialogPriorityPage() {
        return highPriority > 0 || dialog > 0 || rewardAd > 0;
    }

    /** Whether push pop-ups must not show: a push-blocking or high-priority page, a call or an ad is up. */
    public boolean hasPushHighPriorityPage() {
        return push > 0 || highPriority > 0 || videoChat > 0 || rewardAd > 0;
    }

    /** Whether an incoming-call window (a dialog that blocks simulated calls) floats over the page. */
    public boolean isFloatMediaCallPassive() {
        for (Class<?> scene : simulationCallDisableScenes.keySet()) {
            if (DialogFragment.class.isAssignableFrom(scene)) {
                return true;
            }
        }
        return false;
    }
}
