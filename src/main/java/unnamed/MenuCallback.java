package unnamed;

/** Menu buttons of the chat's InputView; also usable where a LiveMenuCallback is wanted. */
public interface MenuCallback extends LiveMenuCallback {
    default void onClickMenuPicture() {
    }

    default void onClickMenuGift() {
    }

    default void onClickMenuVideoCall() {
    }

    default void onClickMenuGif() {
    }

    @Override
    default void onClickSwitchCamera() {
    }
}
