/*
 * Shows received resources and homework in one list, choosing a row layout per item by homework
 * type. Type 0 goes to ResourceItemProvider and type 1 to TaskItemProvider. The user name and
 * avatar URL are static, so all adapters and providers share one pair.
 */
package com.edu.course.ui.homework;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import com.edu.course.ui.homework.provider.ResourceItemProvider;
import com.edu.course.ui.homework.provider.TaskItemProvider;
import com.edu.framework.db.data.task.HomeworkContentData;

import java.util.List;

/**
 * 收到作业/资源列表适配器
 */
public class HomeworkAdapter extends MultipleItemRvAdapter<HomeworkContentData, BaseViewHolder> {
    /**
     * These are read on every bind by ResourceItemProvider, and setUserInfo changes them for every
     * row.
     */
    public static String userName;
    public static String headerUrl;

    public HomeworkAdapter(List<HomeworkContentData> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ResourceItemProvider());
        mProviderDelegate.registerProvider(new TaskItemProvider());
    }

    @Override
    protected int getViewType(HomeworkContentData data) {
        // An item with no homework counts as type 0, so it gets a resource row; homework type 8
        // gives view type 1, and type 3 gives 0.
        int type = data.homework != null ? data.homework.type : 0;

        // 作业类型7、8、9使用作业Item，其余使用资源Item
        return 8 == type || 7 == type || 9 == type ? 1 : 0;
    }

    /**
     * 设置用户信息
     *
     * @param userName  用户昵称
     * @param headerUrl 头像地址
     */
    public void setUserInfo(String userName, String headerUrl) {
        HomeworkAdapter.userName = userName;
        HomeworkAdapter.headerUrl = headerUrl;
    }
}
