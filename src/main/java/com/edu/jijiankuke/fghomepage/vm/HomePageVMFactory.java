/*
 * Supplies HomePageVM instances to ViewModelProvider from one process-wide factory. The factory
 * keeps the Application and repository given on the first getInstance call, and create always
 * builds a HomePageVM from those stored values, whatever modelClass asks for.
 */
package com.edu.jijiankuke.fghomepage.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.jijiankuke.homepage.viewmodel.HomepageViewModel;

public class HomePageVMFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Lint is silenced because the static field holds the Application. volatile lets the
     * double-checked lock publish a fully built instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile HomePageVMFactory instance;

    private final Application application;
    private final HomepageViewModel repository;

    private HomePageVMFactory(Application application, HomepageViewModel repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Once an instance exists, the arguments of later calls are ignored.
     */
    public static HomePageVMFactory getInstance(Application application, HomepageViewModel repository) {

        if (instance == null) {
            synchronized (HomePageVMFactory.class) {
                if (instance == null) {
                    instance = new HomePageVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        return (T) (new HomePageVM(application, repository));
    }
}
