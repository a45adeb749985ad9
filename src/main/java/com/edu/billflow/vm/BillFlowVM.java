/*
 * Gives the UI group task data and a refresh action, passing both to the TaskViewModel it was
 * built with.
 */
package com.edu.billflow.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.billflow.provider.servlet.task.RespGroupTask;
import com.edu.billflow.task.viewmodel.TaskViewModel;
import com.edu.framework.base.mvvm.BaseViewModel;

public class BillFlowVM extends BaseViewModel<TaskViewModel> {

    public LiveData<RespGroupTask> respGroupData;

    public BillFlowVM(Application application, TaskViewModel model){
        super(application, model);
    }

    //读取团队任务
    public void loadRespGroup(String groupId){
        // Each call replaces this field, so observe it after calling.
        respGroupData = model.loadGroupTask(groupId);
    }
    //刷新数据
    public void refresh(){
        model.loadTeamMembers();
    }
}
