/*
 * Grades accounting entry questions, where each sub-question holds groups of debit and credit
 * lines. judge parses the question body and the user's JSON answer, and for each sub-question
 * calls computeDeduction. That method tries orderings of the groups through alignmentScore,
 * groupScore and judgeItems and keeps the smallest deduction, which is subtracted from the
 * sub-question score and floored at 0. The per-line weights live in the fields primaryScore,
 * secondaryScore and amountScore, which must be set before computeDeduction runs. The right/wrong
 * flags that judgeItems sets on answer lines are serialized back into uAnswer.
 */
package app.subject.answer.processor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.util.LogUtils;
import com.edu.libsubject.core.answer.data.EntryAnswerData;
import com.edu.libsubject.core.answer.data.entry.EntryGroupAnswer;
import com.edu.libsubject.core.answer.data.entry.EntryItemAnswer;
import com.edu.libsubject.core.answer.data.entry.EntrySubAnswer;
import com.edu.libsubject.core.impl.entry.data.EntryBodyData;
import com.edu.libsubject.core.impl.entry.data.EntryGroupData;
import com.edu.libsubject.core.impl.entry.data.EntryItemData;
import com.edu.libsubject.core.impl.entry.data.EntrySubData;

import app.subject.answer.AnswerProcessor;
import app.util.permute.Permutations;
import app.text.TextMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分录题判分：按分录组的最佳排列对齐后，逐项比对科目与金额计算扣分
 */
public class EntryAnswerHandler implements AnswerProcessor {
    private static volatile EntryAnswerHandler instance;

    /**
     * Per-line weights for the primary account, secondary account and amount of the sub-question
     * being graded. They are overwritten for each sub-question by judge and defaultScore, and
     * shared by every caller of the single instance.
     */
    private float primaryScore;
    private float secondaryScore;
    private float amountScore;

    private EntryAnswerHandler() {
    }

    /**
     * Renders a line as primary, "--" and secondary, then four spaces and the amount. The
     * secondary part and its dashes are dropped when the secondary is empty, and other empty parts
     * show the 空 placeholder.
     */
    private String formatItem(EntryItemData item) {
        if (TextUtils.isEmpty(item.getSecondary())) {
            return orPlaceholder(item.getPrimary()) + "    "
                    + orPlaceholder(item.getAmount());
        } else {
            return orPlaceholder(item.getPrimary()) + "--"
                    + orPlaceholder(item.getSecondary()) + "    "
                    + orPlaceholder(item.getAmount());
        }
    }

