/*
 * Holds one shared factory that creates AccountantVM objects around a stored Application and
 * ChapterViewModel repository.
 */
package com.edu.accountant.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.accountant.repository.ChapterViewModel;

public class AccountantVMFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile AccountantVMFactory instance;

    private final Application application;
    private final ChapterViewModel repository;

    private AccountantVMFactory(Application application, ChapterViewModel repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Double-checked locking on the volatile field: once the factory is built, every later call
     * returns it and ignores the arguments passed.
     */
    public static AccountantVMFactory getInstance(Application application, ChapterViewModel repository){
        if (instance == null) {
            synchronized (AccountantVMFactory.class) {
                if (instance == null) {
                    instance = new AccountantVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new AccountantVM regardless of modelClass, so the cast holds only when
     * AccountantVM is requested.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new AccountantVM(application, repository);
    }
}
