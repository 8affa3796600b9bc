/*
 * Counts every setValue in version (postValue also ends there) and wraps each observer in a
 * OnceObserver stamped with the version current when it subscribed. A wrapper passes a value on
 * only when version is newer than its stamp, so the value LiveData replays to a new observer is
 * held back, while later values pass once each. The map from original observer to wrapper lets
 * removeObserver find the wrapper to remove.
 */
package com.common.architecture.livedata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * A LiveData whose values each go out once to each observer: an observer never gets a value set
 * before it started observing. getValue() still returns the last value.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private int version;
    private final Map<Observer<? super T>, OnceObserver> wrappers = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        OnceObserver wrapper = wrappers.remove(observer);
        // LiveData itself removes observers by their wrapper, for example when a lifecycle owner
        // is destroyed. So a wrapper is mapped back to its original, and that entry is dropped
        // only if the wrapper is still the current one.
        if (wrapper == null && observer instanceof SingleLiveEvent.OnceObserver) {
            Observer<? super T> original = ((OnceObserver) observer).observer;
            if (wrappers.get(original) == observer) {
                wrappers.remove(original);
            }
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void setValue(@Nullable T value) {
        version++;
        super.setValue(value);
    }

    private OnceObserver wrap(Observer<? super T> observer) {
        // Example: subscribing at version 2 stamps 2, so the replayed value is skipped (2 < 2 is
        // false); the next setValue makes the version 3, and that value is delivered.
        OnceObserver wrapper = new OnceObserver(observer, version);
        wrappers.put(observer, wrapper);
        return wrapper;
    }

    private final class OnceObserver implements Observer<T> {
        final Observer<? super T> observer;
        int seenVersion;

        OnceObserver(Observer<? super T> observer, int seenVersion) {
            this.observer = observer;
            this.seenVersion = seenVersion;
        }

        @Override
        public void onChanged(T value) {
            if (seenVersion < version) {
                seenVersion = version;
                observer.onChanged(value);
            }
        }
    }
}
