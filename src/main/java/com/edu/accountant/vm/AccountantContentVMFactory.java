/*
 * Supplies one process-wide factory that builds AccountantContentVM instances from a single stored
 * Application and ResourceViewModel.
 */
package com.edu.accountant.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.accountant.repository.ResourceViewModel;

public class AccountantContentVMFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile AccountantContentVMFactory instance;

    private final Application application;
    private final ResourceViewModel repository;

    private AccountantContentVMFactory(Application application, ResourceViewModel repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Uses double-checked locking on the volatile field. Only the first call's arguments are
     * stored; later calls get the same factory, and their arguments go unused.
     */
    public static AccountantContentVMFactory getInstance(Application application, ResourceViewModel repository){
        if (instance == null) {
            synchronized (AccountantContentVMFactory.class) {
                if (instance == null) {
                    instance = new AccountantContentVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new AccountantContentVM whatever modelClass asks for, so the unchecked cast holds
     * only when that class is requested.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new AccountantContentVM(application, repository);
    }

}
