/*
 * Supplies CourseVM instances to ViewModelProvider, which cannot pass constructor arguments on its
 * own, by keeping one Application and one TaskRepository and handing both to every new CourseVM.
 * One process-wide factory is created lazily on first request and reused afterwards.
 */
package com.edu.course.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.course.task.repository.TaskRepository;

/**
 * 可带参数的viewModel工厂类
 */
public class CourseVMFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The lint suppression is needed because a static field holds the Application; that object
     * lives for the whole process, unlike an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile CourseVMFactory instance;
    private final Application application;
    private final TaskRepository repository;

    private CourseVMFactory(Application application, TaskRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Double-checked locking on the volatile field: only the first call's application and
     * repository are stored, and arguments passed on any later call are ignored.
     */
    public static CourseVMFactory getInstance(Application application, TaskRepository repository) {
        if (instance == null) {
            synchronized (CourseVMFactory.class) {
                if (instance == null) {
                    instance = new CourseVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    /**
     * Ignores modelClass and builds a new CourseVM on every call, all sharing the one repository;
     * because of the unchecked cast, request only CourseVM through this factory.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new CourseVM(application, repository);
    }

}
