/*
 * Scores one bill-flow subject by rebuilding its user-answer record and subtracting deductions
 * from the subject's total score. Callers register blanks through addBlank, strokes through
 * setStrokeViews and the subject through setBillData before calling scoreAnswer or
 * scoreAnswerFully. Both of those route to computeScore, which replaces the answer data and then
 * runs the blank, remark and stroke collectors in that order. Only the blank pass can return a
 * nonzero deduction, and the result is stored as uScore on billData, floored at zero.
 */
package com.edu.billflow.view.answer;

import android.content.Context;
import android.text.TextUtils;

import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.helper.BlankHandler;
import com.edu.billflow.view.bill.element.info.BaseElementInfo;
import com.edu.billflow.view.bill.view.StrokeView;
import com.edu.billflow.view.blank.BlankEditText;
import com.edu.billflow.view.element.info.FlowBlankInfo;
import com.edu.framework.netty.pub.entity.flow.BillFlowAnswerData;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>
 * 答案打分
 */
public class AnswerScorer {

    private TestBillFlowData billData;
    /**
     * Blanks to grade, in registration order; results are written to the answer data in this same
     * order.
     */
    private List<BlankEditText> blanks;
    /**
     * May stay null; collectStrokes then only records the show-strokes flag.
     */
    private List<StrokeView> strokeViews;


    public AnswerScorer() {
        this.blanks = new ArrayList<>();
    }

    /**
     * Grades every registered blank and returns the sum of the scores of editable blanks judged
     * wrong, which are the points to deduct; force is passed through to checkAnswer. Each blank
     * yields exactly one FlowBlankResult, so results line up one-to-one with blanks. Example:
     * editable blanks worth 2, 3 and 5, with only the second wrong, return 3.
     */
    private float collectBlankResults(boolean force, boolean isScore) {
        List<BillFlowAnswerData.FlowBlankResult> results = new ArrayList<>(blanks.size());
        float score = 0;
        for (BlankEditText blank : blanks) {
            BillFlowAnswerData.FlowBlankResult res = new BillFlowAnswerData.FlowBlankResult();
            res.setId(blank.getData().getFlag());
            res.setEditable(true);
            results.add(res);
            blank.checkAnswer(force);
            FlowBlankInfo info = blank.getData();
            String uan = info.getuAnswer();
            // Empty or null user answers are recorded as the literal text "null"; others are
            // trimmed.
            if (TextUtils.isEmpty(uan))
                uan = "null";
            else
                uan = uan.trim();
            BlankHandler.saveSpecialBlank(info);
            // Non-editable blanks get no score and are marked not editable; they carry an answer
            // only when their flag is a special-blank flag.
            if (!blank.getData().isEditable()) {
                res.setEditable(false);
                if (BlankHandler.isSpecialBlankFlag(info.getFlag()))
                    res.setAnswer(uan);
                continue;
            }
            // In scoring mode the border is cleared before it is copied, so every scored result
            // records no border.
            if (isScore) {
                info.setShowBorder(false);
            }
            res.setBorder(info.isShowBorder());
            res.setRoleId(info.getRole());
            // A wrong blank adds its full score to the deduction and records that value on its
            // result; a right one records 0.
            if (!info.isRight()) {
                score += info.getScore();
                res.setScore(info.getScore());
                res.setRight(false);
                LogUtils.logDebug("blank 扣除分数：" + score + "," + info);
            } else {
                res.setScore(0);
                res.setRight(true);
            }
            res.setAnswer(uan);
        }
        // Runs once, after every blank has been passed to saveSpecialBlank in the loop.
        BlankHandler.handleSpecialBlank(billData.getBillId());
        billData.getUAnswerData().setBlanks(results);
        return score;
    }

    // 只校验备注中的分值，不计入扣分
    private float parseBlankScore(boolean isScore) {
        // The parsed value is discarded. A non-numeric or null remark throws, is caught and only
        // logs an error, and the method returns 0 either way.
        try {
            Float.parseFloat(billData.getSubjectData().getRemark());
        } catch (Exception e) {
            LogUtils.logError("空分值获取出错，非法分值:" + e.getMessage());
        }
        return 0;
    }

    /**
     * Asks each stroke view to check its answer, then writes the show-strokes flag as the string
     * "true" or "false"; it returns 0, so strokes add nothing to the deduction.
     */
    private float collectStrokes(boolean isScore) {
        if (strokeViews != null) {
            BaseElementInfo info;
            for (StrokeView view : strokeViews) {
                view.checkAnswer(isScore);
                info = view.getData();
                boolean right = info.isRight();
                info.getScore();
            }
        }
        if (billData.isShowStrokes()) {
            billData.getUAnswerData().setStrokes("true");
        } else
            billData.getUAnswerData().setStrokes("false");
        return 0;
    }

    public void addBlank(BlankEditText editText) {
        blanks.add(editText);
    }

    public void clearBlanks() {
        if (blanks != null)
            blanks.clear();
    }

    // 计算分数
    private void computeScore(Context ctx, boolean isForce, boolean isScore) {

        // Total points available for the subject; the collected deductions are subtracted from it.
        float totalScore = billData.getSubjectData().getScore();
        float userScore = 0;

        // 重置用户数据
        billData.setUAnswerData(new BillFlowAnswerData());
        // The fresh answer record copies remark, bill id and label from the subject before the
        // collectors fill in blanks and strokes.
        billData.getUAnswerData().setRemark(billData.getSubjectData().getRemark());
        billData.getUAnswerData().setBillId(billData.getBillId());
        billData.getUAnswerData().setLabel(billData.getSubjectData().getLabel());
        // 记录并判分
        userScore += collectBlankResults(isForce, isScore);
        userScore += parseBlankScore(isScore);
        userScore += collectStrokes(isScore);
        // 未加载成功
        if (blanks.size() == 0) {
            // Checked after the collectors run, so even with no blanks the answer data still gets
            // an empty blank list and the stroke flag before the score is forced to 0.
            LogUtils.logDebug("题目未加载成功，得0分：" + billData.getSubjectIndex());
            billData.setuScore(0);
            return;
        }
        // 计算标准分
        LogUtils.logDebug("标准判分：" + billData.getSubjectIndex() + ",totalScore:" + totalScore);
        // Example: a total of 10 with deductions of 3 gives 7; deductions of 12 would give -2,
        // which is clamped to 0.
        billData.setuScore(Math.max(0, totalScore - userScore));
    }

    /**
     * <p>
     * 提交答案，并计算用户分数
     */
    public void scoreAnswer(Context context, boolean isScore) {
        // Non-forced check; isScore decides whether blank borders are cleared in the results.
        computeScore(context, false, isScore);
    }

    public void setStrokeViews(List<StrokeView> strokeViews) {
        this.strokeViews = strokeViews;
    }

    public void setBillData(TestBillFlowData billData) {
        this.billData = billData;
    }

    /**
     * Same as scoreAnswer with isScore true, except that force is true for each blank's
     * checkAnswer.
     */
    public void scoreAnswerFully(Context context) {
        computeScore(context, true, true);
    }
}
