/*
 * Builds MineVM instances from a single Application and MineViewModel repository held by one
 * lazily created factory. getInstance makes the factory on its first call, and create then gives
 * every MineVM the same repository. create ignores the requested class, so this factory may only
 * be used to obtain MineVM.
 */
package com.edu.jijiankuke.fgmine.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.jijiankuke.mine.repository2.MineViewModel;

public class MineVMFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * The static field keeps an Application, which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile MineVMFactory instance;
    private final Application application;
    private final MineViewModel repository;


    private MineVMFactory(Application application, MineViewModel repository) {
        this.application = application;
        this.repository = repository;
    }

    public static MineVMFactory getInstance(Application application, MineViewModel repository) {
        // Double-checked locking: the volatile field makes the fully built factory visible to
        // other threads, and the second check stops two threads from each making one.
        if (instance == null) {
            synchronized (MineVMFactory.class) {
                if (instance == null) {
                    // Only the first call's arguments are kept; later arguments are ignored.
                    instance = new MineVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new MineVM(application, repository);
    }
}
