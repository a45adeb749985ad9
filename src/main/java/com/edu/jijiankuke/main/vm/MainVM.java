/*
 * ViewModel for MainActivity that hands the work to GroupRepository. It exposes the repository's
 * server-path request as connectionState, and it forwards student syncing for a class id.
 */
package com.edu.jijiankuke.main.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.jijiankuke.group.repo.GroupRepository;

public class MainVM extends BaseViewModel<GroupRepository> {

    public LiveData<Boolean> connectionState;
    public MainVM(Application application, GroupRepository repository) {
        super(application, repository);
    }

    public void bindConnectionState(){
        // Each call replaces the LiveData with a new one from the repository. Observers attached
        // to the previous instance receive nothing from the new one.
        connectionState=repository.requestServerPath();
    }
    public void syncStudents(String classId) {
        repository.syncStudents(classId);
    }

}