    /**
     * Compares amounts numerically, so "100" equals "100.00". If either string fails to parse, the
     * exception is logged and the amounts count as unequal.
     */
    private boolean amountEquals(String s1, String s2) {
        try {
            double a = Double.parseDouble(s1);
            double b = Double.parseDouble(s2);
            return a == b;
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return false;
    }

    /**
     * Counts the sub-answers that isBlank does not treat as empty. Returns 0 for a null answer or
     * a null or empty sub-entry list.
     */
    public static int countFilledSubEntries(EntryAnswerData answerData) {
        int filledCnt = 0;
        if (answerData != null && answerData.getSubEntryList() != null
                && answerData.getSubEntryList().size() > 0) {
            for (EntrySubAnswer subEntryGroup : answerData.getSubEntryList()) {
                if (!isBlank(subEntryGroup)) {
                    filledCnt++;
                }
            }
        }
        return filledCnt;
    }

    /**
     * Builds the display text of the reference entry for sub-question index. The first debit line
     * of each group starts with 借： and the first credit line with 贷：, following lines are indented
     * with spaces, and groups are separated by a newline.
     */
    public String describeSubject(EntryBodyData bodyData,
                                  int index) {
        StringBuilder contentBuilder = new StringBuilder();
        EntrySubData subData = bodyData.getSubSubjectList().get(index);
        List<EntryGroupData> subEntryGroup = subData.getEntryGroupList();

        for (int i = 0; i < subEntryGroup.size(); ++i) {
            EntryGroupData grpData = subEntryGroup.get(i);
            List<EntryItemData> entryItems = grpData.getBorrows();
            for (int j = 0; j < entryItems.size(); ++j) {
                EntryItemData item = entryItems.get(j);
                if (j == 0) {
                    contentBuilder.append("借：" + formatItem(item));
                } else {
                    contentBuilder.append("\n         " + formatItem(item));
                }
            }
            entryItems = grpData.getLoans();
            for (int j = 0; j < entryItems.size(); ++j) {
                EntryItemData item = entryItems.get(j);
                if (j == 0) {
                    contentBuilder.append("\n        贷：" + formatItem(item));
                } else {
                    contentBuilder.append("\n                 " + formatItem(item));
                }
            }
            if (i < subEntryGroup.size() - 1) {
                contentBuilder.append("\n");
            }
        }
        return contentBuilder.toString();
    }

    /**
     * The four matchers below are checked from strictest to loosest by judgeItems. Each compares
     * account names with TextMatcher.isEquivalent and amounts with amountEquals.
     */
    private boolean matchPrimary(EntryItemAnswer answer,
                                 EntryItemData item) {
        return TextMatcher.isEquivalent(
                answer.getPrimary(), (item.getPrimary()));
    }

    private boolean matchPrimarySecondary(EntryItemAnswer answer, EntryItemData item) {
        return TextMatcher.isEquivalent(
                answer.getPrimary(), (item.getPrimary()))
                && TextMatcher.isEquivalent(answer.getSecondary(),
                (item.getSecondary()));
    }

    private boolean matchPrimaryAmount(EntryItemAnswer answer,
                                       EntryItemData item) {
        return TextMatcher.isEquivalent(
                answer.getPrimary(), (item.getPrimary()))
                && amountEquals(answer.getAmount(), item.getAmount());
    }

    private boolean matchAll(EntryItemAnswer answer,
                             EntryItemData item) {
        return TextMatcher.isEquivalent(
                answer.getPrimary(), (item.getPrimary()))
                && TextMatcher.isEquivalent(answer.getSecondary(),
                (item.getSecondary()))
                && amountEquals(answer.getAmount(),
                item.getAmount());
    }

    private String orPlaceholder(String s) {
        return TextUtils.isEmpty(s) ? "空" : s;
    }

    /**
     * Returns the deduction for one debit or credit side, not a score. It pairs user lines with
     * reference lines in passes from strictest to loosest, removing both lines once paired, so
     * each reference line is used at most once. Each pass also sets the right flags on the user
     * line.
     */
    private float judgeItems(List<EntryItemAnswer> answerItems,
                             List<EntryItemData> items) {
        if (items == null) {
            return 0;
        }
        float score = 0;

        // Lists are copied so that removing paired lines leaves the caller's lists unchanged.
        List<EntryItemData> itemListCopy = new ArrayList<>(items);
        List<EntryItemAnswer> userItemListCopy = new ArrayList<>(answerItems);
        // After reversing, the backward loops visit user lines in their original order, so earlier
        // user lines claim matches first.
        Collections.reverse(userItemListCopy);
        //拿每一个用户的回答，与要匹配的分录比对
        //a.全对
        for (int i = userItemListCopy.size() - 1; i >= 0; --i) {
            EntryItemAnswer answer = userItemListCopy.get(i);
            for (int j = itemListCopy.size() - 1; j >= 0; --j) {
                EntryItemData item = itemListCopy.get(j);
                if (matchAll(answer, item)) {
                    // Removing both lines before break keeps index i valid, because the outer loop
                    // then moves to i-1.
                    userItemListCopy.remove(userItemListCopy.get(i));
                    itemListCopy.remove(itemListCopy.get(j));
                    answer.setPrimaryRight(true);
                    answer.setSecondaryRight(true);
                    answer.setAmountRight(true);
                    break;
                }
            }
        }

        //b.一级与二级科目全对，金额不对
        for (int i = userItemListCopy.size() - 1; i >= 0; --i) {
            EntryItemAnswer answer = userItemListCopy.get(i);
            for (int j = itemListCopy.size() - 1; j >= 0; --j) {
                EntryItemData item = itemListCopy.get(j);
                if (matchPrimarySecondary(answer, item)) {
                    userItemListCopy.remove(userItemListCopy.get(i));
                    itemListCopy.remove(itemListCopy.get(j));
                    answer.setPrimaryRight(true);
                    answer.setSecondaryRight(true);
                    answer.setAmountRight(false);
                    score += amountScore;
                    break;
                }
            }
        }
        //c.一级科目与金额全对，二级科目不对
        for (int i = userItemListCopy.size() - 1; i >= 0; --i) {
            EntryItemAnswer answer = userItemListCopy.get(i);
            for (int j = itemListCopy.size() - 1; j >= 0; --j) {
                EntryItemData item = itemListCopy.get(j);
                if (matchPrimaryAmount(answer, item)) {
                    userItemListCopy.remove(userItemListCopy.get(i));
                    itemListCopy.remove(itemListCopy.get(j));
                    answer.setPrimaryRight(true);
                    answer.setSecondaryRight(false);
                    score += secondaryScore;
                    answer.setAmountRight(true);
                    break;
                }
            }
        }
        //d.一级科目全对，二级与金额都不对
        for (int i = userItemListCopy.size() - 1; i >= 0; --i) {
            EntryItemAnswer answer = userItemListCopy.get(i);
            for (int j = itemListCopy.size() - 1; j >= 0; --j) {
                EntryItemData item = itemListCopy.get(j);
                if (matchPrimary(answer, item)) {
                    userItemListCopy.remove(userItemListCopy.get(i));
                    itemListCopy.remove(itemListCopy.get(j));
                    answer.setPrimaryRight(true);
                    answer.setSecondaryRight(false);
                    score += secondaryScore;
                    answer.setAmountRight(false);
                    score += amountScore;
                    break;
                }
            }
        }
        //e.没匹配到对应的题目的全部错误
        for (EntryItemAnswer answer : userItemListCopy) {
            answer.setPrimaryRight(false);
            score += primaryScore;
            answer.setSecondaryRight(false);
            score += secondaryScore;
            answer.setAmountRight(false);
            score += amountScore;
        }
        // Reference lines left over beyond the unpaired user lines were not filled in, so each
        // costs a full line. Example with weights 1, 0.5 and 1: two reference lines and one user
        // line matching only the primary gives a deduction of 1.5 plus 2.5 for the missing line,
        // 4.0 in total.
        int extraAnswerCount = itemListCopy.size() - userItemListCopy.size();
        if (extraAnswerCount > 0) {
            //用户少填的分录
            float subItemScore = primaryScore + secondaryScore + amountScore;
            score += subItemScore * extraAnswerCount;
        }
        LogUtils.logDebugWithTag("EntryAnswerHandler", "judgeItems:" +
                score + "," + items + "==" + answerItems);
        return score;
    }

    /**
     * A sub-answer counts as blank when it has no groups, or one group whose debit and credit
     * sides each hold at most one line that is null or has an empty primary, secondary and amount.
     * Two or more groups, or two or more lines on one side, always count as filled.
     */
    private static boolean isBlank(EntrySubAnswer subData) {
        if (subData == null || subData.getEntryGroupList() == null ||
                subData.getEntryGroupList().size() <= 0) {
            return true;
        }
        if (subData.getEntryGroupList().size() > 1) {
            return false;
        }
        for (EntryGroupAnswer answer : subData.getEntryGroupList()) {
            if (answer.getBorrows() != null && answer.getBorrows().size() > 0) {
                if (answer.getBorrows().size() > 1) {
                    return false;
                }
                for (EntryItemAnswer item : answer.getBorrows()) {
                    if (item != null && !(TextUtils.isEmpty(item.getPrimary())
                            && TextUtils.isEmpty(item.getSecondary()) &&
                            TextUtils.isEmpty(item.getAmount()))) {
                        return false;
                    }
                }
            }
            if (answer.getLoans() != null && answer.getLoans().size() > 0) {
                if (answer.getLoans().size() > 1) {
                    return false;
                }
                for (EntryItemAnswer item : answer.getLoans()) {
                    if (item != null && !(TextUtils.isEmpty(item.getPrimary())
                            && TextUtils.isEmpty(item.getSecondary()) &&
                            TextUtils.isEmpty(item.getAmount()))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Adds the debit-side and credit-side deductions of one answer group against one reference
     * group.
     */
    private float groupScore(EntryGroupAnswer subEntryAnswer, EntryGroupData entryGroupData) {
        float score = 0;
        score += judgeItems(subEntryAnswer.getBorrows(), entryGroupData.getBorrows());
        score += judgeItems(subEntryAnswer.getLoans(), entryGroupData.getLoans());
        return score;
    }

    /**
     * 多项对齐，然后各自计算得分
     *
     */
    private float alignmentScore(List<EntryGroupAnswer> answerGroups, List<EntryGroupData> entryGroupData) {
        float score = 0;
        float itemScore = primaryScore + secondaryScore + amountScore;
        int minSize = Math.min(answerGroups.size(), entryGroupData.size());
        int maxSize = Math.max(answerGroups.size(), entryGroupData.size());
        //先对较短的多项进行计算
        for (int i = 0; i < minSize; i++) {
            score += groupScore(answerGroups.get(i), entryGroupData.get(i));
        }
        //多余项的计算
        if (entryGroupData.size() > answerGroups.size()) {
            for (int i = minSize; i < maxSize; i++) {
                EntryGroupData container = entryGroupData.get(i);
                score += container.getBorrows().size() * itemScore;
                score += container.getLoans().size() * itemScore;
            }
        } else if (entryGroupData.size() < answerGroups.size()) {
            for (int i = minSize; i < maxSize; i++) {
                EntryGroupAnswer answerEntry = answerGroups.get(i);
                score += answerEntry.getBorrows().size() * itemScore;
                score += answerEntry.getLoans().size() * itemScore;
                for (EntryItemAnswer answerItem : answerEntry.getBorrows()) {
                    answerItem.setPrimaryRight(false);
                    answerItem.setSecondaryRight(false);
                    answerItem.setAmountRight(false);
                }
                for (EntryItemAnswer answerItem : answerEntry.getLoans()) {
                    answerItem.setPrimaryRight(false);
                    answerItem.setSecondaryRight(false);
                    answerItem.setAmountRight(false);
                }
            }
        }
        return score;
    }


    /**
     * 通过全排列的算法找多项的最佳对齐，以达到做最少的批改的最佳
     */
    public float computeDeduction(List<EntryGroupAnswer> answerGroups,
                                  List<EntryGroupData> entryGroupData) {
        float score = 0;
        if (entryGroupData.size() > answerGroups.size()) {
            List<List<EntryGroupData>> permutation = Permutations.permute(entryGroupData);
            LogUtils.logDebugWithTag("EntryAnswerHandler", permutation.toString());
            float minValue = 0;
            int minIndex = 0;
            for (int i = 0; i < permutation.size(); i++) {
                float deduction = alignmentScore(answerGroups, permutation.get(i));
                if (i == 0) {
                    minValue = deduction;
                }
                if (deduction < minValue) {
                    minValue = deduction;
                    minIndex = i;
                }
            }
            LogUtils.logDebugWithTag("EntryAnswerHandler", "找到最佳排列");

            score = alignmentScore(answerGroups, permutation.get(minIndex));
            LogUtils.logDebugWithTag("EntryAnswerHandler", "最佳排列扣分:" + score);
        } else {
            List<List<EntryGroupAnswer>> permutation = Permutations.permute(answerGroups);
            LogUtils.logDebugWithTag("EntryAnswerHandler", permutation.toString());
            float minValue = 0;
            int minIndex = 0;
            for (int i = 0; i < permutation.size(); i++) {
                float deduction = alignmentScore(permutation.get(i), entryGroupData);
                if (i == 0) {
                    minValue = deduction;
                }
                if (deduction < minValue) {
                    minValue = deduction;
                    minIndex = i;
                }
            }
            LogUtils.logDebugWithTag("EntryAnswerHandler", "找到最佳排列");
            score = alignmentScore(permutation.get(minIndex), entryGroupData);
            LogUtils.logDebugWithTag("EntryAnswerHandler", "最佳排列扣分:" + score);
        }
        LogUtils.logDebugWithTag("EntryAnswerHandler", "最终需要扣除：" + score);
        return score;
    }

    /**
     * Scores an unanswered sub-question by charging a full line weight for every reference line.
     * For example, score 10 with three lines weighing 3 each leaves 1, and the result never drops
     * below 0. It also loads the weight fields for this sub-question.
     */
    private float defaultScore(EntrySubData entrySubData) {
        float score = entrySubData.getScore();
        primaryScore = entrySubData.getPrimaryScore();
        secondaryScore = entrySubData.getSecondaryScore();
        amountScore = entrySubData.getAmountScore();
        float itemScore = primaryScore + secondaryScore + amountScore;
        for (EntryGroupData entryGroup : entrySubData.getEntryGroupList()) {
            score -= entryGroup.getBorrows().size() * itemScore;
            score -= entryGroup.getLoans().size() * itemScore;
        }
        return Math.max(0, score);
    }

    @Override
    public float judge(SubjectData subjectData) {
        // Uses the already parsed body when present and otherwise parses the subject's body JSON.
        EntryBodyData bodyData = ((EntryBodyData) subjectData.bodyData);
        if (bodyData == null) {
            bodyData = JSON.parseObject(subjectData.subjectEntity.body, EntryBodyData.class);
        }
        EntryAnswerData ans = null;
        float score;
        if (subjectData.userAnswerEntity != null && !TextUtils.isEmpty(subjectData.userAnswerEntity.uAnswer)) {
            ans = JSON.parseObject(subjectData.userAnswerEntity.uAnswer, EntryAnswerData.class);
            score = 0;
            // Sub-answer i is graded against sub-question i, so the answer list is taken to be in
            // the same order as the body's sub-questions.
            for (int i = 0; i < ans.getSubEntryList().size(); ++i) {
                // The weight fields must hold this sub-question's values before computeDeduction,
                // which reads them through judgeItems and alignmentScore.
                primaryScore = bodyData.getSubSubjectList().get(i).getPrimaryScore();
                secondaryScore = bodyData.getSubSubjectList().get(i).getSecondaryScore();
                amountScore = bodyData.getSubSubjectList().get(i).getAmountScore();
                List<EntryGroupAnswer> answerGroups = ans.getSubEntryList().get(i).getEntryGroupList();
                if (answerGroups != null && answerGroups.size() > 0) {
                    float currentScore = computeDeduction(answerGroups,
                            bodyData.getSubSubjectList().get(i).getEntryGroupList());
                    float resultScore = bodyData.getSubSubjectList().get(i).getScore() - currentScore;
                    resultScore = Math.max(0, resultScore);
                    // Each sub-answer stores its own score so that the serialized answer carries
                    // per-sub-question results.
                    ans.getSubEntryList().get(i).setuScore(resultScore);
                    score += resultScore;
                } else {
                    //未填写的分录，默认为错误
                    float resultScore = defaultScore(bodyData.getSubSubjectList().get(i));
                    ans.getSubEntryList().get(i).setuScore(resultScore);
                    score += resultScore;
                }
            }
        } else {
            // With no stored answer, a placeholder answer with one entry per sub-question is
            // built, holding the sub-question id and its default score, so that uAnswer is always
            // written back.
            ans = new EntryAnswerData();
            ans.setSubEntryList(new ArrayList<EntrySubAnswer>(bodyData.getSubSubjectList().size()));
            score = 0;
            for (int i = 0; i < bodyData.getSubSubjectList().size(); ++i) {
                float resultScore = defaultScore(bodyData.getSubSubjectList().get(i));
                EntrySubAnswer answerEntry = new EntrySubAnswer();
                answerEntry.setuScore(resultScore);
                answerEntry.setId(bodyData.getSubSubjectList().get(i).getId());
                ans.getSubEntryList().add(answerEntry);
                score += resultScore;
            }
        }
        if (subjectData.userAnswerEntity == null) {
            subjectData.userAnswerEntity = new UserAnswerEntity();
        }
        subjectData.userAnswerEntity.subjectId = subjectData.subjectEntity.serverId;
        subjectData.userAnswerEntity.recordId = subjectData.recordId;
        // The answer written here includes the right flags and per-sub-question scores set during
        // grading.
        subjectData.userAnswerEntity.uAnswer = JSON.toJSONString(ans);
        return Math.max(score,0);
    }


    @Override
    public SubjectAnswerResult buildResult(SubjectData subjectData) {
        int result = 0;
        // State 2 maps to result 1, state 3 to 0, and any other state to 2.
        switch (subjectData.userAnswerEntity.state) {
            case 2:
                result = 1;
                break;
            case 3:
                result = 0;
                break;
            default:
                result = 2;
                break;
        }

        return new SubjectAnswerResult(subjectData.subjectEntity.serverId,
                subjectData.subjectEntity.type,
                subjectData.userAnswerEntity.uAnswer,
                subjectData.userAnswerEntity.uScore,
                result,
                subjectData.subjectEntity.score);
    }

    public static EntryAnswerHandler getInstance() {
        if (instance == null) {
            synchronized (EntryAnswerHandler.class) {
                if (instance == null) {
                    instance = new EntryAnswerHandler();
                }
            }
        }
        return instance;
    }

}
