/*
 * Builds MainVM with a shared Application and GroupRepository. The factory is a process-wide
 * singleton, created lazily through double-checked locking on a volatile field, so every caller
 * gets the same instance.
 */
package com.edu.jijiankuke.main.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.jijiankuke.group.repo.GroupRepository;

public class MainVMFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile MainVMFactory instance;
    private final Application application;
    private final GroupRepository repository;

    public static MainVMFactory getInstance(Application application, GroupRepository repository) {
        // Only the first call stores its arguments. Later calls return that same factory and
        // ignore the Application and repository they pass.
        if (instance == null) {
            synchronized (MainVMFactory.class) {
                if (instance == null) {
                    instance = new MainVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    private MainVMFactory(Application application, GroupRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Returns a new MainVM whatever modelClass is, so this factory must only be asked for
        // MainVM; other classes would fail at the caller's cast.
        return (T) new MainVM(application, repository);
    }
}
