package unnamed;

/** Asks the main screen to show tab mainIndex, then that tab's page subIndex. */
public class PageJumpEvent {
    public final int mainIndex;
    public final int subIndex;

    public PageJumpEvent(int mainIndex, int subIndex) {
        this.mainIndex = mainIndex;
        this.subIndex = subIndex;
    }
}
