/*
 * Dispatches lifecycle events to an IBaseViewModel by matching each event to its method. When
 * onAny is set, only onAny runs. Otherwise at most one method, the one matching the event, runs,
 * and events with no matching branch call nothing. Each call is first offered to the logger when
 * one is given.
 */
package com.edu.framework.base.mvvm;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated adapter that dispatches lifecycle events to the methods of {@link IBaseViewModel}.
 */
public class IBaseViewModel_LifecycleAdapter implements GeneratedAdapter {
    final IBaseViewModel target;

    IBaseViewModel_LifecycleAdapter(IBaseViewModel target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                             boolean onAny, MethodCallsLogger logger) {
        // Without a logger every matching call runs; with one, approveCall decides whether each
        // call goes ahead.
        boolean hasLogger = logger != null;
        if (onAny) {
            if (!hasLogger || logger.approveCall("onAny", 4)) {
                target.onAny(owner, event);
            }
            // Returning here keeps the event-specific methods out of the onAny pass.
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                target.onCreate();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                target.onDestroy();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                target.onStart();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                target.onStop();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                target.onResume();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                target.onPause();
            }
            return;
        }

    }
}
