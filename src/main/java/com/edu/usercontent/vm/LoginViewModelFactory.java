/*
 * Lets ViewModelProvider build LoginVM objects that share one Application and one LoginViewModel.
 * getInstance creates a single process-wide factory with double-checked locking on a volatile
 * field, and create builds a fresh LoginVM from the stored pair on each call.
 */
package com.edu.usercontent.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.usercontent.viewmodel.LoginViewModel;

public class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final LoginViewModel repository;
    @SuppressLint("StaticFieldLeak")
    private static volatile LoginViewModelFactory INSTANCE;

    private LoginViewModelFactory(Application application, LoginViewModel repository) {
        this.application = application;
        this.repository = repository;
    }

    // Once created, the arguments of later calls are ignored.
    public static LoginViewModelFactory getInstance(Application application, LoginViewModel repository) {
        if (INSTANCE == null) {
            synchronized (LoginViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginViewModelFactory(application, repository);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so any requested class gets a LoginVM, and the unchecked cast
        // only fails later where the caller uses the result as another type.
        return (T) new LoginVM(application,repository);
    }
}
