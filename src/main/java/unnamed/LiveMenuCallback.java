package unnamed;

/** Menu buttons of the live room's input bar. */
public interface LiveMenuCallback {
    void onClickMenuEmoji();

    void onClickSwitchCamera();
}
