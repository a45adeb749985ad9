/*
 * Renders one online-quiz row from an OnLineVo. convert first fills the common fields: lesson and
 * course names, question count, total score, and the start–end range in yyyy-MM-dd HH:mm. It then
 * resets the row to the unanswered arrangement, with count and total visible and the score, rank
 * and used-time group hidden. The task state then picks the background, icon and status badge.
 * States 1 and 4 swap to the result arrangement, filled by fillScore and fillRank, and make score,
 * rank and used time clickable. The answer-time line is set last, whatever the state.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.DateUtil;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.ViewUtils;
import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineVo;

public class OnlineCourseAdapter extends BaseQuickAdapter<OnLineVo, BaseViewHolder> {


    /**
     * The layout must contain every view id that convert looks up.
     */
    public OnlineCourseAdapter(int id) {
        super(id);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLineVo item) {
        helper.setText(R.id.tvLesson, item.getName());
        TextView textView = helper.getView(R.id.tv_course);
        // The width limit comes from an integer resource. Result rows narrow it to 10 further
        // down, and setting it here on each bind restores the resource value when a recycled
        // result row shows another item.
        textView.setMaxEms(mContext.getResources().getInteger(R.integer.task_course_name_max_ems));
        helper.setText(R.id.tv_course, item.getCourseName());
        // A null exercise count is shown as 0, giving 总题数：0道.
        helper.setText(R.id.tv_question_count, "总题数：" + (item.getExerciseNum() == null ? "0" : item.getExerciseNum()) + "道");
        helper.setText(R.id.tv_total_score, "总分: " + DurationFormatUtil.formatFloat(item.getTotalScore()) + "分");

        helper.setText(R.id.tvEndTime, DateUtil.formatDateTime(item.getStartTime(), "yyyy-MM-dd HH:mm") + " — " + DateUtil.formatDateTime(item.getEndTime(), "yyyy-MM-dd HH:mm"));
        // An unanswered quiz whose paper was answered here (isSubject) is marked with status 5. The
        // item object itself is changed.
        if (item.getTaskState() == 0) {
            String subjectId = item.getPaperFsId();

            if (SignInCache.getInstance().isSubject(subjectId)) {
                item.setStatus(5);
            }
        }

        // Every bind puts these views back to the unanswered arrangement, because a recycled
        // holder keeps the visibility chosen for its previous item. The state-1/4 branch then
        // flips them.
        helper.getView(R.id.tv_question_count).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_total_score).setVisibility(View.VISIBLE);
        helper.getView(R.id.line2).setVisibility(View.VISIBLE);
        helper.getView(R.id.line3).setVisibility(View.VISIBLE);

        helper.getView(R.id.tv_str).setVisibility(View.GONE);
        helper.getView(R.id.tv_uscore).setVisibility(View.GONE);
        helper.getView(R.id.tv_rank).setVisibility(View.GONE);
        helper.getView(R.id.tv_used_time).setVisibility(View.GONE);
        helper.getView(R.id.line).setVisibility(View.GONE);

        // States 0, 2, 5, 1 and 4 each get their own badge. Any other value matches no branch and
        // leaves the background, icon and badge text untouched.
        if (item.getTaskState() == 0) {
            helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_practice_unfinish_item_bg);
            helper.setImageResource(R.id.imgTaskState, R.drawable.ic_task_unfinish);
            helper.setText(R.id.tvStatus, "未作答");
            ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.blue_4E54E1);
        } else if (2 == item.getTaskState()) {
            helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_practice_stop_item_bg);
            helper.setImageResource(R.id.imgTaskState, R.drawable.ic_task_out);
            helper.setText(R.id.tvStatus, "已截止");
            ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.color_B5B5B5);
        } else if (5 == item.getTaskState()) {
            helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_practice_unfinish_item_bg);
            helper.setImageResource(R.id.imgTaskState, R.drawable.ic_task_done);
            helper.setText(R.id.tvStatus, "未提交");
            ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.color_B5B5B5);
        } else if (1 == item.getTaskState() || 4 == item.getTaskState()) {
            helper.setBackgroundRes(R.id.viewParentRight, R.drawable.shape_practice_finish_item_bg);
            helper.setImageResource(R.id.imgTaskState, R.drawable.ic_task_well_done);
            if (1 == item.getTaskState()) {
                helper.setText(R.id.tvStatus, "已作答");
                ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.green_59C16F);
            } else {
                helper.setText(R.id.tvStatus, "已作答");
                ViewUtils.setTopRoundedBackground(mContext, helper.getView(R.id.tvStatus), R.color.green_59C16F);
            }
            helper.getView(R.id.tv_question_count).setVisibility(View.GONE);
            helper.getView(R.id.tv_total_score).setVisibility(View.GONE);
            helper.getView(R.id.line2).setVisibility(View.GONE);
            helper.getView(R.id.line3).setVisibility(View.GONE);

            helper.getView(R.id.tv_str).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_uscore).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_rank).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_used_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.line).setVisibility(View.VISIBLE);

            // These three are SpannableTextViews, whose setText takes the text in two parts.
            SpannableTextView scoreTV = helper.getView(R.id.tv_uscore);
            SpannableTextView timeTV = helper.getView(R.id.tv_used_time);
            SpannableTextView rankTV = helper.getView(R.id.tv_rank);

            helper.addOnClickListener(R.id.tv_uscore);
            helper.addOnClickListener(R.id.tv_used_time);

            fillScore(item, scoreTV);
            timeTV.setText("" + DurationFormatUtil.formatLongMinutesToHours(item.getTime()), "分钟");
            TextView courseView = helper.getView(R.id.tv_course);
            courseView.setMaxEms(10);
            // A rank is shown only when rankStatus is exactly 1. Any other value shows the
            // "counting" placeholder.
            boolean isHasRank = item.getRankStatus() == 1;
            fillRank(item, rankTV, isHasRank);

            helper.addOnClickListener(R.id.tv_uscore);
            helper.addOnClickListener(R.id.tv_rank);
            helper.addOnClickListener(R.id.tv_used_time);
        }
        // 作答时长标记为"2"时不显示作答时长
        TextView showAnswerTimeTv = helper.getView(R.id.tvShowAnswerTime);
        // The constant-first equals tolerates a null flag, and a null flag counts as "show the
        // time".
        if ("2".equals(item.answerTimeFlag)) {
            showAnswerTimeTv.setVisibility(View.GONE);
        } else {
            showAnswerTimeTv.setVisibility(View.VISIBLE);
            showAnswerTimeTv.setText("测验作答时长: " + item.answerTime + "分钟");
        }
    }


    /**
     * Both numbers go through formatFloat. The first part holds the score alone, and the second
     * holds " 分 / " plus the total and "分".
     */
    private void fillScore(OnLineVo data, SpannableTextView scoreTV) {
        scoreTV.setText(
                "" + DurationFormatUtil.formatFloat(data.getScore()), " 分" + " / " + DurationFormatUtil.formatFloat(data.getTotalScore()) + "分");
    }

    /**
     * A null rank or class size prints as 0, so rank "3" with no class size shows "排名: " and "3 /
     * 0". Without a rank, only the placeholder follows the label.
     */
    private void fillRank(OnLineVo data, SpannableTextView rankTV, boolean isHasRank) {
        if (isHasRank) {
            String rank = data.getStudentRank() == null ? "0" : data.getStudentRank();
            String end = data.getTotalStudentNum() != null ? data.getTotalStudentNum() : "0";
            rankTV.setText("排名: ", "" + rank + " / " + end);
        } else {
            rankTV.setText("排名: ", "" + "统计中");
        }
    }

}
