/*
 * Builds the subject lists each role sees in a bill-flow task, pre-fills two answer variants for
 * subjects "0003" and "0004", and turns saved answers into a scored task result. Every subject is
 * loaded through BillFlowTestDataDao using the send id held in FlowCache, a bill id, a numeric
 * argument (3, or 1 in two cases) and sometimes a remark that picks a variant. fillBlankAnswers
 * writes answer data back through the same DAO, and buildTaskResult later reloads subjects from it
 * to read their stored blanks. buildTaskResult first saves the current answer through
 * BaseBillManager, then deducts role scores in a map that the base class builds and converts.
 */
package com.edu.billflow.bill.manager;

import android.text.TextUtils;

import com.edu.billflow.config.manager.RemarkHelper;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.data.dao.BillFlowTestDataDao;
import com.edu.billflow.util.BlankTextFormatter;
import com.edu.billflow.view.bill.element.info.BaseElementInfo;
import com.edu.billflow.view.element.info.FlowBlankInfo;
import com.edu.framework.app.AppContext;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.netty.pub.entity.flow.BillFlowAnswerData;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.BillResultData;
import com.edu.framework.netty.pub.entity.flow.RoleScoreData;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>描述：填表任务Manager类</p>
 * 管理账单流得到各环节的科目及答案数据<p>
 */
public class BillManager2 extends BaseBillManager {

    //两个值中恰好有一个不为空
    public static boolean isPartialAnswer() {
        // The two values come from different caches, FlowCache and a BaseCache from create();
        // TextUtils.isEmpty counts null as empty, so "abc" and null gives true, while two empty or
        // two filled values give false.
        String flowContact = FlowCache.getInstance().getString("00010075");
        String baseContact = BaseCache.create().getString("00010076");
        return (!TextUtils.isEmpty(flowContact) && TextUtils.isEmpty(baseContact))
                || (TextUtils.isEmpty(flowContact) && !TextUtils.isEmpty(baseContact));
    }

