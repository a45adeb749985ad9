/*
 * Builds CourseVM instances for ViewModelProvider from one process-wide factory. The factory holds
 * the Application and CourseRepository it was given first, so getInstance must run before create.
 */
package com.edu.jijiankuke.fgcourse.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.jijiankuke.course.repository.CourseRepository;

public class CourseVMFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Static holder of the one factory. It is volatile so the double-checked lock in getInstance
     * hands other threads a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile CourseVMFactory instance;

    private final Application application;
    private final CourseRepository repository;

    private CourseVMFactory(Application application, CourseRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Keeps only the first call's application and repository; every later call returns that same
     * factory and ignores its arguments.
     */
    public static CourseVMFactory getInstance(Application application, CourseRepository repository) {
        if (instance == null) {
            synchronized (CourseVMFactory.class) {
                if (instance == null) {
                    instance = new CourseVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) (new CourseVM(application, repository));
    }
}
