/*
 * Shows the result of one level. setData stores the counts and scores, then calls refreshResult.
 * refreshResult turns them into a percentage score, picks a pass or fail background and a star
 * count, updates the next button, and writes the level progress through SubjectLocalSource. The
 * constructor inflates the layout first, so the views exist before setData runs. setData resets
 * passed, and refreshResult sets it. updateImage then raises passedCount on a pass, so onNext
 * reports a count that includes this level.
 */
package com.edu.subject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.edu.framework.user2.ReviewCache;
import com.edu.framework.view.clickable.EduButton;
import com.edu.framework.view.clickable.EduImageButton;
import com.edu.subject.DrawableIds;
import com.edu.subject.SubjectDrawables;
import com.edu.subject.SubjectLayouts;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.local.SubjectLocalSource;

/**
 * 关卡答题结果
 */
public class LevelResultDialog extends Dialog implements View.OnClickListener {
    private ImageView bgImage;

    private EduImageButton nextButton;

    private EduButton closeButton;

    private String subjectId;

    private int totalCount;
    private int rightCount;
    private int wrongCount;
    private int passedCount;
    /**
     * Total number of levels. It is compared with passedCount + 1 to detect the final level.
     */
    private int levelCount;

    //分数总分
    private float fullScore;
    //分数
    private float score;
    /**
     * Becomes true when the percentage score is at least the subject count stored for the current
     * course.
     */
    private boolean passed;

    private LevelResultListener listener;

    public LevelResultDialog(Context context) {
        super(context);
        setContentView(SubjectLayouts.dialog_subject_level_result);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
    }

    private void refreshResult() {
        //根据刷题结果 刷题数 总分 通过/未通过  显示不同的dialog
        int subjectCount = SubjectLocalSource.getInstance().getSubjectCount(ReviewCache.getInstance().getCourseId());

        // Integer percentages. For example, total 20, right 12 and wrong 5 give progress 17*100/20
        // = 85 and totalProgress 1200/20 = 60. totalCount must be non-zero, or the integer
        // division throws ArithmeticException.
        int progress = (rightCount + wrongCount) * 100 / totalCount;
        int totalProgress = rightCount * 100 / totalCount;
        // The earned score becomes a truncated percentage of the full score: 42.5 of 50 gives 85.
        // Because this is float division, a fullScore of 0 gives Infinity or NaN instead of an
        // exception, and the int cast maps NaN to 0.
        int score = (int) (this.score * 100 / fullScore);

        int starCount = 0;
        Drawable drawable = null;
        int bgDrawableId = -1;
        //通过
        if (score >= subjectCount) {
            // With a subject count of 0, every non-negative score passes.
            passed = true;
        }

        // Star bands: 80 or more gives 3 stars, 55 to 79 gives 2, 30 to 54 gives 1, and anything
        // lower gives 0. For example, a score of 60 earns 2 stars. Within each band, passed
        // chooses the success background with the next-level icon, and otherwise the fail
        // background with the again icon.
        if (score >= 80) {
            if (passed) {
                bgDrawableId = DrawableIds.ic_succeed_bg;
                drawable = getContext().getResources().getDrawable(SubjectDrawables.ic_next_level);
            } else {
                bgDrawableId = DrawableIds.ic_fail_bg;
                drawable = getContext().getResources().getDrawable(SubjectDrawables.ic_again);
            }
            starCount = 3;
        } else if (score >= 55 && score < 80) {
            if (passed) {
                bgDrawableId = DrawableIds.ic_succeed_two_start;
                drawable = getContext().getResources().getDrawable(SubjectDrawables.ic_next_level);
            } else {
                bgDrawableId = DrawableIds.ic_fail_two_start;
                drawable = getContext().getResources().getDrawable(SubjectDrawables.ic_again);
            }
            starCount = 2;
        } else if (score >= 30 && score < 55) {
            if (passed) {
                bgDrawableId = DrawableIds.ic_succeed_one_start;
                drawable = getContext().getResources().getDrawable(SubjectDrawables.ic_next_level);
            } else {
                bgDrawableId = DrawableIds.ic_fail_one_start;
                drawable = getContext().getResources().getDrawable(SubjectDrawables.ic_again);
            }
            starCount = 1;
        } else {
            if (passed) {
                bgDrawableId = DrawableIds.ic_succeed_zero_start;
                drawable = getContext().getResources().getDrawable(SubjectDrawables.ic_next_level);
            } else {
                bgDrawableId = DrawableIds.ic_fail_zero_start;
                drawable = getContext().getResources().getDrawable(SubjectDrawables.ic_again);
            }
            starCount = 0;
        }
        updateImage(bgDrawableId, drawable);

        // saveResult receives the percentage score, not the raw earned value.
        saveResult(subjectCount, subjectId, starCount, progress, score, totalProgress);
    }


    private void initViews() {
        nextButton = (EduImageButton) findViewById(ViewIdConstants.btnNext);
        bgImage = (ImageView) findViewById(ViewIdConstants.imgBg);
        closeButton = (EduButton) findViewById(ViewIdConstants.btnClose);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Hides the next button when this pass completes the last level, for example when levelCount
     * is 5 and passedCount is 4. The check reads passedCount before the increment below, so the
     * two if blocks must stay in this order.
     */
    private void updateImage(int bgDrawableId, Drawable drawable) {
        bgImage.setImageResource(bgDrawableId);
        nextButton.setBackgroundDrawable(drawable);
        //最后一关则不需要显示
        if (passed && levelCount == passedCount + 1) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
        if (passed) {
            passedCount++;
        }
    }

    /**
     * The fourth updateSubjectLevel argument is true only when the subject count is non-zero, the
     * score is below it, and a level record already exists for subjectId. All other paths pass
     * false. progress, starCount and totalProgress are passed unchanged on every path.
     */
    private void saveResult(int subjectCount, String subjectId, int starCount, int progress, int score, int totalProgress) {
        if (subjectCount == 0) {
            SubjectLocalSource.getInstance().updateSubjectLevel(subjectId, progress, starCount, false, totalProgress);
            return;
        }

        //通过
        if (score >= subjectCount) {
            SubjectLocalSource.getInstance().updateSubjectLevel(subjectId, progress, starCount, false, totalProgress);
            return;
        }

        //关卡计划 未通关刷题
        if (SubjectLocalSource.getInstance().isSubjectLevelExist(subjectId)) {
            SubjectLocalSource.getInstance().updateSubjectLevel(subjectId, progress, starCount, true, totalProgress);
        } else {
            SubjectLocalSource.getInstance().updateSubjectLevel(subjectId, progress, starCount, false, totalProgress);
        }
    }

    /**
     * getScore is stored as the earned score and score as the full score. Each call resets passed
     * and recomputes the whole result at once.
     */
    public void setData(int total, int right, int wrong, String subjectId, int passedCount, int levelCount, float getScore, float score) {
        this.totalCount = total;
        this.rightCount = right;
        this.wrongCount = wrong;
        this.subjectId = subjectId;
        this.passedCount = passedCount;
        this.levelCount = levelCount;
        this.score = getScore;
        this.fullScore = score;
        this.passed = false;
        refreshResult();
    }

    public void setListener(LevelResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog. Only the next button calls onNext, passing passedCount
        // already raised if this level was passed.
        dismiss();

        if (listener == null) {
            return;
        }

        if (v.getId() == ViewIdConstants.btnNext) {
            listener.onNext(passedCount, passed);
        }
    }


    public interface LevelResultListener {
        void onNext(int passedCount, boolean passed);
    }
}
