/*
 * Binds TaskEntity rows as expandable task cards. convert fills the header and the state icon.
 * Only when openState is true does it call bindTaskClasses, which asks TaskRepository, on the
 * binding thread, for the task's class entries by serverId. It splits those entries by taskType
 * into before (1), in-class (0) and after (2) groups. The in-class entry goes to
 * setExerciseSummary, and each list goes to fillTaskClasses, which rebuilds a child LinearLayout
 * and formats each entry's times through setTimeRange. Collapsed cards skip the repository query
 * and pick their background from the task state.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.task.repository.TaskRepository;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskEntity, BaseViewHolder> {

    public TaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Clears the container first so that rebinding a recycled card never stacks children left from
     * another task. A non-empty list hides the empty-state text and adds one child per entry; a
     * null or empty list shows that text. When the container is null nothing is changed, including
     * the empty-state text.
     */
    private void fillTaskClasses(LinearLayout linearLayout, TextView errorTextView, List<TaskClassEntity> taskClasses) {
        if (linearLayout != null) {
            linearLayout.removeAllViews();

            if (taskClasses != null && taskClasses.size() != 0) {
                errorTextView.setVisibility(View.GONE);

                for (int i = 0; i < taskClasses.size(); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    View view = null;
                    // Lists passed in by bindTaskClasses hold only type 1 or only type 2 entries.
                    // The before section therefore gets before-class children, and the after
                    // section gets after-class children.
                    if (taskClasses.get(i).taskType == 1) {
                        // Inflating with a null parent drops the layout_* attributes of the
                        // child's root. addView then gives the child default LinearLayout params.
                        view = LayoutInflater.from(mContext).inflate(R.layout.item_task_before_class_child, null);
                    } else {
                        view = LayoutInflater.from(mContext).inflate(R.layout.item_task_after_class_child, null);
                    }

                    linearLayout.addView(view);

                    TextView tvLessonName = view.findViewById(R.id.tvLessonName);
                    TextView tvExerciseCountInfo = view.findViewById(R.id.tvExerciseCountInfo);
                    TextView tvResourceCountInfo = view.findViewById(R.id.tvResourceCountInfo);
                    TextView tvTimeStartEnd = view.findViewById(R.id.tvTimeStartEnd);

                    tvLessonName.setText(taskClasses.get(i).hwName);
                    // Counts are inserted into fixed labels, so exerciseCount 3 and resourceCount
                    // 1 read "习题: 3道" and "附件: 1个".
                    tvExerciseCountInfo.setText("习题: " + taskClasses.get(i).exerciseCount + "道");
                    tvResourceCountInfo.setText("附件: " + taskClasses.get(i).resourceCount + "个");
                    setTimeRange(tvTimeStartEnd, taskClasses.get(i).startTime, taskClasses.get(i).endTime);
                }
            } else {
                errorTextView.setVisibility(View.VISIBLE);
            }
        }

    }

    private void bindTaskClasses(BaseViewHolder helper, TaskEntity item) {
        // The repository result can be null. The null check below leaves all three groups empty in
        // that case.
        List<TaskClassEntity> taskClasses = TaskRepository.getInstance().getTaskClasses(item.serverId);
        List<TaskClassEntity> beforeTaskClasses = new ArrayList<>();
        List<TaskClassEntity> afterTaskClasses = new ArrayList<>();

        // When the repository returns null or an empty list, all three sections show their empty
        // state on this bind.
        TaskClassEntity inTaskClass = null;
        if (taskClasses != null) {
            for (TaskClassEntity taskClass : taskClasses) {
                if (1 == taskClass.taskType) {
                    beforeTaskClasses.add(taskClass);
                }

                // If several entries have type 0, the last one in list order becomes the in-class
                // entry. Types other than 0, 1 and 2 go into no group.
                if (0 == taskClass.taskType) {
                    inTaskClass = taskClass;
                }

                if (2 == taskClass.taskType) {
                    afterTaskClasses.add(taskClass);
                }
            }
        }

        TextView tvSubjectInInfo = helper.getView(R.id.tvSubjectInInfo);
        setExerciseSummary(tvSubjectInInfo, inTaskClass);

        LinearLayout lyBefore = helper.getView(R.id.lyBeforeInfo);
        TextView tvSubjectBeforeInfo = helper.getView(R.id.tvSubjectBeforeInfo);
        fillTaskClasses(lyBefore, tvSubjectBeforeInfo, beforeTaskClasses);


        LinearLayout lyAfter = helper.getView(R.id.lyAfterInfo);
        TextView tvSubjectAfterInfo = helper.getView(R.id.tvSubjectAfterInfo);
        fillTaskClasses(lyAfter, tvSubjectAfterInfo, afterTaskClasses);
    }

    /**
     * Both times are formatted as yyyy-MM-dd HH:mm, then cut to MM-dd HH:mm and joined with " - ".
     */
    private void setTimeRange(TextView textView, long startTimePlan, long endTimePlan) {
        String timeStartInfo = DateUtil.formatDateTime(startTimePlan, "yyyy-MM-dd HH:mm");
        String timeEndInfo = DateUtil.formatDateTime(endTimePlan, "yyyy-MM-dd HH:mm");

        try {
            // drop the year part of both times
            String startText = timeStartInfo;
            // substring(5) removes the "yyyy-" prefix of a formatted time. An empty string, or one
            // of five characters or fewer, is kept whole. Any exception falls back to the two full
            // strings.
            if (!TextUtils.isEmpty(timeStartInfo) && timeStartInfo.length() > 5) {
                startText = timeStartInfo.substring(5);
            }

            String endText = timeEndInfo;
            if (!TextUtils.isEmpty(timeEndInfo) && timeEndInfo.length() > 5) {
                endText = timeEndInfo.substring(5);
            }

            textView.setText(startText + " - " + endText);
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(timeStartInfo + " - " + timeEndInfo);
        }
    }

    /**
     * The summary appears when an entry exists and exercises plus resources is above zero. So 0
     * exercises and 2 resources still shows "习题: 0道      附件: 2个". A null entry, or both counts
     * zero, shows the no-assignment text.
     */
    private void setExerciseSummary(TextView textView, TaskClassEntity taskClassEntity) {
        if (taskClassEntity != null && (taskClassEntity.exerciseCount + taskClassEntity.resourceCount) > 0) {
            textView.setText("习题: " + taskClassEntity.exerciseCount + "道      " + "附件: " + taskClassEntity.resourceCount + "个");
        } else {
            textView.setText("当前没有课堂回顾作业");
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, TaskEntity item) {
        helper.setText(R.id.tvLesson, item.taskName);
        helper.setText(R.id.tvTeacher, "教师: " + item.teacherName);
        helper.setText(R.id.tv_course, "课程: " + item.courseName);
        helper.setText(R.id.tvTime, DateUtil.formatDateTime(item.sendTime, "yyyy-MM-dd HH:mm"));
        LinearLayout ly = helper.getView(R.id.lyTaskChild);

        // taskState 1 shows the finished icon and any other value shows the unfinished one.
        if (item.taskState == 1) {
            helper.setImageResource(R.id.imgTaskState, R.drawable.ic_task_finish);
        } else {
            helper.setImageResource(R.id.imgTaskState, R.drawable.ic_task_unfinish);
        }

        // An expanded card shows the child container, rebinds all three sections from the
        // repository, and uses the spread background and the up arrow. A collapsed card hides the
        // container without touching its children, so they stay stale until the next expanded bind
        // rebuilds them.
        if (item.openState) {
            ly.setVisibility(View.VISIBLE);
            bindTaskClasses(helper, item);
            helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_task_spread_item_bg);
            helper.setImageResource(R.id.imgShowContent, R.drawable.select_img_course_up);
        } else {
            ly.setVisibility(View.GONE);
            // This spread background is replaced by the finish or unfinish background a few lines
            // below, which depends on taskState.
            helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_task_spread_item_bg);
            helper.setImageResource(R.id.imgShowContent, R.drawable.select_img_course_down);
            if (item.taskState == 1) {
                helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_task_finish_item_bg);
            } else {
                helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_task_unfinish_item_bg);
            }
        }

        // These child clicks are registered on every bind, whether the card is expanded or
        // collapsed.
        helper.addOnClickListener(R.id.viewParentRight);
        helper.addOnClickListener(R.id.tvSubjectBeforeInfo);
        helper.addOnClickListener(R.id.ryInClass);
        helper.addOnClickListener(R.id.tvSubjectAfterInfo);
    }
}
