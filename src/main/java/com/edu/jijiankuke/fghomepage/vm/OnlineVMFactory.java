/*
 * Keeps one process-wide factory holding the Application and OnlineViewModel from the first
 * getInstance call, and hands ViewModelProvider a fresh OnlineVM built from them on each create.
 */
package com.edu.jijiankuke.fghomepage.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.jijiankuke.homepage.viewmodel.OnlineViewModel;

public class OnlineVMFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Suppressed because the static field holds the Application. volatile makes the double-checked
     * lock below publish a fully constructed instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile OnlineVMFactory instance;

    private final Application application;
    private final OnlineViewModel repository;

    private OnlineVMFactory(Application application, OnlineViewModel repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Later calls return the first factory and ignore the arguments they pass.
     */
    public static OnlineVMFactory getInstance(Application application, OnlineViewModel repository) {

        if (instance == null) {
            synchronized (OnlineVMFactory.class) {
                if (instance == null) {
                    instance = new OnlineVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // modelClass is not checked, so every request yields an OnlineVM.
        return (T) (new OnlineVM(application, repository));
    }
}
