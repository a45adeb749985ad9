/*
 * Builds ReviewVM instances from one Application and ReviewRepository held by a lazily created
 * factory. The first getInstance call fixes both values, and every ReviewVM from create shares
 * that repository. create returns a ReviewVM whatever class is asked for, so this factory may only
 * be used to obtain ReviewVM.
 */
package com.edu.jijiankuke.fgreview.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.jijiankuke.review.repository.ReviewRepository;

public class ReviewVMFactory extends ViewModelProvider.NewInstanceFactory {
    @SuppressLint("StaticFieldLeak")
    private static volatile ReviewVMFactory instance;
    private final Application application;
    private final ReviewRepository repository;


    private ReviewVMFactory(Application application, ReviewRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    public static ReviewVMFactory getInstance(Application application, ReviewRepository repository) {
        // Double-checked locking with a volatile field keeps creation to one instance across
        // threads.
        if (instance == null) {
            synchronized (ReviewVMFactory.class) {
                if (instance == null) {
                    // Later calls with different arguments still get this first instance.
                    instance = new ReviewVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new ReviewVM(application, repository);
    }
}
