package unnamed;

import android.animation.FloatEvaluator;
import android.view.ViewGroup;

import com.talrilor.live.module.live.LiveViewModel;

/** The base of the home store bars: the Live page's view model and listener, and evaluators. */
public abstract class BaseHolder implements StoreBannerContract {

    protected final ViewGroup parent;
    protected final LiveViewModel viewModel;
    protected final StoreBannerContract.Listener listener;
    protected final FloatEvaluator evaluator = new FloatEvaluator();
    protected final FloatEvaluator animationEvaluator = new FloatEvaluator();

    public BaseHolder(ViewGroup parent, LiveViewModel viewModel, StoreBannerContract.Listener listener) {
        this.parent = parent;
        this.viewModel = viewModel;
        this.listener = listener;
    }

    /** Stops the bar's discount countdown. */
    public void onDestroy() {
        DiscountManager.get().unRegisterTickTimer(TIMER_KEY);
    }
}
