/*
 * Holds a single process-wide factory built from the Application and CourseViewModel passed to the
 * first getInstance call. Each create returns a new PaymentCenterVM sharing that one repository.
 */
package com.edu.jijiankuke.fghomepage.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.jijiankuke.homepage.viewmodel.CourseViewModel;

public class PaymentCenterVMFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Lint is suppressed since the static field keeps the Application. volatile ensures the
     * double-checked lock hands other threads a fully constructed factory.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile PaymentCenterVMFactory instance;

    private final Application application;
    private final CourseViewModel repository;

    private PaymentCenterVMFactory(Application application, CourseViewModel repository) {
        this.application = application;
        this.repository = repository;
    }

    public static PaymentCenterVMFactory getInstance(Application application, CourseViewModel repository) {

        if (instance == null) {
            synchronized (PaymentCenterVMFactory.class) {
                if (instance == null) {
                    instance = new PaymentCenterVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // The requested class is ignored, so every call returns a PaymentCenterVM.
        return (T) (new PaymentCenterVM(application, repository));
    }
}
