/*
 * Grades bill-type subjects made of sub-bills, each holding bill items with blanks, signs and
 * lines, and rewrites the user's answer JSON with right flags and scores per part. judge walks
 * each sub-bill through judgeSub, which sums the deductions from judgeBlanks, judgeSigns and
 * judgeLines. With no user answer, judge instead builds an empty answer skeleton and scores each
 * sub-bill through calcRemainingScore. The rewritten answer and the ids are saved on the
 * UserAnswerEntity, which buildResult later reads, so judge must run first. One lazily created
 * instance is shared, and it keeps no per-subject state.
 */
package app.subject.answer.processor;

import android.text.TextUtils;

import app.subject.answer.AnswerProcessor;
import app.text.TextMatcher;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.util.LogUtils;
import com.edu.libsubject.core.answer.data.BillAnswerData;
import com.edu.libsubject.core.answer.data.bill.BillItemAnswer;
import com.edu.libsubject.core.answer.data.bill.BillSubAnswer;
import com.edu.libsubject.core.answer.data.bill.BlankAnswer;
import com.edu.libsubject.core.answer.data.bill.SignAnswer;
import com.edu.libsubject.core.impl.bill.data.BillBodyData;
import com.edu.libsubject.core.impl.bill.data.BillItemData;
import com.edu.libsubject.core.impl.bill.data.BillSubData;
import com.edu.libsubject.core.impl.bill.data.BlankData;
import com.edu.libsubject.core.impl.bill.data.LineData;
import com.edu.libsubject.core.impl.bill.data.SignData;

import java.util.ArrayList;
import java.util.List;

/**
 * 票单题判题逻辑
 */

public class BillAnswerProcessor implements AnswerProcessor {

    /**
     * The field is volatile and getInstance checks it twice, so other threads see a fully
     * constructed instance.
     */
    private static volatile BillAnswerProcessor instance = null;

    private BillAnswerProcessor() {

    }

    public static BillAnswerProcessor getInstance() {
        if (instance == null) {
            synchronized (BillAnswerProcessor.class) {
                if (instance == null) {
                    instance = new BillAnswerProcessor();
                }
            }
        }
        return instance;
    }

    @Override
    public float judge(SubjectData subjectData) {
        // Uses the body cached by AnswerHandler.getProcessor when present; a body parsed here
        // stays local and is not cached.
        BillBodyData billBodyData = (BillBodyData) subjectData.bodyData;
        if (billBodyData == null) {
            billBodyData = JSON.parseObject(subjectData.subjectEntity.body, BillBodyData.class);
        }
        float totalScore = 0;
        BillAnswerData billAnswerData;
        // Vouchers with no answer reach this branch because AnswerHandler.judgeSubject lets this
        // type through its empty-answer check.
        if (subjectData.userAnswerEntity == null || TextUtils.isEmpty(subjectData.userAnswerEntity.uAnswer)) {
            //没有用户答案时构造一份空答案
            billAnswerData = new BillAnswerData();
            List<BillSubAnswer> billAnswerList = new ArrayList<>(billBodyData.getSubSubjectList().size());
            billAnswerData.setSubBillList(billAnswerList);
            for (int i = 0; i < billBodyData.getSubSubjectList().size(); i++) {
                //未做题
                float errorScore = calcRemainingScore(billBodyData.getSubSubjectList().get(i));
                BillSubAnswer billSubAnswer = new BillSubAnswer();
                billSubAnswer.setuScore(errorScore);
                billSubAnswer.setId(billBodyData.getSubSubjectList().get(i).getId());
                // The skeleton keeps one item answer per bill item with only its billId set, so
                // the saved answer mirrors the body's shape.
                List<BillItemAnswer> billItemAnswerList = new ArrayList<>(billBodyData.getSubSubjectList().get(i).getBillList().size());
                billSubAnswer.setBillAnswerList(billItemAnswerList);
                for (BillItemData itemData : billBodyData.getSubSubjectList().get(i).getBillList()) {
                    BillItemAnswer itemAnswer = new BillItemAnswer();
                    itemAnswer.setBillId(itemData.getBillId());
                    billItemAnswerList.add(itemAnswer);
                }
                billAnswerData.getSubBillList().add(billSubAnswer);
                totalScore += errorScore;
            }
        } else {
            //已经做了题，存在userAnswer
            billAnswerData = JSON.parseObject(subjectData.userAnswerEntity.uAnswer, BillAnswerData.class);
            // Expects the user's sub-bill list to line up by index with the body's sub-subjects
            // and to be at least as long. A shorter list throws, and AnswerHandler catches the
            // exception.
            for (int i = 0; i < billBodyData.getSubSubjectList().size(); i++) {
                BillSubData subData = billBodyData.getSubSubjectList().get(i);
                // judgeSub returns the score earned by the sub-bill, which is written back so the
                // saved answer carries a score for each sub-bill.
                float errorScore = judgeSub(subData, billAnswerData.getSubBillList().get(i), subData.getDefaultScore());
                billAnswerData.getSubBillList().get(i).setuScore(errorScore);
                totalScore += errorScore;
            }
        }
        if (null == subjectData.userAnswerEntity) {
            subjectData.userAnswerEntity = new UserAnswerEntity();
        }
        //顺便保存一下判分得到的答案内容
        subjectData.userAnswerEntity.subjectId = subjectData.subjectEntity.serverId;
        subjectData.userAnswerEntity.recordId = subjectData.recordId;
        // The answer is serialized again so the right flags and scores set during grading, or the
        // empty skeleton, are stored for buildResult.
        subjectData.userAnswerEntity.uAnswer = JSON.toJSONString(billAnswerData);
        return Math.max(totalScore, 0);
    }

