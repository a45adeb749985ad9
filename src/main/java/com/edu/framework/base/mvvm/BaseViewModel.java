package com.edu.framework.base.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.edu.framework.ui.livedata.OneShotLiveData;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Base of the screens' view models: holds the screen's model (also reachable as repository), the UI events that
 * BaseMVVMActivity/Fragment observe, and the screen's RxLifecycle provider.
 */
public class BaseViewModel<M> extends AndroidViewModel implements IBaseViewModel {
    protected M model;
    protected M repository;
    private UIChangeLiveData uiChange;
    private WeakReference<LifecycleProvider> lifecycle;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
        this.repository = model;
    }

    public UIChangeLiveData getUiChange() {
        if (uiChange == null) {
            uiChange = new UIChangeLiveData();
        }
        return uiChange;
    }

    public void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    /**
     * The screen's observers and views are in place.
     */
    public void onViewReady() {
    }

    /**
     * The screen is being destroyed.
     */
    public void onViewDestroyed() {
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * One-shot events the screen reacts to: loading dialog shown/dismissed, navigation, finish and back.
     */
    public static final class UIChangeLiveData {
        private final OneShotLiveData<String> showDialogEvent = new OneShotLiveData<>();
        private final OneShotLiveData<Void> dismissDialogEvent = new OneShotLiveData<>();
        private final OneShotLiveData<Map<String, Object>> startActivityEvent = new OneShotLiveData<>();
        private final OneShotLiveData<Void> finishEvent = new OneShotLiveData<>();
        private final OneShotLiveData<Void> onBackPressedEvent = new OneShotLiveData<>();

        public OneShotLiveData<String> getShowDialogEvent() {
            return showDialogEvent;
        }

        public OneShotLiveData<Void> getDismissDialogEvent() {
            return dismissDialogEvent;
        }

        public OneShotLiveData<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public OneShotLiveData<Void> getFinishEvent() {
            return finishEvent;
        }

        public OneShotLiveData<Void> getOnBackPressedEvent() {
            return onBackPressedEvent;
        }
    }

    /**
     * Keys of a navigation event's map: the activity class and its extras.
     */
    public static final class NavigationKeys {
        public static final String CLASS_KEY = "CLASS";
        public static final String BUNDLE_KEY = "BUNDLE";
    }
}
