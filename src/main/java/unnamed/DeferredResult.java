package unnamed;

import retrofit2.Callback;

/** A Retrofit call whose answer is delivered later, on the callback executor. */
public interface DeferredResult<T> {
    void enqueue(Callback<T> callback);

    void cancel();
}
