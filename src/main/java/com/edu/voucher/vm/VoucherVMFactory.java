/*
 * A single factory that ViewModelProvider asks for VoucherVM instances. It stores the Application
 * and repository from its first get call and hands them to every VoucherVM it creates.
 */
package com.edu.voucher.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.voucher.repository.VoucherRepository;

/**
 * Makes the VoucherVM of the voucher screens; one factory for the app.
 */
public class VoucherVMFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Suppresses the lint warning about the Application that the static instance holds.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile VoucherVMFactory instance;

    private final Application application;
    private final VoucherRepository repository;

    private VoucherVMFactory(Application application, VoucherRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Only the arguments of the first call are kept. Later calls return the same factory and
     * ignore their own arguments.
     */
    public static VoucherVMFactory get(Application application, VoucherRepository repository) {
        if (instance == null) {
            synchronized (VoucherVMFactory.class) {
                if (instance == null) {
                    instance = new VoucherVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new VoucherVM on every call. modelClass is not checked, so callers must ask for
     * VoucherVM.class.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new VoucherVM(application, repository);
    }
}
