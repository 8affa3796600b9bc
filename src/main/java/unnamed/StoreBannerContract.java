package unnamed;

import android.view.View;

/** The home store bar as the Live page drives it. */
public interface StoreBannerContract {

    /** The key of the bar's discount countdown (the Live page's tag). */
    String TIMER_KEY = "LiveFragment";

    void onPageSelected(int position);

    void transformPage(View page, float position, int pageIndex, float totalPage);

    void onAssetChanged(int asset);

    void heartbeatMatchPageShow();

    void updateGenderFilterSelect();

    void onShow();

    void onHide();

    void setupDiscountView();

    void onPause();

    void onResume();

    void showSelectAnim();

    /** What the bar asks of the Live page. */
    interface Listener {
        void onGenderClick();
    }
}
