/*
 * Binds each ExamEntity to one row of an exam list through BaseQuickAdapter. convert first fills
 * the fixed texts (name, course, teacher, question count, total score, time range). It then picks
 * the status look from taskState, after turning an unanswered exam into state 5 when ReviewCache
 * reports its sendId as reviewed. Answered exams swap the count and score fields for score and
 * used-time fields, and the answer-time line is shown unless its flag is "2".
 */
package com.edu.jijiankuke.exam.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.db.entity.task.ExamEntity;
import com.edu.framework.user2.ReviewCache;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.DateUtil;
import com.edu.framework.util.ViewUtils;
import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;

/**
 * 考试列表适配器
 */
public class ExamTaskAdapter extends BaseQuickAdapter<ExamEntity, BaseViewHolder> {
    public ExamTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamEntity item) {
        helper.setText(R.id.tvLesson, item.examName);
        helper.setText(R.id.tv_course, item.courseName);
        // A null teacherName shows "无" instead of the text "null".
        helper.setText(R.id.tv_teacher, "教师: "+(item.teacherName == null ? "无" : item.teacherName));
        helper.setText(R.id.tv_question_count, "总题数: "+item.totalCount+"道");
        helper.setText(R.id.tv_total_score, "总分: " + DurationFormatUtil.formatFloat(item.totalScore) + "分");

        // 显示完整的开始和结束日期时间范围
        String timeText = DateUtil.formatDateTime(item.startTime, "yyyy-MM-dd HH:mm") + " — " + DateUtil.formatDateTime(item.endTime, "yyyy-MM-dd HH:mm");
        helper.setText(R.id.tvEndTime, timeText);
        // This must run before the status branch below. It writes 5 back into the entity, so this
        // bind and every later bind of the same item take the "未提交" branch directly.
        if (item.taskState == 0) {
            if (ReviewCache.getInstance().isReviewed(item.sendId)) {
                item.taskState = 5;
            }
        }
        // Rows are reused, so every bind first restores the default field visibility. Without
        // this, a row that last showed an answered exam would keep its score fields when it shows
        // an unanswered one.
        helper.getView(R.id.tv_question_count).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_total_score).setVisibility(View.VISIBLE);
        helper.getView(R.id.line3).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_uscore).setVisibility(View.GONE);
        helper.getView(R.id.tv_used_time).setVisibility(View.GONE);
        helper.getView(R.id.tv_str).setVisibility(View.GONE);
        helper.getView(R.id.line).setVisibility(View.GONE);
        if (item.taskState == 0) {//未完成
            helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_practice_unfinish_item_bg);
            helper.setImageResource(R.id.imgTaskState, R.drawable.ic_task_unfinish);
            helper.setText(R.id.tvStatus, "未作答");
            ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.blue_4E54E1);
        } else if (item.taskState == 2) {
            helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_practice_stop_item_bg);
            helper.setImageResource(R.id.imgTaskState, R.drawable.ic_task_out);
            helper.setText(R.id.tvStatus, "已截止");
            ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.color_B5B5B5);
        } else if (item.taskState == 5) {//已结束未交卷
            helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_practice_unfinish_item_bg);
            helper.setImageResource(R.id.imgTaskState, R.drawable.ic_task_done);
            helper.setText(R.id.tvStatus, "未提交");
            ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.color_B5B5B5);
        } else if (item.taskState == 1 || item.taskState == 4) {//已完成
            helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_practice_finish_item_bg);
            helper.setImageResource(R.id.imgTaskState, R.drawable.ic_task_well_done);
            helper.setText(R.id.tvStatus, "已作答");
            helper.getView(R.id.tv_question_count).setVisibility(View.GONE);
            helper.getView(R.id.tv_total_score).setVisibility(View.GONE);
            helper.getView(R.id.line3).setVisibility(View.GONE);
            helper.getView(R.id.tv_str).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_uscore).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_used_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            SpannableTextView tvUScore = helper.getView(R.id.tv_uscore);
            SpannableTextView tvUseTime = helper.getView(R.id.tv_used_time);
            bindScore(item,tvUScore);
            // The used time is passed through formatLongMinutesToHours, with "分钟" as the second
            // text part.
            tvUseTime.setText(DurationFormatUtil.formatLongMinutesToHours(item.useTime), "分钟");
            ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.green_59C16F);
            // These register the score and used-time views for child clicks, so the adapter's
            // item-child click listener receives taps on them.
            helper.addOnClickListener(R.id.tv_uscore);
            helper.addOnClickListener(R.id.tv_used_time);
        }


        TextView tvVisibleAnswerTime = helper.getView(R.id.tvShowAnswerTime);
        // 判断是否可以看答案时长
        if ("2".equals(item.answerTimeFlag)) {
            // 不展示答案时长
            tvVisibleAnswerTime.setVisibility(View.GONE);
        } else {
            tvVisibleAnswerTime.setVisibility(View.VISIBLE);
            tvVisibleAnswerTime.setText("测验作答时长: " + item.answerTime + "分钟");
        }
    }

    /**
     * Builds the score text from two parts: the formatted uScore, then "分 / " followed by the
     * formatted totalScore and "分".
     */
    private void bindScore(ExamEntity item,  SpannableTextView score) {
        score.setText(DurationFormatUtil.formatFloat(item.uScore), "分" + " / " + DurationFormatUtil.formatFloat(item.totalScore) + "分");
    }
}
