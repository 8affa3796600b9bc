/*
 * Gathers one call's report data: gold spent measured against a starting balance, gift gold summed
 * across calls, relation and friend-request fields set by callers, and how long the own (publish)
 * and the peer's (play) streams were poor. A poor quality update opens a failure interval, and the
 * next better one closes it and adds its length to a running total. The failure-duration getters
 * also count an interval that is still open.
 */
package unnamed;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

/** What happened in one call, for its report: relations, gifts, gold spent, stream failures. */
public class LiveReportEvent {
    /** A quality of 3 (poor) counts as a failed stream. */
    public static final int FAILED_QUALITY = 3;

    private int startGold;
    private String to_uid;
    private String gender;
    /**
     * -1 marks that setRelation_create was never called.
     */
    private int relation_create = -1;
    private int receiveFriendRequest;
    private int friendRequestSend;
    private int giftGold;
    private int warning;
    private boolean addFriendGuideShowed;
    /**
     * A *Since value of 0 means no failure interval is open. Otherwise it holds the wall-clock ms
     * at which the current poor stretch began.
     */
    private long publishFailedSince, publishFailedTotal;
    private long playFailedSince, playFailedTotal;

    public LiveReportEvent(int startGold) {
        this.startGold = startGold;
    }

    public void setStartGold(int startGold) {
        this.startGold = startGold;
    }

    /** Gold spent since the start, given the balance now (never negative). */
    public int getGoldCost(int goldNow) {
        // Example: starting balance 500 and 320 now gives 180. If a top-up raised the balance to
        // 600, the difference would be negative and 0 is returned.
        return Math.max(startGold - goldNow, 0);
    }

    public void addGiftGold(int gold) {
        giftGold += gold;
    }

    public int getGiftGold() {
        return giftGold;
    }

    public void onPublishQualityUpdate(ZegoPublishStreamQuality q) {
        long now = System.currentTimeMillis();
        // Repeated poor readings keep the first timestamp. For example, poor at 10 000 ms, poor at
        // 12 000 and good at 15 000 adds 5 000 ms to the total.
        if (q.quality >= FAILED_QUALITY) {
            if (publishFailedSince == 0) publishFailedSince = now;
        } else if (publishFailedSince != 0) {
            publishFailedTotal += now - publishFailedSince;
            publishFailedSince = 0;
        }
    }

    public void onPlayQualityUpdate(ZegoPlayStreamQuality q) {
        long now = System.currentTimeMillis();
        if (q.quality >= FAILED_QUALITY) {
            if (playFailedSince == 0) playFailedSince = now;
        } else if (playFailedSince != 0) {
            playFailedTotal += now - playFailedSince;
            playFailedSince = 0;
        }
    }

    /** Ms the own stream was failing, at most the call's duration. */
    public long getPublishFailureDuration(long duration) {
        // An open interval counts up to now, and the sum is capped at duration. Example: total 4
        // 000, open since 3 000 ms ago, duration 6 000 gives min(7 000, 6 000) = 6 000.
        long open = publishFailedSince == 0 ? 0 : System.currentTimeMillis() - publishFailedSince;
        return Math.min(publishFailedTotal + open, duration);
    }

    /**
     * Same calculation as for the publish stream, using the play-quality intervals.
     */
    public long getPlayFailureDuration(long duration) {
        long open = playFailedSince == 0 ? 0 : System.currentTimeMillis() - playFailedSince;
        return Math.min(playFailedTotal + open, duration);
    }

    public String getTo_uid() { return to_uid; }
    public void setTo_uid(String to_uid) { this.to_uid = to_uid; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public int getRelation_create() { return relation_create; }
    public void setRelation_create(int relation_create) { this.relation_create = relation_create; }
    public int getReceiveFriendRequest() { return receiveFriendRequest; }
    public void setReceiveFriendRequest(int receiveFriendRequest) { this.receiveFriendRequest = receiveFriendRequest; }
    public int getFriendRequestSend() { return friendRequestSend; }
    public void setFriendRequestSend(int friendRequestSend) { this.friendRequestSend = friendRequestSend; }
    public int getWarning() { return warning; }
    public void setWarning(int warning) { this.warning = warning; }
    public boolean isAddFriendGuideShowed() { return addFriendGuideShowed; }
    public void setAddFriendGuideShowed(boolean addFriendGuideShowed) { this.addFriendGuideShowed = addFriendGuideShowed; }
}
