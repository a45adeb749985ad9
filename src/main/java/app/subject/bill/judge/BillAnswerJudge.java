/*
 * Scores a bill-type subject by comparing the user's blanks, seals and lines with the expected
 * bill body, then writes the marked-up answer back as JSON. judge walks each sub-bill and each
 * bill item. For each item it adds up deductions from four sources: the answer-area blanks
 * (scoreItem), the editable blanks outside that area, the seals and the lines. The total is
 * subtracted from the sub-bill score. For the answer area, both the expected blanks and the user
 * answers are split by blank type into rows. Those rows are grouped into keyed three-slot groups
 * on a left and a right side, and every blank group must be consumed by a matching answer group.
 * The grouping state lives in fields of the shared instance, so loadAnswers must run before
 * loadBlanks, and each item's steps must finish before the next item or call begins.
 */
package app.subject.bill.judge;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.net.http.message.MessageEvent;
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

import app.subject.answer.AnswerProcessor;
import app.text.TextMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * judge scores the subject and rewrites the stored answer; buildResult packages it. Every scoring
 * helper returns a deduction, not points earned. scoreBlank and judgeFillBlank return true when
 * the answer is wrong.
 */
public class BillAnswerJudge implements AnswerProcessor{

    /**
     * Created lazily in getInstance; volatile so that the double-checked lock hands out only a
     * fully constructed object.
     */
    private volatile static BillAnswerJudge instance;
    /**
     * Area 2 blanks of type 5 or of any type outside 1 to 4, filled by loadBlanks and compared by
     * position with specialAnswers in noSpecialCorrect.
     */
    private List<BlankData> specialBlanks;
    private List<BlankAnswer> specialAnswers;
    /**
     * Editable blanks outside area 2, paired by index with plainAnswers in scoreEditBlanks.
     * loadAnswers empties this list and loadBlanks refills it, so it holds the current item's
     * blanks only after prepareItem got that far.
     */
    private List<BlankData> editBlanks;
    /**
     * User answers outside area 2, in the order they appear in the item's answer list.
     */
    private List<BlankAnswer> plainAnswers;

    private BillAnswerJudge() {
    }

    /**
     * Expected left-side groups by group key. Insertion order matters: new keys are derived from
     * the last inserted key, and judgeBlankGroups consumes groups in order. Each value holds the
     * blanks of types 1, 2 and 3.
     */
    private LinkedHashMap<String, BlankData[]> leftBlankGroups = new LinkedHashMap<>();

    /**
     * Right-side counterpart; each value holds the blanks of types 1, 2 and 4.
     */
    private LinkedHashMap<String, BlankData[]> rightBlankGroups = new LinkedHashMap<>();
    /**
     * Answer groups built by the same key rules. Left values hold answer types 1, 2, 3 and right
     * values types 1, 2, 4, so slot n of an answer group lines up with slot n of a blank group.
     */
    private LinkedHashMap<String, BlankAnswer[]> leftAnswerGroups = new LinkedHashMap<>();
    private LinkedHashMap<String, BlankAnswer[]> rightAnswerGroups = new LinkedHashMap<>();
    /**
     * Deduction that scoreItem returns when the answer area is wrong; scoreSubBill sets it from
     * getAreaScore2 before each item.
     */
    private float areaScore = 0;

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from both creating it.
     */
    public static BillAnswerJudge getInstance() {

        if (instance == null) {
            synchronized (BillAnswerJudge.class) {
                if (instance == null) {
                    instance = new BillAnswerJudge();
                }
            }
        }

        return instance;
    }


    /**
     * Iterates every entry to reach the most recently inserted key; an empty map gives "".
     * nextBlankGroupKey builds the next suffixed key from this result.
     */
    public String lastBlankGroupKey(LinkedHashMap<String, BlankData[]> blankGroups) {
        Iterator<Map.Entry<String, BlankData[]>> iterator = blankGroups.entrySet().iterator();
        Map.Entry<String, BlankData[]> lastEntry = null;
        while (iterator.hasNext()) {
            lastEntry = iterator.next();
        }
        if (lastEntry == null) {
            return "";
        }
        return lastEntry.getKey();
    }


    /**
     * Same walk as lastBlankGroupKey, over answer groups; used by nextAnswerGroupKey.
     */
    public String lastAnswerGroupKey(LinkedHashMap<String, BlankAnswer[]> answerGroups) {
        Iterator<Map.Entry<String, BlankAnswer[]>> iterator = answerGroups.entrySet().iterator();
        Map.Entry<String, BlankAnswer[]> lastEntry = null;
        while (iterator.hasNext()) {
            lastEntry = iterator.next();
        }
        if (lastEntry == null) {
            return "";
        }

        return lastEntry.getKey();
    }

    /**
     * Returns 0 only when four things hold: the answers load, each side has as many answer groups
     * as blank groups, every blank group is consumed, and every special answer passes. Any other
     * outcome returns the whole areaScore, so the area is all or nothing. The four maps are
     * replaced first so that groups from the previous item cannot carry over.
     */
    private float scoreItem(BillItemData item, BillItemAnswer answer) {
        leftBlankGroups = new LinkedHashMap<>();
        rightBlankGroups = new LinkedHashMap<>();
        leftAnswerGroups = new LinkedHashMap<>();
        rightAnswerGroups = new LinkedHashMap<>();
        if(prepareItem(item, answer)){
            // Counts are compared before any matching. For example, two left answer groups against
            // three left blank groups fail here without any answer being marked.
            if (!(leftAnswerGroups.size() == leftBlankGroups.size() &&
                    rightAnswerGroups.size() == rightBlankGroups.size())) {
                return areaScore;
            }
            if (!judgeLeftBlankGroups()) {
                return areaScore;
            }
            if (!judgeRightBlankGroups()) {
                return areaScore;
            }
            if (!noSpecialCorrect()) {
                return areaScore;
            }
            return 0;
        }

        return areaScore;
    }

