/*
 * Shows a list of course names and highlights the row whose serverId matches the course id cached
 * in UserCache for the current tab type. setTabType must be called before binding so that convert
 * reads the right cache entry. While binding, the highlighted row's layout position is recorded
 * for getSelectedPosition.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.user2.UserCache;
import com.edu.jijiankuke.R;

public class TextBookAdapter extends BaseQuickAdapter<TextBookEntity, BaseViewHolder> {
    /**
     * Values 2 to 5 select the task, collect, error-book and task-exam ids. Any other value,
     * including the default 0, leaves courseId null, so no row matches.
     */
    private int tabType;
    /**
     * Starts at 0 and changes only when the matching row is bound. It stays unchanged while that
     * row has not been bound yet.
     */
    private int selectedPosition;
    public TextBookAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBookEntity item) {
        helper.setText(R.id.tcCourseName, item.content);

        String courseId=null ;
        if (2==tabType){
            courseId=UserCache.getInstance().getTaskCourseId();
        }else if (3==tabType){
            courseId=UserCache.getInstance().getCollectCourseId();
        }else if (4==tabType){
            courseId=UserCache.getInstance().getErrorBookCourseId();
        }else if (5==tabType){
            courseId=UserCache.getInstance().getTaskExamId();
        }

        if (item.serverId.equals(courseId)) {
            // Records the row's position as of this bind.
            selectedPosition = helper.getLayoutPosition();
            helper.setBackgroundRes(R.id.tcCourseName, R.drawable.shape_login_btn_bg_normal);
            helper.setTextColor(R.id.tcCourseName, mContext.getResources().getColor(R.color.color_FFFFFF));
        } else {
            helper.setBackgroundRes(R.id.tcCourseName, R.drawable.shape_login_ip_bg);
            helper.setTextColor(R.id.tcCourseName, mContext.getResources().getColor(R.color.color_555555));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    /**
     * 设置tab类型，决定从缓存中读取哪个选中的课程id
     *
     * @param tabType
     */
    public void setTabType(int tabType) {
        // Rows already bound are not redrawn. The new type only applies from the next bind, such
        // as after notifyDataSetChanged.
        this.tabType = tabType;
    }
}
