/*
 * Wraps a Retrofit call so its response or failure reaches the callback through the given executor
 * instead of on Retrofit's callback thread. enqueue starts the wrapped call, and cancel cancels
 * that same call.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Runs the call and hands its answer to the callback through the executor. */
public class DeferredCall<T> implements DeferredResult<T> {

    private final Executor callbackExecutor;
    private final Call<T> delegate;

    public DeferredCall(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        // The callback is always handed the wrapped call, not the call Retrofit passes to this
        // inner callback.
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callbackExecutor.execute(() -> {
                    // Checked again on the executor: a cancel that lands after the response
                    // arrived but before delivery turns it into a "Canceled" IOException failure.
                    if (delegate.isCanceled()) {
                        callback.onFailure(delegate, new IOException("Canceled"));
                    } else {
                        callback.onResponse(delegate, response);
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callbackExecutor.execute(() -> callback.onFailure(delegate, t));
            }
        });
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }
}
