package unnamed;

/** Per-run counters of the random match's gender guide and reward-ad offers; a new match resets them. */
public final class DreamLoverUnlockStore {

    private static final DreamLoverUnlockStore INSTANCE = new DreamLoverUnlockStore();

    private int needGenderGuide;
    private int genderBothMaleCount;
    private int rewardBothCount;
    private boolean showRewardAd;

    public static DreamLoverUnlockStore get() {
        return INSTANCE;
    }

    public int getNeedGanderGuide() {
        return needGenderGuide;
    }

    public void setNeedGanderGuide(int count) {
        needGenderGuide = count;
    }

    public int getGenderBothMaleCount() {
        return genderBothMaleCount;
    }

    public void setGenderBothMaleCount(int count) {
        genderBothMaleCount = count;
    }

    public int getRewardBothCount() {
        return rewardBothCount;
    }

    public void setRewardBothCount(int count) {
        rewardBothCount = count;
    }

    public boolean isShowRewardAd() {
        return showRewardAd;
    }

    public void setShowRewardAd(boolean show) {
        showRewardAd = show;
    }
}