    /**
     * Returns true for a null sub answer, a null or empty item list, or items that all have no
     * line, no signs and only empty blank texts. Any line, any sign or any non-empty blank makes
     * the sub-bill answered.
     */
    private static boolean isSubUnanswered(BillSubAnswer subAnswer) {
        if (subAnswer != null && subAnswer.getBillAnswerList() != null && subAnswer.getBillAnswerList().size() > 0) {
            for (BillItemAnswer itemAnswer : subAnswer.getBillAnswerList()) {
                if (itemAnswer != null) {
                    if (itemAnswer.isLines()) {
                        return false;
                    }
                    if (itemAnswer.getSigns() != null && itemAnswer.getSigns().size() > 0) {
                        return false;
                    }
                    if (itemAnswer.getBlanks() != null && itemAnswer.getBlanks().size() > 0) {
                        for (BlankAnswer blankAnswer : itemAnswer.getBlanks()) {
                            if (!TextUtils.isEmpty(blankAnswer.getAnswer())) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Counts the sub answers that isSubUnanswered reports as having content; a null answer or an
     * empty list gives 0.
     */
    public static int countWrongSubs(BillAnswerData billAnswerData) {
        int wrongCount = 0;
        if (billAnswerData != null && billAnswerData.getSubBillList() != null && billAnswerData.getSubBillList().size() > 0) {
            for (BillSubAnswer subAnswer : billAnswerData.getSubBillList()) {
                if (!isSubUnanswered(subAnswer)) {
                    wrongCount++;
                }
            }
        }
        return wrongCount;
    }

    /**
     * Gives the score an unanswered sub-bill keeps: its full score minus the scores of editable
     * blanks, all signs and all lines, floored at 0. For example, a score of 10 with editable
     * blanks of 3 and 2, one sign of 2 and one line of 1 leaves 2. A sub-bill with judgeType 1
     * gives 0.
     */
    private float calcRemainingScore(BillSubData billSubData) {
        if (billSubData.getJudgeType() == 1) {
            return 0;
        }
        float totalScore = billSubData.getScore();
        for (BillItemData billItemData : billSubData.getBillList()) {
            for (BlankData blankData : billItemData.getBlanks()) {
                if (blankData.getEdit() > 0) {
                    totalScore -= blankData.getScore();
                }
            }
            for (SignData signData : billItemData.getSigns()) {
                totalScore -= signData.getScore();
            }
            for (LineData lineData : billItemData.getLines()) {
                totalScore -= lineData.getScore();
            }
        }
        return Math.max(0, totalScore);
    }

    /**
     * Bill items are paired with the answer's item list by position, so that list must have at
     * least as many entries. The three judge methods return deductions, not earned points.
     */
    private float judgeSub(BillSubData billSubData, BillSubAnswer subAnswer, float defaultScore) {
        int j = 0;
        float errorScore = 0;
        for (BillItemData billItemData : billSubData.getBillList()) {
            errorScore += judgeBlanks(billItemData, subAnswer.getBillAnswerList().get(j));
            errorScore += judgeSigns(billItemData, subAnswer.getBillAnswerList().get(j), defaultScore);
            errorScore += judgeLines(billItemData, subAnswer.getBillAnswerList().get(j), defaultScore);
            j++;
        }
        // judgeType 1 is all or nothing, so any deduction at all gives 0. Otherwise the result is
        // the full score minus the deductions, floored at 0; for example, 10 with deductions of 3
        // and 2 gives 5.
        if (billSubData.getJudgeType() == 1 && errorScore > 0) {
            return 0;
        }
        return Math.max(billSubData.getScore() - errorScore, 0);
    }

    /**
     * With no expected lines, a drawn line costs defaultScore and is marked wrong. With expected
     * lines, a drawn line is marked right, and a missing one costs the line score stored on the
     * answer item.
     */
    private float judgeLines(BillItemData billItemData, BillItemAnswer answer, float defaultScore) {
        float errorScore = 0;
        List<LineData> lines = billItemData.getLines();
        if (lines == null || billItemData.getLines().size() <= 0) {
            if (answer.isLines()) {
                errorScore += defaultScore;
                answer.setLineRight(false);
            }
        } else {
            if (answer.isLines()) {
                answer.setLineRight(true);
            } else {
                errorScore += answer.getLineScore();
            }
        }
        LogUtils.logDebug("judgeLines errorScore:" + errorScore);
        return errorScore;
    }

    private float judgeSigns(BillItemData billItemData, BillItemAnswer answer, float defaultScore) {
        float errorScore = 0;
        List<SignData> signs = billItemData.getSigns();
        List<SignAnswer> signAnswers = answer.getSigns();
        int wrong = 0;
        // When the item expects no signs, every placed sign is wrong and costs defaultScore.
        if (signs == null || signs.size() <= 0) {
            if (signAnswers != null && signAnswers.size() > 0) {
                for (SignAnswer signAnswer : signAnswers) {
                    signAnswer.setRight(false);
                    signAnswer.setScore(0);
                    errorScore += defaultScore;
                }
            }
        } else {
            if (signAnswers != null && signAnswers.size() > 0) {
                // Works on a copy so matched expected signs can be removed, which stops one
                // expected sign from crediting two user signs.
                List<SignData> tempSignList = new ArrayList<>(signs.size());
                tempSignList.addAll(signs);
                for (SignAnswer signAnswer : signAnswers) {
                    // Scans from the end so removal by index does not skip elements, and stops at
                    // the first match.
                    for (int i = tempSignList.size() - 1; i >= 0; i--) {
                        if (isSignPlacementMatch(tempSignList.get(i), signAnswer)) {
                            signAnswer.setRight(true);
                            signAnswer.setScore(tempSignList.get(i).getScore());
                            tempSignList.remove(i);
                            break;
                        }
                    }
                }
                // Each expected sign left unmatched costs its own score.
                for (SignData signData : tempSignList) {
                    errorScore += signData.getScore();
                }
                for (SignAnswer signAnswer : signAnswers) {
                    if (!signAnswer.isRight()) {
                        wrong++;
                    }
                }
                // Wrong signs beyond the number of unmatched expected signs count as extras, and
                // each extra costs defaultScore. For example, take two expected signs worth 3
                // each, with three placed and one matched: one expected sign stays unmatched (3
                // deducted) and two placed signs are wrong, so one extra adds defaultScore.
                if (wrong > tempSignList.size()) {
                    errorScore += defaultScore * (wrong - tempSignList.size());
                }
            } else {
                // When no signs are placed, every expected sign's score is lost.
                for (SignData signData : signs) {
                    errorScore += signData.getScore();
                }
            }
            LogUtils.logDebug("judgeSigns errorScore:" + errorScore);
        }
        return errorScore;
    }

    /**
     * 判断印章
     * 1. 印章id数据一致
     * 2. 印章位置对应
     *
     * @param correctSign 正确的印章位置
     * @param userSign    用户的印章位置
     * @return 是否一致
     */
    private boolean isSignPlacementMatch(SignData correctSign, SignAnswer userSign) {
        if (!correctSign.getId().equals(userSign.getSignId())) {
            return false;
        }
        LogUtils.logDebug("正确印章区域：" + correctSign.getX() + "," + correctSign.getY());
        LogUtils.logDebug("用户印章区域：" + userSign.getX() + "," + userSign.getY());
        // A sign of the same id matches when its position is within 80 on x and 50 on y of the
        // expected one. For example, expected (100, 200) and user (170, 240) match, while user
        // (190, 200) does not.
        if ((Math.abs(correctSign.getX() - userSign.getX()) > 80) || (Math.abs(correctSign.getY() - userSign.getY()) > 50)) {
            return false;
        }
        return true;
    }

    /**
     * Only blanks with edit above 0 are graded, and index advances only for them. The answer list
     * therefore holds one entry per editable blank, in body order, rather than one per blank.
     */
    private float judgeBlanks(BillItemData billItemData, BillItemAnswer answer) {
        int index = 0;
        float errorScore = 0;
        List<BlankData> blankDataList = billItemData.getBlanks();
        List<BlankAnswer> blankAnswerList = answer.getBlanks();
        for (BlankData blankData : blankDataList) {
            if (blankData.getEdit() > 0) {
                // With no blank answers, each editable blank costs its full score.
                if (blankAnswerList == null || blankAnswerList.size() <= 0) {
                    errorScore += blankData.getScore();
                    continue;
                }
                BlankAnswer blankAnswer = blankAnswerList.get(index);
                if (isBlankCorrect(blankData, blankAnswer)) {
                    blankAnswer.setRight(true);
                    blankAnswer.setScore(blankData.getScore());
                } else {
                    blankAnswer.setRight(false);
                    blankAnswer.setScore(0);
                    errorScore += blankData.getScore();
                }
                index++;
            }
        }
        return errorScore;
    }

    private boolean isBlankCorrect(BlankData blankData, BlankAnswer blankAnswer) {
        if (blankAnswer == null) {
            return false;
        }
        // A blank answer of type 4 is judged by presence alone. If the expected text is empty or
        // "0", the user must leave it empty; otherwise any non-empty entry counts as right. Other
        // types are compared through TextMatcher.
        if (blankAnswer.getType() == 4) {
            if (TextUtils.isEmpty(blankData.getText()) || blankData.getText().equals("0")) {
                return TextUtils.isEmpty(blankAnswer.getAnswer());
            } else {
                return !TextUtils.isEmpty(blankAnswer.getAnswer());
            }
        }
        return TextMatcher.isEquivalent(blankData.getText(), blankAnswer.getAnswer());
    }

    /**
     * 按判分状态构造用户答案
     *
     * @param subjectData 题目数据
     * @return 用户答案
     */
    @Override
    public SubjectAnswerResult buildResult(SubjectData subjectData) {
        // Maps the entity state set by AnswerHandler.judgeSubject to the result code: 2 becomes 1,
        // 3 becomes 0, and anything else, such as 4, becomes 2.
        int state = 2 == subjectData.userAnswerEntity.state ?
                1 : (3 == subjectData.userAnswerEntity.state ?
                0 : 2);
        SubjectAnswerResult subjectAnswerResult = new SubjectAnswerResult(subjectData.subjectEntity.serverId,
                subjectData.subjectEntity.type, subjectData.userAnswerEntity.uAnswer, subjectData.userAnswerEntity.uScore,
                state, subjectData.subjectEntity.score);
        return subjectAnswerResult;
    }
}
