/*
 * Renders one practice (homework) row from a PracticeEntity. convert fills names, question count,
 * total score and the time range, then resets the row to the unanswered arrangement. A branch on
 * taskState then sets the background, icon and status badge, and for states 1 and 4 it shows the
 * score and used-time group. Before the branch, an unanswered item may be raised to state 5
 * through a database lookup and SubjectGroupCache. These lookups run during every bind of a row
 * that is still in state 0.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.task.PracticeEntity;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.DateUtil;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.ViewUtils;
import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.course.cache.SubjectGroupCache;

public class PracticeAdapter extends BaseQuickAdapter<PracticeEntity, BaseViewHolder> {

    public PracticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeEntity item) {
        helper.setText(R.id.tvLesson, item.practiceName);
        TextView textView = helper.getView(R.id.tv_course);
        textView.setMaxEms(mContext.getResources().getInteger(R.integer.task_course_name_max_ems));
        helper.setText(R.id.tv_course, "" + item.courseName);
        helper.setText(R.id.tv_question_count, "总题数：" + item.totalCount + "道");
        helper.setText(R.id.tv_total_score, "总分: " + DurationFormatUtil.formatFloat(item.totalScore) + "分");

        helper.setText(R.id.tvEndTime, DateUtil.formatDateTime(item.startTime, "yyyy-MM-dd HH:mm") + " — " + DateUtil.formatDateTime(item.endTime, "yyyy-MM-dd HH:mm"));
        // Status 5 is applied only when the paper's subject passes isSubject and the paper has no
        // subjective questions stored. taskState is reassigned here, so the state-5 branch below takes
        // effect in this same bind. Both lookups are database queries keyed by serverId; the subject
        // is the practice's exercise entry, the id its paper screen marks as answered.
        if (item.taskState==0){
            String subjectId=EduDatabase.getSingleton().homeworkContentDao().getFirstContentIdByClassId(item.serverId);
            int subjectiveCount =SubjectGroupCache.getInstance().countSubjective(item.serverId);
            if(SignInCache.getInstance().isSubject(subjectId)&&subjectiveCount==0){
                item.taskState=5;
            }
        }


        // Reset on every bind because holders are recycled. Unlike the quiz rows, no rank view is
        // toggled in this layout.
        helper.getView(R.id.tv_question_count).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_total_score).setVisibility(View.VISIBLE);
        helper.getView(R.id.line2).setVisibility(View.VISIBLE);
        helper.getView(R.id.line3).setVisibility(View.VISIBLE);

        helper.getView(R.id.tv_str).setVisibility(View.GONE);
        helper.getView(R.id.tv_uscore).setVisibility(View.GONE);
        helper.getView(R.id.tv_used_time).setVisibility(View.GONE);
        helper.getView(R.id.line).setVisibility(View.GONE);

        // tvTime carries the status badge text here, not a time.
        if (item.taskState==0) {
            helper.setBackgroundRes(R.id.viewParentRight,R.drawable.shape_practice_unfinish_item_bg);
            helper.setImageResource(R.id.imgTaskState,R.drawable.ic_task_unfinish);
            helper.setText(R.id.tvTime,"未作答");
            ViewUtils.setTopRoundedBackground(mContext,helper.getView(R.id.tvTime),R.color.blue_4E54E1);
        } else if (2==item.taskState){
            helper.setBackgroundRes(R.id.viewParentRight,R.drawable.shape_practice_stop_item_bg);
            helper.setImageResource(R.id.imgTaskState,R.drawable.ic_task_out);
            helper.setText(R.id.tvTime,"已截止");
            ViewUtils.setTopRoundedBackground(mContext,helper.getView(R.id.tvTime),R.color.color_B5B5B5);
        } else if (5==item.taskState){
            helper.setBackgroundRes(R.id.viewParentRight,R.drawable.shape_practice_unfinish_item_bg);
            helper.setImageResource(R.id.imgTaskState,R.drawable.ic_task_done);
            helper.setText(R.id.tvTime,"未提交");
            ViewUtils.setTopRoundedBackground(mContext,helper.getView(R.id.tvTime),R.color.color_B5B5B5);
        }else if (1==item.taskState||4==item.taskState){
            helper.setBackgroundRes(R.id.viewParentRight,R.drawable.shape_practice_finish_item_bg);
            helper.setImageResource(R.id.imgTaskState,R.drawable.ic_task_well_done);
            // State 1 shows "graded" on orange, and state 4 shows "answered" on green.
            if (1==item.taskState) {
                helper.setText(R.id.tvTime, "已批阅");
                ViewUtils.setTopRoundedBackground(mContext,helper.getView(R.id.tvTime),R.color.color_F26E3A);
            } else{
                helper.setText(R.id.tvTime, "已作答");
                ViewUtils.setTopRoundedBackground(mContext,helper.getView(R.id.tvTime),R.color.green_59C16F);
            }
            helper.getView(R.id.tv_question_count).setVisibility(View.GONE);
            helper.getView(R.id.tv_total_score).setVisibility(View.GONE);
            helper.getView(R.id.line2).setVisibility(View.GONE);
            helper.getView(R.id.line3).setVisibility(View.GONE);

            helper.getView(R.id.tv_str).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_uscore).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_used_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.line).setVisibility(View.VISIBLE);

            SpannableTextView scoreTV = helper.getView(R.id.tv_uscore);
            SpannableTextView timeTV = helper.getView(R.id.tv_used_time);

            // Only score and used time are made clickable; this row has no rank.
            helper.addOnClickListener(R.id.tv_uscore);
            helper.addOnClickListener(R.id.tv_used_time);

            fillScore(item, scoreTV);
            // Used time comes from useTime and is formatted by formatLongMinutesToHours, with "分钟"
            // as the second part.
            timeTV.setText("" + DurationFormatUtil.formatLongMinutesToHours(item.useTime), "分钟");
            TextView courseView = helper.getView(R.id.tv_course);
            // Narrower course name on result rows. The resource value set near the top of convert
            // restores it on the next bind.
            courseView.setMaxEms(10);

        }

        // 作答时长标记为"2"时不显示作答时长
        TextView showAnswerTimeTv = helper.getView(R.id.tvShowAnswerTime);
        // The constant-first equals tolerates a null flag, which counts as "show". The shown value
        // is khzyAnswerTime, not useTime.
        if ("2".equals(item.answerTimeFlag)) {
            showAnswerTimeTv.setVisibility(View.GONE);
        } else {
            showAnswerTimeTv.setVisibility(View.VISIBLE);
            showAnswerTimeTv.setText("作业作答时长: " + item.khzyAnswerTime + "分钟");
        }
    }



    /**
     * Uses the student's uScore against totalScore, both passed through formatFloat.
     */
    private void fillScore(PracticeEntity data, SpannableTextView scoreTV) {
        scoreTV.setText(
                DurationFormatUtil.formatFloat(data.uScore), " 分" + " / " + DurationFormatUtil.formatFloat(data.totalScore) + "分");
    }
}
