package unnamed;

import com.common.architecture.http.exception.HttpError;

/** The answer of an HttpCall, on the main thread: onStart when enqueued, then onSuccess or onError. */
public abstract class HttpCallback<T> {

    public void onStart(HttpCall<T> call) {
    }

    public abstract void onSuccess(HttpCall<T> call, T response);

    public void onError(HttpCall<T> call, HttpError error) {
        Logger2.e("HttpCall", String.valueOf(error));
    }
}