    //总调
    public static List<TestBillFlowData> getBillSubjects(BillFlowEntity flowEntity) {
        // The state is read only for roles 3 and 4; roles 1 and 2 get the same subjects in any
        // state.
        int state = flowEntity.getState();
        String sendId = FlowCache.getInstance().getSendId();
        // The capacity of 1 is just a starting size: the list grows as extras are added, and any
        // role or state not matched below returns it empty.
        List<TestBillFlowData> subjectList = new ArrayList<>(1);
        switch (FlowCache.getInstance().getCurrentRoleId()) {
            // Role 1 loads "0001" with 1 as the third argument, while every other branch in this
            // method loads "0001" with 3.
            case 1:
                subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                        .getBillFlowSubject(sendId, "0001", 1));
                break;
            case 2:
                subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                        .getBillFlowSubject(sendId, "0001", 3));
                subjectList.addAll(getExtraSubjects());
                break;
            case 3:
                // Role 3 gets subjects only in state 3; in other states it gets an empty list.
                switch (state) {
                    case 3:
                        subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                                .getBillFlowSubject(sendId, "0001", 3));
                        subjectList.addAll(getExtraSubjects());
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (state) {
                    case 5:
                        subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                                .getBillFlowSubject(sendId, "0001", 3));
                        subjectList.addAll(getExtraSubjects());
                        break;
                    case 6:
                        //0003和0004只取已作答的其中一个
                        Set<String> set = flowEntity.getBillAnswerMap().keySet();
                        if (set.contains("0003")) {
                            subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                                    .getBillFlowSubject(sendId, "0003", 3,
                                            flowEntity.getBillAnswerMap().get("0003").getRemark()));
                        } else if (set.contains("0004")) {
                            subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                                    .getBillFlowSubject(sendId, "0004", 3,
                                            flowEntity.getBillAnswerMap().get("0004").getRemark()));
                        }
                        subjectList.addAll(getExtraSubjects());
                        break;
                    // Order here is "0002" with 1, then the extras, then "0001" with 3 last, so
                    // callers that index the list see "0002" first.
                    case 7:
                        subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                                .getBillFlowSubject(sendId, "0002", 1));
                        subjectList.addAll(getExtraSubjects());
                        subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                                .getBillFlowSubject(sendId, "0001", 3));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return subjectList;
    }

    //计算扣分
    private static float getScoreDeduction(TestBillFlowData subject, boolean rightScoreBool) {
        // Starts from the role-3 minus score and drops to 0 only when a subject exists, its remark
        // is "1" and rightScoreBool is true. Example: minus score 5, remark "2" gives 5; remark
        // "1" with every tracked blank right gives 0; a null subject gives 5.
        float score = RoleManager.getRoleMinusScore(3);
        if (subject != null && subject.getSubjectData().getRemark().equals("1")) {
            if (rightScoreBool) {
                score = 0;
            }
        }
        return score;
    }

    /**
     * Returns both variants (remark "1" and "2") of whichever subject the cache selected; any
     * value other than "0003" falls to "0004".
     */
    public static List<TestBillFlowData> getShuffledChoices() {
        List<TestBillFlowData> testDataList = new ArrayList<>(2);
        String sendId = FlowCache.getInstance().getSendId();

        String selectedSubjectId = FlowCache.getInstance().getShowChooseBill();
        if (selectedSubjectId.equals("0003")) {
            testDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                    .getBillFlowSubject(sendId, "0003", 3, "1"));
            testDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                    .getBillFlowSubject(sendId, "0003", 3, "2"));
        } else {
            testDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                    .getBillFlowSubject(sendId, "0004", 3, "1"));
            testDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                    .getBillFlowSubject(sendId, "0004", 3, "2"));
        }

        // Shuffling puts the two variants in a random order on each call, so the remark-"1"
        // variant is not always first.
        Collections.shuffle(testDataList);
        return testDataList;
    }

    /**
     * Follows the same role and state switch as getBillSubjects but adds no extras; role 1 uses 3
     * here, role 4 in state 6 gets nothing, and state 7 gets only "0002".
     */
    public static List<TestBillFlowData> getInitialSubjects(BillFlowEntity flowEntity) {

        int state = flowEntity.getState();
        String sendId = FlowCache.getInstance().getSendId();
        List<TestBillFlowData> subjectList = new ArrayList<>(1);//存存科目
        switch (FlowCache.getInstance().getCurrentRoleId()) {
            case 1:
            case 2:
                subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                        .getBillFlowSubject(sendId, "0001", 3));
                break;
            case 3:
                switch (state) {
                    case 3:
                        subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                                .getBillFlowSubject(sendId, "0001", 3));
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (state) {
                    case 5:
                        subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                                .getBillFlowSubject(sendId, "0001", 3));
                        break;
                    case 7:
                        subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                                .getBillFlowSubject(sendId, "0002", 1));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return subjectList;
    }

    /**
     * Chooses by step number instead of role and flow state; steps other than 1 to 3 return an
     * empty list.
     */
    public static List<TestBillFlowData> getSubjectsForStep(int stepId, BillFlowEntity flowEntity) {
        String sendId = FlowCache.getInstance().getSendId();
        List<TestBillFlowData> subjectList = new ArrayList<>(1);//存存科目

        switch (stepId) {
            case 1:
                subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                        .getBillFlowSubject(sendId, "0001", 3));
                break;
            case 2:
                subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                        .getBillFlowSubject(sendId, "0001", 3));
                subjectList.addAll(getExtraSubjects());//附加的总能给你拉上来
                break;
            case 3:
                subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                        .getBillFlowSubject(sendId, "0001", 3));
                //0003和0004只取已作答的其中一个
                Set<String> set = flowEntity.getBillAnswerMap().keySet();
                if (set.contains("0003")) {
                    subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                            .getBillFlowSubject(sendId, "0003", 3,
                                    flowEntity.getBillAnswerMap()
                                            .get("0003").getRemark()));
                } else if (set.contains("0004")) {
                    subjectList.add(BillFlowTestDataDao.getInstance(AppContext.getContext())
                            .getBillFlowSubject(sendId, "0004", 3,
                                    flowEntity.getBillAnswerMap()
                                            .get("0004").getRemark()));
                }
                subjectList.addAll(getExtraSubjects());
                break;
            default:
                break;
        }
        return subjectList;
    }

    /**
     * Each of "0005" and "0006" is added only when the DAO finds it, in that order, so the result
     * may hold zero, one or two subjects.
     */
    public static List<TestBillFlowData> getExtraSubjects() {
        String sendId = FlowCache.getInstance().getSendId();
        List<TestBillFlowData> subjectList = new ArrayList<>();
        TestBillFlowData data = BillFlowTestDataDao.getInstance(AppContext.getContext())
                .getBillFlowSubject(sendId, "0005", 3);
        if (data != null) {
            subjectList.add(data);
        }
        data = BillFlowTestDataDao.getInstance(AppContext.getContext())
                .getBillFlowSubject(sendId, "0006", 3);
        if (data != null) {
            subjectList.add(data);
        }
        return subjectList;
    }
    //===================科目填空和自动填空判断对错=====================start

    /**
     * 生成科目的答案数据，判断对错后保存；<p>
     * remark为"1"时，部分空的答案由startMoney得出；<p>
     * @param billId 科目值
     */
    private static void fillBlankAnswers(String billId, String startMoney, String remark) {
        // Loads the variant selected by remark, attaches a fresh answer object, adds one blank
        // result per template element in element order, and persists the subject so later loads
        // see the answers.
        String sendId = FlowCache.getInstance().getSendId();
        TestBillFlowData testData = BillFlowTestDataDao.getInstance(AppContext.getContext())
                .getBillFlowSubject(sendId, billId, 3, remark);

        BillFlowAnswerData answerData = new BillFlowAnswerData();
        // The blanks list is attached before it is filled, so entries added in the loop below end
        // up in the answer object.
        testData.setUAnswerData(answerData);

        List<BaseElementInfo> fillElementInfos = testData.getTemplate().getElementDatas();

        List<BillFlowAnswerData.FlowBlankResult> blanks = new ArrayList<>();
        answerData.setBlanks(blanks);

        answerData.setLabel(testData.getSubjectData().getLabel());
        answerData.setBillId(billId);
        answerData.setRemark(remark);

        for (BaseElementInfo billElementInfo : fillElementInfos) {
            String flag = billElementInfo.getFlag();
            BillFlowAnswerData.FlowBlankResult blankResult = new BillFlowAnswerData.FlowBlankResult();
            blanks.add(blankResult);
            // For remark "1", blanks flagged "00030006" or "00040006" take startMoney as is, those
            // flagged "00030005" or "00040005" take it through BlankTextFormatter, and the rest
            // copy the template answer.
            if (remark.equals("1")) {
                if ((flag.equals("00030006"))
                        || (flag.equals("00040006"))) {
                    blankResult.setAnswer(startMoney);
                } else if ((flag.equals("00030005")) ||
                        (flag.equals("00040005"))) {
                    blankResult.setAnswer(BlankTextFormatter.format(startMoney));
                } else {
                    blankResult.setAnswer(((FlowBlankInfo) billElementInfo).getAnswer());
                }
                // Rightness compares against the template answer, so a computed blank is right
                // only when startMoney (or its formatted text) matches it, while copied blanks
                // always match.
                blankResult.setRight(blankResult.getAnswer()
                        .equals(((FlowBlankInfo) billElementInfo).getAnswer()));
            } else {
                // Any remark other than "1" copies every template answer, so all blanks of that
                // variant come out right.
                blankResult.setAnswer(((FlowBlankInfo) billElementInfo).getAnswer());
                blankResult.setRight(blankResult.getAnswer()
                        .equals(((FlowBlankInfo) billElementInfo).getAnswer()));
            }
            // The blank id is the element flag, which is how buildTaskResult later recognises the
            // computed blanks.
            blankResult.setId(billElementInfo.getFlag());
        }
        BillFlowTestDataDao.getInstance(AppContext.getContext()).updateTestData(testData);
    }

    /**
     * 填充2套答案对象。1套由计算所得
     */
    public static void fillAllAnswers(String billId, String startMoney) {
        // Variant "1" is filled before "2" inside one try, so an exception in the first, such as
        // an element that is not a FlowBlankInfo, skips the second; it is logged and not rethrown.
        try {
            fillBlankAnswers(billId, startMoney, "1");
            fillBlankAnswers(billId, startMoney, "2");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logErrorWithTag("BillManager", e.getMessage());
        }
    }


    /**
     * <p>描述：根据已作答的科目计算结果和各角色得分</p>
     */
    public static TaskResultEntity buildTaskResult(BillFlowEntity flowEntity, TestBillFlowData billFlowData) {
        // Saving first puts the current subject's answer into the answer map, so the loop below
        // includes it.
        BaseBillManager.saveAnswer(flowEntity, billFlowData);
        TaskResultEntity resultData = new TaskResultEntity();
        String sendId = FlowCache.getInstance().getSendId();
        //只循环填过答案的
        Set<String> set = flowEntity.getBillAnswerMap().keySet();
        List<TestBillFlowData> subjects = new ArrayList<>(3);
        // Each answered bill id is reloaded with its stored remark, so the blanks read below are
        // the ones persisted for that variant.
        for (String billId : set) {
            TestBillFlowData subject = BillFlowTestDataDao.getInstance(AppContext.getContext())
                    .getBillFlowSubject(sendId, billId, 3,
                            flowEntity.getBillAnswerMap().get(billId).getRemark());
            subjects.add(subject);
        }

        TestBillFlowData errorSubject = null;
        boolean rightScoreBool = true;
        // With no answered subjects, a toast is shown and the result is returned with neither
        // result list nor score list set.
        if (subjects.size() > 0) {
            List<BillResultData> resultList = new ArrayList<>(subjects.size());
            resultData.setResultList(resultList);
            Map<Integer, RoleScoreData> scoreMap = BaseBillManager.buildRoleScoreMap();
            for (TestBillFlowData testData : subjects) {
                BillResultData billResult = new BillResultData();
                billResult.setTaskTemplateId(testData.getSubjectData().getTaskTemplateId());
                billResult.setTableTemplateId(testData.getTemplate().getFlag());


                List<BillResultData.BlankResult> blankResults = new ArrayList<>();
                billResult.setBlankResults(blankResults);

                //0003和0004的空不按角色扣分
                boolean hasPaid = true;
                if (testData.getBillId().equals("0003") ||
                        testData.getBillId().equals("0004")) {
                    hasPaid = false;
                    if (set.contains(testData.getBillId())) {
                        errorSubject = testData;
                    }
                }

                resultList.add(billResult);

                if (testData.getUAnswerData() != null) {
                    List<BillFlowAnswerData.FlowBlankResult> resultDataBlankList =
                            testData.getUAnswerData().getBlanks();

                    if (resultDataBlankList != null) {
                        for (BillFlowAnswerData.FlowBlankResult blankResult : resultDataBlankList) {
                            String id = blankResult.getId();
                            // Only editable blanks and the four computed flags go into the result;
                            // other blanks are neither reported nor scored.
                            if (blankResult.isEditable() || (
                                    id.equals("00040006") ||
                                            id.equals("00040005")) ||
                                    (id.equals("00030006") ||
                                            id.equals("00030005"))
                                    ) {
                                BillResultData.BlankResult blankResultForResult =
                                        new BillResultData.BlankResult();
                                blankResultForResult.setId(blankResult.getId());
                                blankResultForResult.setAnswer(blankResult.getAnswer());
                                blankResultForResult.setRight(blankResult.isRight());
                                blankResultForResult.setScore(blankResult.getScore());
                                blankResults.add(blankResultForResult);
                                if (!hasPaid) {
                                    continue;
                                }
                                RoleScoreData roleScore = scoreMap.get(blankResult.getRoleId());
                                // Each wrong blank takes its role's minus score off once, clamped
                                // at 0. Example: score 10, minus 3, four wrong blanks gives 7, 4,
                                // 1, then 0.
                                if (roleScore != null && !blankResult.isRight()) {
                                    roleScore.setScore(Math.max(0,
                                            roleScore.getScore() -
                                                    RoleManager.getRoleMinusScore(blankResult.getRoleId())));
                                }
                                // rightScoreBool turns false if a scored blank with id "00010075"
                                // or "00010076" is wrong, and getScoreDeduction uses it below.
                                if ((blankResult.getId().equals("00010075"))
                                        || (blankResult.getId().equals("00010076"))) {
                                    if (!blankResult.isRight()) {
                                        rightScoreBool = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Role 2 loses this fixed amount once per result whatever its answers, clamped at 0,
            // on top of any per-blank deductions.
            float score5Subject1 = RemarkHelper.getMinusScore(2, "0001");
            RoleScoreData rs = scoreMap.get(2);
            if (rs != null) {
                rs.setScore(Math.max(0, rs.getScore() - score5Subject1));
            }

            RoleScoreData rs3 = scoreMap.get(3);
            // Role 3's extra deduction depends on the last "0003"/"0004" subject and on the
            // rightScoreBool value gathered above.
            float score3 = getScoreDeduction(errorSubject, rightScoreBool);
            if (rs3 != null) {
                rs3.setScore(Math.max(0, rs3.getScore() - score3));
            }
            // View-based deductions run after all answer deductions, and the map is only turned
            // into the score list after that.
            deductViewScore(flowEntity, scoreMap);
            resultData.setScoreList(BaseBillManager.toRoleScoreList(scoreMap));
        } else {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "答案记录为空");
        }
        return resultData;
    }
}