    /**
     * Order matters: loadAnswers clears editBlanks and specialBlanks, and loadBlanks then refills
     * them from the item. When loadAnswers fails, the blanks are never loaded and those lists stay
     * empty for scoreEditBlanks.
     */
    private boolean prepareItem(BillItemData item, BillItemAnswer answer) {

        if (!loadAnswers(answer)) {
            return false;
        }
        loadBlanks(item);
        return true;
    }


    private boolean judgeLeftBlankGroups() {
        return judgeBlankGroups(leftBlankGroups, leftAnswerGroups);
    }

    private boolean judgeRightBlankGroups() {
        return judgeBlankGroups(rightBlankGroups, rightAnswerGroups);
    }

    /**
     * Matches answer groups to blank groups in any order. Each answer group, in insertion order,
     * is tried against the remaining blank groups and removes the first one whose three slots all
     * match. The method succeeds only when every blank group has been removed; on any failure,
     * every answer on this side is reset to not right with score 0. Each attempt overwrites the
     * answers' right flag and score, so those values reflect the last blank group tried.
     */
    private boolean judgeBlankGroups(LinkedHashMap<String, BlankData[]> blankGroups, LinkedHashMap<String, BlankAnswer[]> answerGroups) {
        Iterator<Map.Entry<String, BlankAnswer[]>> answerIterator = answerGroups.entrySet().iterator();
        int orderIndex = 0;
        while (answerIterator.hasNext()) {
            Map.Entry<String, BlankAnswer[]> answerGroup = answerIterator.next();
            String answerKey = answerGroup.getKey();
            BlankAnswer[] answers = answerGroup.getValue();

            // Key without its suffix, so "Cash_1" becomes "Cash"; judgeFillBlank uses it to accept
            // a blank whose text names the answer group.
            String baseKey = baseKey(answerKey);


            Iterator<Map.Entry<String, BlankData[]>> iterator = blankGroups.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BlankData[]> group = iterator.next();
                String blankKey = group.getKey();
                BlankData[] blanks = group.getValue();
                // This runs for each blank group, so a group without exactly three slots anywhere
                // on the side fails the whole side.
                if (blanks == null || answers.length != 3 || blanks.length != 3) {
                    resetAnswerScores(answerGroups);
                    return false;
                }
                // The first answer group must have a non-empty first slot, because its key cannot
                // be inherited from an earlier group.
                if (TextUtils.isEmpty(answers[0].getAnswer()) && orderIndex == 0) {
                    resetAnswerScores(answerGroups);
                    return false;
                }
                // judgeFillBlank and scoreBlank return true for a wrong answer, so the nested
                // negations go deeper only while slots 0, 1 and 2 are right. When all three are
                // right, the blank group is removed. The break then stops the iterator, which
                // would throw ConcurrentModificationException if it continued after the removal.
                if (!judgeFillBlank(answerKey, blankKey, baseKey, blanks[0], answers[0])) {
                    if (!scoreBlank(blanks[1], answers[1])) {
                        if (!scoreBlank(blanks[2], answers[2])) {
                            blankGroups.remove(blankKey);
                            break;
                        }
                    }
                }
            }

            orderIndex++;
        }
        // A leftover blank group means some expected row had no matching answer row.
        if (blankGroups.size() == 0) {
            return true;
        }
        resetAnswerScores(answerGroups);
        return false;
    }

    /**
     * Judges slot 0 and returns true when it is wrong. The key comparisons matter for rows whose
     * own first blank is empty and that inherit the previous row's key. For example, blank group
     * key "Cash_1" accepts the answer "Cash". The blank's score is copied onto the answer even
     * when it is wrong.
     */
    private boolean judgeFillBlank(String key, String blankKey, String baseKey, BlankData blank, BlankAnswer answer) {
        if (isAnswerCorrect(blank, answer)) {
            answer.setRight(true);
            answer.setScore(blank.getScore());
            return false;
        }
        // The first slot also passes when the answer is equivalent to the blank group key, or the
        // blank text to the answer group key, each without its "_n" suffix.
        if (TextMatcher.isEquivalent(baseKey(blankKey), answer.getAnswer())) {
            answer.setRight(true);
            answer.setScore(blank.getScore());
            return false;
        }
        if (TextMatcher.isEquivalent(baseKey, blank.getText())) {
            answer.setRight(true);
            answer.setScore(blank.getScore());
            return false;
        }
        answer.setRight(false);
        answer.setScore(blank.getScore());
        return true;
    }

    /**
     * Returns true when the answer is wrong, the reverse of a usual match test. In both cases it
     * sets the answer's right flag and copies the blank's score onto the answer.
     */
    private boolean scoreBlank(BlankData blank, BlankAnswer answer) {
        if (isAnswerCorrect(blank, answer)) {
            answer.setRight(true);
            answer.setScore(blank.getScore());
            return false;
        }
        answer.setRight(false);
        answer.setScore(blank.getScore());
        return true;
    }

    //特殊字段有答错时返回 false
    private boolean noSpecialCorrect() {
        // Special answers are compared by position, so they must appear in the same order as the
        // special blanks. When the two lists differ in size, or either is null, no special answer
        // is checked and the method passes.
        if (specialBlanks != null && specialAnswers != null) {
            if (specialBlanks.size() == specialAnswers.size()) {
                for (int i = 0; i < specialBlanks.size(); i++) {
                    if (scoreBlank(specialBlanks.get(i), specialAnswers.get(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Uses the already parsed body when there is one; otherwise it parses the subject entity's
     * JSON body.
     */
    @Override
    public float judge(SubjectData subjectData) {
        BillBodyData bodyData = (BillBodyData) subjectData.bodyData;
        if (bodyData == null) {
            bodyData = JSON.parseObject(subjectData.subjectEntity.body,
                    BillBodyData.class);
        }
        BillAnswerData answerData;
        float score = 0;
        // With no stored answer, builds an empty answer skeleton: one sub answer per sub-subject
        // and one item answer per bill, each carrying only its id. The saved JSON then has the
        // expected shape, and the score stays 0.
        if (subjectData.userAnswerEntity == null || TextUtils.isEmpty(subjectData.userAnswerEntity.uAnswer)) {
            answerData = new BillAnswerData();
            answerData.setSubBillList(new ArrayList<BillSubAnswer>(bodyData.getSubSubjectList().size()));
            for (int i = 0; i < bodyData.getSubSubjectList().size(); i++) {
                BillSubAnswer subAnswer = new BillSubAnswer();
                subAnswer.setuScore(0);
                subAnswer.setId(bodyData.getSubSubjectList().get(i).getId());
                List<BillItemAnswer> billItemAnswerList = new ArrayList<>(bodyData.getSubSubjectList().get(i)
                        .getBillList().size());
                subAnswer.setBillAnswerList(billItemAnswerList);
                for (BillItemData itemData : bodyData.getSubSubjectList().get(i).getBillList()) {
                    BillItemAnswer itemAnswer = new BillItemAnswer();
                    itemAnswer.setBillId(itemData.getBillId());
                    billItemAnswerList.add(itemAnswer);
                }
                answerData.getSubBillList().add(subAnswer);
            }
            score = 0;
        } else {
            // Sub answers are paired with sub-subjects by position, so the stored answer needs at
            // least as many sub answers as the body has sub-subjects. Scoring sets right flags and
            // scores on these parsed objects, which are serialized back below.
            answerData = JSON.parseObject(subjectData.userAnswerEntity.uAnswer, BillAnswerData.class);
            int index = 0;
            for (BillSubData bill : bodyData.getSubSubjectList()) {
                float subScore = scoreSubBill(bill, answerData.getSubBillList().get(index), bill.getDefaultScore());
                answerData.getSubBillList().get(index).setuScore(subScore);
                score += subScore;
                ++index;
            }
        }
        // A missing entity is created so the answer has somewhere to be stored. The subject id,
        // record id and re-serialized answer are then written on every call.
        if (subjectData.userAnswerEntity == null) {
            subjectData.userAnswerEntity = new UserAnswerEntity();
        }
        subjectData.userAnswerEntity.subjectId = subjectData.subjectEntity.serverId;
        subjectData.userAnswerEntity.recordId = subjectData.recordId;
        subjectData.userAnswerEntity.uAnswer = JSON.toJSONString(answerData);
        // The clamp keeps a negative total from being returned; each scoreSubBill result is itself
        // already at least 0.
        return Math.max(score, 0);
    }


    /**
     * Subtracts the summed item deductions from the sub-bill score. For example, a score of 10
     * with deductions of 2 for the area and 1.5 for seals gives 6.5, while deductions totalling 12
     * give 0. With judge type 1, any deduction at all gives 0. Item answers are taken by the same
     * index, so the answer list must be at least as long as the bill list. billBasic is the
     * per-error cost for surplus seals and lines.
     */
    private float scoreSubBill(BillSubData bill, BillSubAnswer answer, float billBasic) {
        if (bill == null || bill.getBillList() == null || bill.getBillList().size() == 0) {
            return 0;
        }
        float score = 0;
        int index = 0;
        for (BillItemData itemData : bill.getBillList()) {
            // Set before each item because scoreItem returns this field when the answer area
            // fails.
            areaScore = bill.getAreaScore2();
            score = score + scoreBillItem(itemData, answer.getBillAnswerList().get(index))
                    + scoreSigns(itemData, answer.getBillAnswerList().get(index), billBasic)
            + scoreLines(itemData,answer.getBillAnswerList().get(index),billBasic);
            index++;
        }
        if (bill.getJudgeType() == 1 && score > 0) {
            return 0;
        }
        return Math.max(bill.getScore() - score, 0);
    }

    /**
     * Returns the line deduction. If the item expects lines, drawing any counts as right, and not
     * drawing costs the answer's own line score. If it expects none, drawing lines costs
     * billBasic. No lines expected and none drawn gives 0 and leaves the flags untouched.
     */
    private float scoreLines(BillItemData itemData, BillItemAnswer billItemAnswer, float billBasic) {
        List<LineData> lines = itemData.getLines();
        float lineScore = 0;
        if (lines != null && itemData.getLines().size() > 0) {
            if (billItemAnswer.isLines()) {
                billItemAnswer.setLineRight(true);
            } else {
                lineScore += billItemAnswer.getLineScore();
            }
        } else if (billItemAnswer.isLines()) {
            lineScore += billBasic;
            billItemAnswer.setLineRight(false);
        }
        LogUtils.logDebug("judgeLines errorScore:" + lineScore);
        return lineScore;
    }

    /**
     * Returns the seal deduction. Each placed seal is matched greedily against a copy of the
     * expected seals, so the item's own list is left untouched. For example, take two expected
     * seals worth 2 each and three placed seals, one of which matches, with the other two not
     * flagged right. The unmatched expected seal costs 2, and the surplus wrong seal costs (2 - 1)
     * × billBasic.
     */
    private float scoreSigns(BillItemData itemData, BillItemAnswer billItemAnswer, float billBasic) {
        List<SignData> signs = itemData.getSigns();
        List<SignAnswer> signAnswers = billItemAnswer.getSigns();
        float signScore = 0;
        if (signs != null && signs.size() > 0) {
            if (signAnswers != null && signAnswers.size() > 0) {
                List<SignData> _signs = new ArrayList<>(signs.size());
                _signs.addAll(signs);
                for (SignAnswer answer : signAnswers) {
                    // Walks backwards so that removing by index keeps the remaining indices valid.
                    // The loop stops at the first match, so one answer consumes at most one
                    // expected sign.
                    for (int i = _signs.size() - 1; i >= 0; --i) {
                        if (isSignMatch(_signs.get(i), answer)) {
                            answer.setRight(true);
                            answer.setScore(_signs.get(i).getScore());
                            _signs.remove(i);
                            break;
                        }
                    }
                }
                for (SignData signData : _signs) {
                    signScore += signData.getScore();
                }
                // Counts placed seals still flagged wrong; only those beyond the number of
                // unmatched expected seals are charged. A misplaced seal and the expected seal it
                // missed therefore cost once, not twice.
                int errorIndex =0;
                for(SignAnswer signAnswer : signAnswers){
                    if(!signAnswer.isRight()){
                        errorIndex++;
                    }
                }
                if(errorIndex >_signs.size()){
                    signScore+=(errorIndex - _signs.size())*billBasic;
                }
            } else {
                // When no seals are placed, every expected seal's score is deducted.
                for (SignData signData : signs) {
                    signScore += signData.getScore();
                }
            }
            LogUtils.logDebug("judgeSigns errorScore:" + signScore);
        } else if (signAnswers != null && signAnswers.size() > 0) {
            signScore = 0;
            for (SignAnswer signAnswer : signAnswers) {
                signAnswer.setRight(false);
                signAnswer.setScore(0);
                signScore += billBasic;
            }
        }
        return signScore;
    }

    /**
     * scoreItem must run first, because its prepareItem fills the editBlanks and plainAnswers
     * lists that scoreEditBlanks reads.
     */
    private float scoreBillItem(BillItemData itemData, BillItemAnswer billItemAnswer) {
        return scoreItem(itemData, billItemAnswer) + scoreEditBlanks(itemData);
    }

    //非答题区域的得分 单独计算
    private float scoreEditBlanks(BillItemData billItemData) {
        // When prepareItem stopped before loadBlanks, editBlanks is empty and is rebuilt here. The
        // rebuild takes only area 1 blanks, whereas loadBlanks takes every editable blank outside
        // area 2.
        if (editBlanks == null || editBlanks.size() == 0) {
            loadEditBlanks(billItemData);
        }
        if (editBlanks == null || editBlanks.size() == 0) {
            return 0;
        }
        float score = 0;
        // Blanks and plain answers are paired by index, so there must be at least as many plain
        // answers as edit blanks. Each wrong answer costs its blank's score; with no plain
        // answers, every edit blank is deducted.
        if (plainAnswers != null && plainAnswers.size() != 0) {
            for (int i = 0; i < editBlanks.size(); i++) {
                BlankData blank = editBlanks.get(i);
                if (scoreBlank(blank, plainAnswers.get(i))) {
                    score += blank.getScore();
                }
            }
        } else {
            for (int i = 0; i < editBlanks.size(); i++) {
                score += editBlanks.get(i).getScore();
            }
        }
        return score;
    }

    /**
     * Sorts the item's area 2 blanks into row lists by blank type, with type 5 and unknown types
     * going to specialBlanks. Blanks outside area 2 are kept only when editable.
     */
    private void loadBlanks(BillItemData item) {
        List<BlankData> leftRowBlanks = new ArrayList<>();
        List<BlankData> middleRowBlanks = new ArrayList<>();
        List<BlankData> leftBlanks = new ArrayList<>();
        List<BlankData> rightBlanks = new ArrayList<>();
        specialBlanks = new ArrayList<>();
        editBlanks = new ArrayList<>();
        for (BlankData blank : item.getBlanks()) {
            if (blank.getArea() != 2) {
                if (blank.getEdit() > 0) {
                    editBlanks.add(blank);
                }
                continue;
            }

            if (blank.getBlankType() == 1) {
                leftRowBlanks.add(blank);
            } else if (blank.getBlankType() == 2) {
                leftBlanks.add(blank);
            } else if (blank.getBlankType() == 3) {
                rightBlanks.add(blank);
            } else if (blank.getBlankType() == 4) {
                middleRowBlanks.add(blank);
            } else if (blank.getBlankType() == 5) {
                specialBlanks.add(blank);
            } else {
                specialBlanks.add(blank);
            }

        }

        // Rows are grouped only when the counts agree: types 1, 2 and 3 equally many, or types 1
        // and 4 equally many. Otherwise an event carrying the template id is posted and no blank
        // groups are built. scoreItem then passes the count check only if the answers also
        // produced no groups.
        if ((leftRowBlanks.size() == leftBlanks.size() && rightBlanks.size() == leftRowBlanks.size())
                || middleRowBlanks.size() == leftRowBlanks.size()) {

            // Sorting by template y happens only on API 24 and later. On older devices each list
            // keeps the order of item.getBlanks(), and rows pair up in that order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sortBlanksByY(leftRowBlanks);
                sortBlanksByY(leftBlanks);
                sortBlanksByY(rightBlanks);
                sortBlanksByY(middleRowBlanks);
            }
            organizeBlanks(leftRowBlanks, leftBlanks, rightBlanks, middleRowBlanks);
        } else {
            EventBus2.post(new MessageEvent("模板有问题" + item.getTemplateId()));
        }

    }

    /**
     * Orders blanks top to bottom by template y. A blank without a template entity compares equal
     * to any other, and the (int) cast makes values less than one apart compare equal.
     * Collections.sort is stable, so equal blanks keep their order.
     */
    private void sortBlanksByY(List<BlankData> list) {
        Collections.sort(list, (blankRule, t1) -> {
            if (blankRule.getTemplateEntity() == null || t1.getTemplateEntity() == null) {
                return 0;
            }
            return (int) (blankRule.getTemplateEntity().y - t1.getTemplateEntity().y);
        });
    }

    /**
     * Chooses the layout. Only left groups are built when type 3 matches the row count and there
     * is no type 4. Only right groups are built when type 4 matches and there is no type 3.
     * Otherwise each row picks its side.
     */
    private void organizeBlanks(List<BlankData> leftRowBlanks, List<BlankData> leftBlanks
            , List<BlankData> rightBlanks, List<BlankData> middleRowBlanks) {
        if (rightBlanks.size() == leftRowBlanks.size() && middleRowBlanks.size() == 0) {
            organizeLeftBlanks(leftRowBlanks, leftBlanks, rightBlanks);
        } else if (middleRowBlanks.size() == leftRowBlanks.size() && rightBlanks.size() == 0) {
            organizeRightBlanks(leftRowBlanks, leftBlanks, middleRowBlanks);
        } else {
            organizeMixedBlanks(leftRowBlanks, leftBlanks, rightBlanks, middleRowBlanks);
        }
    }

    /**
     * A row with type 4 text becomes a right group, and a fully empty row is skipped. Any other
     * partly filled row stops grouping for all later rows, leaving fewer blank groups than rows.
     */
    private void organizeRightBlanks(List<BlankData> leftRowBlanks, List<BlankData> leftBlanks, List<BlankData> middleRowBlanks) {
        for (int i = 0; i < leftRowBlanks.size(); i++) {
            if (!TextUtils.isEmpty(middleRowBlanks.get(i).getText())) {
                addRightBlankGroup(i, leftRowBlanks, leftBlanks, middleRowBlanks);
                continue;
            }
            if (!isBlankRowEmpty(i, leftRowBlanks, leftBlanks, middleRowBlanks)) {
                LogUtils.logDebug("organizeUserAnswers--用户答案有问题");
                return;
            }
            LogUtils.logDebug("整行都为空");
        }
    }

    /**
     * The slot order of types 1, 2 and 4 matches addRightAnswerGroup, so judgeBlankGroups can
     * compare slot by slot. A row whose key cannot be formed is left out.
     */
    private void addRightBlankGroup(int i, List<BlankData> leftRowBlanks, List<BlankData> leftBlanks, List<BlankData> middleRowBlanks) {
        if (isBlankRowEmpty(i, leftRowBlanks, leftBlanks, middleRowBlanks)) {
            return;
        }
        BlankData[] blanks = new BlankData[3];
        String key = blankGroupKey(i, leftRowBlanks, rightBlankGroups);
        if (key == null) {
            return;
        }
        blanks[0] = leftRowBlanks.get(i);
        blanks[1] = leftBlanks.get(i);
        blanks[2] = middleRowBlanks.get(i);
        rightBlankGroups.put(key, blanks);
    }

    /**
     * True when all three given blanks have empty text; callers pass either the type 3 or the type
     * 4 list as the third argument.
     */
    private boolean isBlankRowEmpty(int i, List<BlankData> leftRowBlanks, List<BlankData> leftBlanks, List<BlankData> rightBlanks) {
        return TextUtils.isEmpty(leftRowBlanks.get(i).getText())
                && TextUtils.isEmpty(leftBlanks.get(i).getText())
                && TextUtils.isEmpty(rightBlanks.get(i).getText());
    }

    /**
     * Derives a key from the most recently added group: "Cash" gives "Cash_1" and "Cash_2" gives
     * "Cash_3". Because it always follows the last key, a repeated "Cash" row added after "Cash"
     * and "Bank" gets "Bank_1".
     */
    private String nextBlankGroupKey(LinkedHashMap<String, BlankData[]> blankGroups) {
        String key = lastBlankGroupKey(blankGroups);
        int index = keySuffix(key);
        if (!TextUtils.isEmpty(key) && key.contains("_")) {
            key = key.substring(0, key.indexOf("_"));
        }
        ++index;
        return key + "_" + index;
    }

    /**
     * Returns 0 for a key without an underscore, so "A" gives 0 and "A_2" gives 2. Text after the
     * first underscore that does not parse as an int also gives 0.
     */
    private int keySuffix(String key) {
        int index = 0;
        if (!TextUtils.isEmpty(key) && key.contains("_")) {
            try {
                index = Integer.parseInt(key.substring(key.indexOf("_") + 1));
            } catch (NumberFormatException e) {
                index = 0;
            }
        }
        return index;
    }

    /**
     * Returns the text before the first underscore, so "Cash_2" gives "Cash". A null or empty key,
     * or one without an underscore, comes back unchanged; text that itself contains an underscore
     * is also cut there.
     */
    private String baseKey(String key) {
        if (!TextUtils.isEmpty(key) && key.contains("_")) {
            key = key.substring(0, key.indexOf("_"));
        }
        return key;
    }

    /**
     * Clears every answer of every group on one side, undoing the flags and scores that
     * judgeFillBlank and scoreBlank set during a failed match.
     */
    private void resetAnswerScores(LinkedHashMap<String, BlankAnswer[]> groups) {
        Iterator<Map.Entry<String, BlankAnswer[]>> iterator = groups.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BlankAnswer[]> answerGroup = iterator.next();
            for (BlankAnswer answer : answerGroup.getValue()) {
                answer.setRight(false);
                answer.setScore(0);
            }
        }
    }


    /**
     * Same rules as organizeRightBlanks, with the type 3 blank deciding whether a row becomes a
     * group.
     */
    private void organizeLeftBlanks(List<BlankData> leftRowBlanks, List<BlankData> leftBlanks, List<BlankData> rightBlanks) {
        for (int i = 0; i < leftRowBlanks.size(); i++) {
            if (!TextUtils.isEmpty(rightBlanks.get(i).getText())) {
                addLeftBlankGroup(i, leftRowBlanks, leftBlanks, rightBlanks);
                continue;
            }
            if (!isBlankRowEmpty(i, leftRowBlanks, leftBlanks, rightBlanks)) {
                LogUtils.logDebug("organizeUserAnswers--用户答案有问题");
                return;
            }
            LogUtils.logDebug("整行都为空");
        }
    }

    /**
     * The slots hold blank types 1, 2 and 3, matching addLeftAnswerGroup.
     */
    private void addLeftBlankGroup(int i, List<BlankData> leftRowBlanks, List<BlankData> leftBlanks, List<BlankData> rightBlanks) {
        if (isBlankRowEmpty(i, leftRowBlanks, leftBlanks, rightBlanks)) {
            return;
        }
        BlankData[] group = new BlankData[3];
        String key = blankGroupKey(i, leftRowBlanks, leftBlankGroups);
        if (key == null) {
            return;
        }
        group[0] = leftRowBlanks.get(i);
        group[1] = leftBlanks.get(i);
        group[2] = rightBlanks.get(i);
        leftBlankGroups.put(key, group);
    }

    /**
     * Rows with only type 3 text go to the left side, and rows with only type 4 text go to the
     * right. Once a right row has been seen, a later left row stops grouping. Rows with both or
     * neither are logged and skipped. Types 3 and 4 are read at every row index, so both lists
     * must be as long as the type 1 list.
     */
    private void organizeMixedBlanks(List<BlankData> leftRowBlanks, List<BlankData> leftBlanks, List<BlankData> rightBlanks, List<BlankData> middleRowBlanks) {
        boolean otherSide = false;
        for (int i = 0; i < leftRowBlanks.size(); i++) {

            if (!TextUtils.isEmpty(rightBlanks.get(i).getText())
                    && TextUtils.isEmpty(middleRowBlanks.get(i).getText())) {
                if (otherSide) {
                    LogUtils.logDebug("答案有问题,贷在借的前面");
                    return;
                }
                addLeftBlankGroup(i, leftRowBlanks, leftBlanks, rightBlanks);
                continue;
            } else if (TextUtils.isEmpty(rightBlanks.get(i).getText())
                    && !TextUtils.isEmpty(middleRowBlanks.get(i).getText())) {
                addRightBlankGroup(i, leftRowBlanks, leftBlanks, middleRowBlanks);
                otherSide = true;
                continue;
            } else {
                if (isBlankRowEmpty(i, leftRowBlanks, leftBlanks, middleRowBlanks)) {
                    LogUtils.logDebug("organizeAnswers--整行都为空");
                } else {
                    LogUtils.logDebug("organizeAnswers--用户答案有问题");
                }

            }

        }
    }

    /**
     * Uses the type 1 text as the key. An empty type 1 continues from the previous group's key,
     * and a repeated text gets a suffixed key, so rows "Cash", "", "Cash" give "Cash", "Cash_1",
     * "Cash_2". Returns null when the first group of a side has an empty type 1, and the blank
     * side then leaves that row out.
     */
    private String blankGroupKey(int i, List<BlankData> leftRowBlanks, LinkedHashMap<String, BlankData[]> blankGroups) {
        String key;
        if (TextUtils.isEmpty(leftRowBlanks.get(i).getText())) {
            if (blankGroups.size() == 0) {
                LogUtils.logDebug("答案有问题,贷第一个不能为空");
                return null;
            }
            key = nextBlankGroupKey(blankGroups);
        } else if (blankGroups.containsKey(leftRowBlanks.get(i).getText())) {
            key = nextBlankGroupKey(blankGroups);
        } else {
            key = leftRowBlanks.get(i).getText();
        }
        return key;
    }

    /**
     * Resets the per-item lists, then sorts area 2 answers into rows by type; other answers go to
     * plainAnswers. The local names differ from loadBlanks: answer type 2 lands in rightAnswers
     * while blank type 2 lands in leftBlanks, and type 3 lands in middleRowAnswers rather than
     * rightBlanks. Returns false when there are no answers, when the row counts disagree, or when
     * grouping fails.
     */
    private boolean loadAnswers(BillItemAnswer item) {
        List<BlankAnswer> leftRowAnswers = new ArrayList<>();
        List<BlankAnswer> middleRowAnswers = new ArrayList<>();
        List<BlankAnswer> rightAnswers = new ArrayList<>();
        List<BlankAnswer> leftAnswers = new ArrayList<>();
        specialAnswers = new ArrayList<>();
        plainAnswers = new ArrayList<>();
        editBlanks = new ArrayList<>();
        specialBlanks = new ArrayList<>();
        if (item == null || item.getBlanks() == null || item.getBlanks().size() == 0) {
            return false;
        }
        for (BlankAnswer blank : item.getBlanks()) {
            if (blank.getArea() == 2) {
                if (blank.getBlankType() == 1) {
                    leftRowAnswers.add(blank);
                } else if (blank.getBlankType() == 2) {
                    rightAnswers.add(blank);
                } else if (blank.getBlankType() == 3) {
                    middleRowAnswers.add(blank);
                } else if (blank.getBlankType() == 4) {
                    leftAnswers.add(blank);
                } else if (blank.getBlankType() == 5) {
                    specialAnswers.add(blank);
                } else {
                    specialAnswers.add(blank);
                }
            } else {
                plainAnswers.add(blank);
            }

        }
        // Same count rule as the blank side: types 1, 2 and 3 equally many, or types 1 and 4
        // equally many.
        if (!((leftRowAnswers.size() == rightAnswers.size() && middleRowAnswers.size() == leftRowAnswers.size())
                || leftAnswers.size() == leftRowAnswers.size())) {
            return false;
        }
        return organizeAnswers(leftRowAnswers, rightAnswers, middleRowAnswers, leftAnswers);
    }


    /**
     * Picks the layout with the same type rules as organizeBlanks, but a failure here rejects the
     * whole item's answers.
     */
    private boolean organizeAnswers(List<BlankAnswer> leftRowAnswers, List<BlankAnswer> rightAnswers, List<BlankAnswer> middleRowAnswers, List<BlankAnswer> leftAnswers) {
        if (middleRowAnswers.size() == leftRowAnswers.size() && leftAnswers.size() == 0) {
            return organizeLeftAnswers(leftRowAnswers, rightAnswers, middleRowAnswers);
        } else if (leftAnswers.size() == leftRowAnswers.size() && middleRowAnswers.size() == 0) {
            return organizeRightAnswers(leftRowAnswers, rightAnswers, leftAnswers);
        } else {
            return organizeMixedAnswers(leftRowAnswers, rightAnswers, middleRowAnswers, leftAnswers);
        }
    }

    /**
     * A row with a type 4 answer becomes a right group. A fully empty row is marked right in all
     * three slots, so it reads as correctly blank in the saved answer. A partly filled row without
     * type 4 fails the whole item, unlike the blank side, which only stops grouping.
     */
    private boolean organizeRightAnswers(List<BlankAnswer> leftRowAnswers, List<BlankAnswer> rightAnswers, List<BlankAnswer> leftAnswers) {
        for (int i = 0; i < leftRowAnswers.size(); i++) {
            if (!TextUtils.isEmpty(leftAnswers.get(i).getAnswer())) {
                if (!addRightAnswerGroup(i, leftRowAnswers, rightAnswers, leftAnswers)) {
                    return false;
                }
                continue;
            }
            if (!isAnswerRowEmpty(i, leftRowAnswers, rightAnswers, leftAnswers)) {
                LogUtils.logDebug("organizeUserAnswers--用户答案有问题");
                return false;
            }
            LogUtils.logDebug("整行都为空");
            leftRowAnswers.get(i).setRight(true);
            rightAnswers.get(i).setRight(true);
            leftAnswers.get(i).setRight(true);
        }
        return true;
    }


    /**
     * An empty row adds nothing and still succeeds; only a missing key fails.
     */
    private boolean addLeftAnswerGroup(int i, List<BlankAnswer> leftRowAnswers, List<BlankAnswer> rightAnswers, List<BlankAnswer> middleRowAnswers) {
        if (isAnswerRowEmpty(i, leftRowAnswers, rightAnswers, middleRowAnswers)) {
            return true;
        }
        BlankAnswer[] group = new BlankAnswer[3];
        String key = answerGroupKey(i, leftRowAnswers, leftAnswerGroups);
        if (key == null) {
            return false;
        }
        group[0] = leftRowAnswers.get(i);
        group[1] = rightAnswers.get(i);
        group[2] = middleRowAnswers.get(i);
        leftAnswerGroups.put(key, group);
        return true;
    }


    /**
     * The slots hold answer types 1, 2 and 4.
     */
    private boolean addRightAnswerGroup(int i, List<BlankAnswer> leftRowAnswers, List<BlankAnswer> rightAnswers, List<BlankAnswer> middleRowAnswers) {
        if (isAnswerRowEmpty(i, leftRowAnswers, rightAnswers, middleRowAnswers)) {
            return true;
        }
        BlankAnswer[] group = new BlankAnswer[3];
        String key = answerGroupKey(i, leftRowAnswers, rightAnswerGroups);

        group[0] = leftRowAnswers.get(i);
        group[1] = rightAnswers.get(i);
        group[2] = middleRowAnswers.get(i);
        rightAnswerGroups.put(key, group);
        return true;
    }


    /**
     * Same key rules as blankGroupKey applied to type 1 answers, so an answer row and a blank row
     * with the same texts in the same order get the same keys.
     */
    private String answerGroupKey(int i, List<BlankAnswer> leftRowAnswers, LinkedHashMap<String, BlankAnswer[]> blankGroups) {
        String key;
        if (TextUtils.isEmpty(leftRowAnswers.get(i).getAnswer())) {
            if (blankGroups.size() == 0) {
                LogUtils.logDebug("答案有问题,贷第一个不能为空");
                return null;
            }
            key = nextAnswerGroupKey(blankGroups);
        } else if (blankGroups.containsKey(leftRowAnswers.get(i).getAnswer())) {
            key = nextAnswerGroupKey(blankGroups);
        } else {
            key = leftRowAnswers.get(i).getAnswer();
        }
        return key;
    }


    /**
     * Mirror of nextBlankGroupKey for answer groups, following the last inserted answer key.
     */
    private String nextAnswerGroupKey(LinkedHashMap<String, BlankAnswer[]> answerGroups) {
        String key = lastAnswerGroupKey(answerGroups);
        int index = keySuffix(key);
        if (!TextUtils.isEmpty(key) && key.contains("_")) {
            key = key.substring(0, key.indexOf("_"));
        }
        ++index;
        return key + "_" + index;
    }


    /**
     * True when all three given answers are empty; the third list is either the type 3 or the type
     * 4 answers.
     */
    private boolean isAnswerRowEmpty(int i, List<BlankAnswer> leftRowAnswers, List<BlankAnswer> rightAnswers, List<BlankAnswer> middleRowAnswers) {
        return TextUtils.isEmpty(leftRowAnswers.get(i).getAnswer())
                && TextUtils.isEmpty(rightAnswers.get(i).getAnswer())
                && TextUtils.isEmpty(middleRowAnswers.get(i).getAnswer());
    }


    /**
     * Same rules as organizeRightAnswers, with the type 3 answer deciding whether a row becomes a
     * group.
     */
    private boolean organizeLeftAnswers(List<BlankAnswer> leftRowAnswers, List<BlankAnswer> rightAnswers, List<BlankAnswer> middleRowAnswers) {
        for (int i = 0; i < leftRowAnswers.size(); i++) {
            if (!TextUtils.isEmpty(middleRowAnswers.get(i).getAnswer())) {
                if (!addLeftAnswerGroup(i, leftRowAnswers, rightAnswers, middleRowAnswers)) {
                    return false;
                }
                continue;
            }
            if (!isAnswerRowEmpty(i, leftRowAnswers, rightAnswers, middleRowAnswers)) {
                LogUtils.logDebug("organizeUserAnswers--用户答案有问题");
                return false;
            }
            LogUtils.logDebug("整行都为空");
            leftRowAnswers.get(i).setRight(true);
            rightAnswers.get(i).setRight(true);
            middleRowAnswers.get(i).setRight(true);
        }
        return true;
    }

    /**
     * Each row goes left when only type 3 is filled and right when only type 4 is filled, and the
     * unused column is marked right as correctly blank. Three cases fail: a left row after any
     * right row, a row with both filled, and a partly filled row with neither. A fully empty row
     * marks all four slots right.
     */
    private boolean organizeMixedAnswers(List<BlankAnswer> leftRowAnswers, List<BlankAnswer> rightAnswers, List<BlankAnswer> middleRowAnswers, List<BlankAnswer> leftAnswers) {
        boolean otherSide = false;
        for (int i = 0; i < leftRowAnswers.size(); i++) {

            if (!TextUtils.isEmpty(middleRowAnswers.get(i).getAnswer())
                    && TextUtils.isEmpty(leftAnswers.get(i).getAnswer())) {
                if (otherSide) {
                    LogUtils.logDebug("用户答案有问题,贷在借的前面");
                    return false;
                }
                if (!addLeftAnswerGroup(i, leftRowAnswers, rightAnswers, middleRowAnswers)) {
                    return false;
                }
                if (!TextUtils.isEmpty(leftAnswers.get(i).getAnswer())) {
                    return false;
                }
                leftAnswers.get(i).setRight(true);
                continue;
            } else if (TextUtils.isEmpty(middleRowAnswers.get(i).getAnswer())
                    && !TextUtils.isEmpty(leftAnswers.get(i).getAnswer())) {
                if (!addRightAnswerGroup(i, leftRowAnswers, rightAnswers, leftAnswers)) {
                    return false;
                }
                if (!TextUtils.isEmpty(middleRowAnswers.get(i).getAnswer())) {
                    return false;
                }
                middleRowAnswers.get(i).setRight(true);
                otherSide = true;
                continue;
            } else {
                if (isAnswerRowEmpty(i, leftRowAnswers, rightAnswers, leftAnswers)) {
                    LogUtils.logDebug("整行都为空");
                } else {
                    LogUtils.logDebug("organizeUserAnswers--用户答案有问题");
                    return false;
                }
                leftRowAnswers.get(i).setRight(true);
                rightAnswers.get(i).setRight(true);
                leftAnswers.get(i).setRight(true);
                middleRowAnswers.get(i).setRight(true);
            }

        }
        return true;
    }

    /**
     * Collects only area 1 editable blanks; it runs when prepareItem did not fill editBlanks.
     */
    private void loadEditBlanks(BillItemData item) {
        editBlanks = new ArrayList<>();
        for (BlankData blank : item.getBlanks()) {
            if (blank.getEdit() > 0 && blank.getArea() == 1) {
                editBlanks.add(blank);
            }
        }

    }


    /**
     * Type 4 answers are judged by presence only. If the blank text is non-empty and not "0", any
     * non-empty answer passes (blank "1" with answer "x" is right); otherwise the answer must be
     * empty. Other types use TextMatcher equivalence of blank text and answer, and a null answer
     * is always wrong.
     */
    private boolean isAnswerCorrect(BlankData blank, BlankAnswer answer) {
        if (answer == null) {
            return false;
        }
        if (answer.getType() != 4) {
            return TextMatcher.isEquivalent(blank.getText(), answer.getAnswer());

        } else {
            if (!TextUtils.isEmpty(blank.getText()) && !blank.getText().equals("0")) {
                return !TextUtils.isEmpty(answer.getAnswer());
            } else {
                return TextUtils.isEmpty(answer.getAnswer());
            }
        }

    }

    /**
     * The seal id must equal the expected id, and the position must lie within 80 horizontally and
     * 50 vertically, limits included. Expected (100, 200) matches placed (170, 240) but not (190,
     * 200).
     */
    private boolean isSignMatch(SignData data, SignAnswer answer) {

        if (!data.getId().equals(answer.getSignId())) {
            return false;
        }
        LogUtils.logDebug("正确印章区域：" + data.getX() + "," + data.getY());
        LogUtils.logDebug("用户印章区域：" + answer.getX() + "," + answer.getY());
        return !(Math.abs(data.getX() - answer.getX()) > 80)
                && !(Math.abs(data.getY() - answer.getY()) > 50);
    }

    /**
     * Maps the stored answer state to the result state: 2 becomes 1, 3 becomes 0, and anything
     * else becomes 2. It reads data.userAnswerEntity without a null check, so an entity must
     * exist, such as the one judge creates.
     */
    @Override
    public SubjectAnswerResult buildResult(SubjectData data) {
        SubjectEntity subjectEntity = data.subjectEntity;
        UserAnswerEntity userAnswerEntity = data.userAnswerEntity;
        int state = 0;
        if (userAnswerEntity.state == 2) {
            state = 1;
        } else if (userAnswerEntity.state == 3) {
            state = 0;
        } else {
            state = 2;
        }
        return new SubjectAnswerResult(subjectEntity.serverId,
                subjectEntity.type, userAnswerEntity.uAnswer, userAnswerEntity.uScore, state, subjectEntity.score);
    }


}
