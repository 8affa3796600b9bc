/*
 * Gives view models a lifecycle of their own that mirrors the host they observe, plus four
 * one-shot UI events (loading, network error, no data, finish) for that host to show. The host's
 * lifecycle events arrive in onStateChanged, which first moves the view model's registry and then
 * runs the matching hook; ON_DESTROY also detaches the view model from that host. The registry is
 * replaced when a destroyed view model is attached to a new host.
 */
package com.common.architecture.base.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.common.architecture.livedata.SingleLiveEvent;

import unnamed.EventBusManager;

/**
 * The base of every view model. Its host adds it as a lifecycle observer; the host's events run
 * the hooks onCreate() .. onDestroy() and move the view model's own lifecycle, which calls bound
 * with bindUntilDestroy(viewModel) follow. onDestroy() drops the view model's bus receivers.
 */
public class BaseViewModel<M> extends AndroidViewModel implements LifecycleEventObserver, LifecycleOwner {

    public static final class ParameterField {
        public static final String PAGE_NODE = "page_node";
        public static final String FRAGMENT = "fragment";
        public static final String BUNDLE = "bundle";

        private ParameterField() {
        }
    }

    protected M mModel;
    /**
     * createUnsafe skips the main-thread check; once destroyed, the registry is replaced rather
     * than reused.
     */
    private LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);
    private UIChangeLiveData uc;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.mModel = model;
    }

    public UIChangeLiveData getCommonUC() {
        // Made on first use, either by the host's observe calls or by the first post.
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void postShowLoadingViewEvent(boolean show) {
        // postValue may be called from any thread; the value is then set on the main thread, where
        // SingleLiveEvent counts it as a new event.
        getCommonUC().showLoadingViewEvent.postValue(show);
    }

    public void postShowNetWorkErrViewEvent(boolean show) {
        getCommonUC().showNetWorkErrViewEvent.postValue(show);
    }

    public void postShowNoDataViewEvent(boolean show) {
        getCommonUC().showNoDataViewEvent.postValue(show);
    }

    public void postFinishActivityEvent() {
        // Null is a valid value here: the new version alone makes observers fire.
        getCommonUC().finishActivityEvent.postValue(null);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            // Once destroyed, only a new ON_CREATE is acted on; stray events from the old host are
            // dropped.
            if (event != Lifecycle.Event.ON_CREATE) {
                return;
            }
            // A retained view model gets a new host: calls bound to the old lifecycle stay ended.
            lifecycle = LifecycleRegistry.createUnsafe(this);
        }
        // The registry moves before the hook, so inside onCreate() the view model is already
        // CREATED, and inside onDestroy() it is already DESTROYED.
        lifecycle.handleLifecycleEvent(event);
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                // Detaching stops the old host from sending more events; a new host must add the
                // view model again.
                source.getLifecycle().removeObserver(this);
                onDestroy();
                break;
            default:
                break;
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        EventBusManager.getDefault().unregister(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cleared view models unregister too, which also covers one whose host never sent
        // ON_DESTROY.
        EventBusManager.getDefault().unregister(this);
    }

    /** The events that the host shows: loading, network error, no data, and finish. */
    public static final class UIChangeLiveData {
        final SingleLiveEvent<Boolean> showLoadingViewEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Boolean> showNetWorkErrViewEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Boolean> showNoDataViewEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finishActivityEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> getShowLoadingViewEvent() {
            return showLoadingViewEvent;
        }

        public SingleLiveEvent<Boolean> getShowNetWorkErrViewEvent() {
            return showNetWorkErrViewEvent;
        }

        public SingleLiveEvent<Boolean> getShowNoDataViewEvent() {
            return showNoDataViewEvent;
        }

        public SingleLiveEvent<Void> getFinishActivityEvent() {
            return finishActivityEvent;
        }
    }
}
