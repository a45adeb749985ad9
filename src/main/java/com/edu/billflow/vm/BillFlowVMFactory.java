/*
 * Supplies one process-wide factory that builds BillFlowVM instances from a fixed Application and
 * TaskViewModel.
 */
package com.edu.billflow.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.billflow.task.viewmodel.TaskViewModel;

/**
 * 工厂模式：可配置ViewMpdel初始化参数
 */
public class BillFlowVMFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile BillFlowVMFactory instance;

    private final Application application;
    private final TaskViewModel repository;

    private BillFlowVMFactory(Application application, TaskViewModel repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; arguments passed
     * after the first call are ignored.
     */
    public static BillFlowVMFactory getInstance(Application application, TaskViewModel repository) {
        if (instance == null) {
            synchronized (BillFlowVMFactory.class) {
                if (instance == null) {
                    instance = new BillFlowVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    /**
     * Returns a BillFlowVM whatever class is requested, so it only suits BillFlowVM requests; the
     * cast is unchecked.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new BillFlowVM(application, repository);
    }
}
