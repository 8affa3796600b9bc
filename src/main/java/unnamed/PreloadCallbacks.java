package unnamed;

/** Callbacks of a LivePreloader. */
public final class PreloadCallbacks {
    private PreloadCallbacks() {
    }

    /** What the screen connecting a call hears from the preload; on the main thread. */
    public interface Listener {
        void onPreloadPublishSuccess(long duration);

        void onPreloadPublishFailure();

        void onPreloadPublishTimeOut();

        void onPreloadPlayComplete();

        void onPreloadPlayFailure();

        /** True for an old peer that cannot be preloaded: playback counts as done at once. */
        boolean preloadCompat();
    }
}
