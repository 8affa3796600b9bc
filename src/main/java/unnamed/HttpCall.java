/*
 * Wraps a Retrofit call so its answer reaches an HttpCallback through the given executor. The call
 * can also be tied to a lifecycle. The order is: an optional bindToLifecycle or bindUntilDestroy,
 * then enqueue, which calls onStart and sends unless already cancelled. Retrofit's callback posts
 * to the executor, where finish removes the lifecycle observer. The result is delivered only if
 * cancel has not set dropped.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.common.architecture.http.exception.HttpError;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A server call that answers on the main thread. Bound to an owner (a view model or any
 * LifecycleOwner), it is cancelled when the owner reaches the given event, and a late answer is
 * dropped.
 */
public class HttpCall<T> {

    private final Call<T> call;
    private final Executor callbackExecutor;
    private Lifecycle boundLifecycle;
    private LifecycleEventObserver boundObserver;
    /**
     * Written by cancel from any thread; volatile so the check in finish sees the latest value.
     */
    private volatile boolean dropped;

    public HttpCall(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Cancels only at ON_DESTROY.
     */
    public HttpCall<T> bindUntilDestroy(Object owner) {
        return bindToLifecycle(owner, Lifecycle.Event.ON_DESTROY);
    }

    public HttpCall<T> bindToLifecycle(Object owner, Lifecycle.Event untilEvent) {
        // Owners that are not a LifecycleOwner are accepted but stay unbound, so only an explicit
        // cancel stops the call.
        if (owner instanceof LifecycleOwner) {
            boundLifecycle = ((LifecycleOwner) owner).getLifecycle();
            // A destroyed owner sends no more events, so the call is cancelled at once and no
            // observer is added.
            if (boundLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                cancel();
                return this;
            }
            boundObserver = (source, event) -> {
                // ON_DESTROY always cancels, whatever untilEvent was given.
                if (event == untilEvent || event == Lifecycle.Event.ON_DESTROY) {
                    cancel();
                }
            };
            boundLifecycle.addObserver(boundObserver);
        }
        return this;
    }

    public void enqueue(@NonNull HttpCallback<T> callback) {
        // onStart runs even for a call already cancelled, which then never reaches the network and
        // gets no further callback.
        callback.onStart(this);
        if (dropped) {
            return;
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> c, @NonNull Response<T> response) {
                callbackExecutor.execute(() -> {
                    if (finish()) {
                        // A 2xx answer with no body still counts as an error; a 404 with message
                        // Not Found becomes the error text HTTP 404 Not Found.
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onSuccess(HttpCall.this, response.body());
                        } else {
                            callback.onError(HttpCall.this, new HttpError("HTTP " + response.code() + " " + response.message()));
                        }
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<T> c, @NonNull Throwable t) {
                callbackExecutor.execute(() -> {
                    if (finish()) {
                        // String.valueOf turns a null failure message into the text null.
                        callback.onError(HttpCall.this, new HttpError(String.valueOf(t.getMessage())));
                    }
                });
            }
        });
    }

    /** Unbinds; false when the answer is to be dropped. Runs on the main thread. */
    private boolean finish() {
        // The observer is dropped once an answer arrives, so a later lifecycle event no longer
        // cancels a finished call.
        if (boundLifecycle != null) {
            boundLifecycle.removeObserver(boundObserver);
            boundLifecycle = null;
        }
        return !dropped;
    }

    public void cancel() {
        dropped = true;
        // A cancelled Retrofit call in flight ends in onFailure, which finish then drops because
        // dropped is set.
        call.cancel();
    }

    public boolean isCanceled() {
        return dropped;
    }
}
