/*
 * Process-wide factory through which ViewModelProvider builds RegisterVM objects bound to one
 * Application and one RegisterViewModel. getInstance lazily creates it under double-checked
 * locking on the volatile INSTANCE, and create returns a new RegisterVM from those stored values
 * on every call.
 */
package com.edu.usercontent.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.usercontent.viewmodel.RegisterViewModel;

public class RegisterViewModelFactory extends ViewModelProvider.NewInstanceFactory{

    private final Application application;
    private final RegisterViewModel repository;
    @SuppressLint("StaticFieldLeak")
    private static volatile RegisterViewModelFactory INSTANCE;

    private RegisterViewModelFactory(Application application, RegisterViewModel repository) {
        this.application = application;
        this.repository = repository;
    }

    // Once created, the arguments of later calls are ignored.
    public static RegisterViewModelFactory getInstance(Application application, RegisterViewModel repository) {
        if (INSTANCE == null) {
            synchronized (RegisterViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RegisterViewModelFactory(application, repository);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Whatever class is asked for, a RegisterVM is returned; the unchecked cast defers any
        // mismatch to the caller's use of the result.
        return (T) new RegisterVM(application,repository);
    }
}
