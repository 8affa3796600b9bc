package unnamed;

/** Shows the resource at once: the target sets it itself. */
public final class NoTransition<R> implements ResourceTransition<R> {

    private static final NoTransition<Object> INSTANCE = new NoTransition<>();

    private NoTransition() {
    }

    @SuppressWarnings("unchecked")
    public static <R> ResourceTransition<R> get() {
        return (ResourceTransition<R>) INSTANCE;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return false;
    }
}
