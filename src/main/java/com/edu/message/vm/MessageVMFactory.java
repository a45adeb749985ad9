/*
 * Supplies MessageVM instances to ViewModelProvider from one process-wide factory that holds the
 * Application and repository given when it was first created.
 */
package com.edu.message.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.edu.message.data.repository.MessageRepository;

public class MessageVMFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * volatile so that a thread skipping the synchronized block in getInstance still sees a fully
     * built factory.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile MessageVMFactory instance;

    private final Application application;
    private final MessageRepository repository;

    private MessageVMFactory(Application application, MessageRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    public static MessageVMFactory getInstance(Application application, MessageRepository repository) {
        // Later calls return the first instance and ignore their own arguments.
        if (null == instance) {
            synchronized (MessageVMFactory.class) {
                if (null == instance) {
                    instance = new MessageVMFactory(application, repository);
                }
            }
        }
        return instance;
    }

    /**
     * modelClass is not consulted: every call builds a new MessageVM from the stored pair.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new MessageVM(application, repository);
    }
}
