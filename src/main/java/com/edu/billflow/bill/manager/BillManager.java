/*
 * Picks which bill subjects to load for the current role and flow state, auto-fills one bill's
 * answers, and scores a submission. The subject pickers branch on the role id held in FlowCache,
 * or on a given role id, and fetch fixed bill ids for the current send id from the DAO. submitBill
 * first saves the new answer through BaseBillManager, then reloads every subject for the send id.
 * It copies each blank into the result, lowers role scores for wrong blanks, and then applies the
 * view penalties.
 */
package com.edu.billflow.bill.manager;

import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.data.dao.BillFlowTestDataDao;
import com.edu.billflow.util.BlankTextFormatter;
import com.edu.billflow.view.bill.element.info.BaseElementInfo;
import com.edu.billflow.view.element.info.FlowBlankInfo;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.pub.entity.flow.BillFlowAnswerData;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.BillResultData;
import com.edu.framework.netty.pub.entity.flow.RoleScoreData;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.user2.FlowCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillManager extends BaseBillManager {

    /**
     * Role 1 or 2 always gets one subject. Role 3 gets one subject in state 3 and two in state 4.
     * Role 4 gets one in state 5 and four in state 6. Every other role or state gives an empty
     * list. Example: role 4 in state 6 yields bills 0013, 0009, 0008 and 0014, in that order.
     */
    public static List<TestBillFlowData> getStateSubjects(BillFlowEntity entity) {
        int state = entity.getState();
        String sendId = FlowCache.getInstance().getSendId();
        List<TestBillFlowData> testBillFlowDataList = new ArrayList<TestBillFlowData>(1);
        int roleId = FlowCache.getInstance().getCurrentRoleId();

        switch (roleId) {
            case 1:
                testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0011", 1));
                break;
            case 2:
                testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0009", 1));
                break;
            case 3:
                if (state == 3) {
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0010", 1));
                } else if (state == 4) {
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0012", 1));
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0014", 3));
                }
                break;
            case 4:
                if (state == 5) {
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0009", 3));
                } else if (state == 6) {
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0013", 1));
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0009", 3));

                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0008", 3));
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0014", 3));
                }
                break;
            default:
                break;
        }
        return testBillFlowDataList;
    }

    /**
     * Branches exactly like getStateSubjects but adds at most one subject. The results differ only
     * for role 3 in state 4, which gets 0012 alone, and for role 4 in state 6, which gets 0013
     * alone.
     */
    public static List<TestBillFlowData> getStateSubjectsMinimal(BillFlowEntity entity) {
        int state = entity.getState();
        String sendId = FlowCache.getInstance().getSendId();
        List<TestBillFlowData> testBillFlowDataList = new ArrayList<TestBillFlowData>();
        int roleId = FlowCache.getInstance().getCurrentRoleId();

        switch (roleId) {
            case 1:
                testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0011", 1));
                break;
            case 2:
                testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0009", 1));
                break;
            case 3:
                if (state == 3) {
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0010", 1));
                } else if (state == 4) {
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0012", 1));
                }
                break;
            case 4:
                if (state == 5) {
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0009", 3));
                } else if (state == 6) {
                    testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0013", 1));
                }
                break;
            default:
                break;
        }
        return testBillFlowDataList;
    }

    /**
     * Uses the role id passed in rather than the current one, and passes 3 as the last DAO
     * argument in every case. Role 3 gets three subjects in the order 0010, 0014, 0012. There is
     * no case for other roles, so they get an empty list.
     */
    public static List<TestBillFlowData> getRoleSubjects(int roleId) {
        String sendId = FlowCache.getInstance().getSendId();
        List<TestBillFlowData> testBillFlowDataList = new ArrayList<TestBillFlowData>(1);

        switch (roleId) {
            case 1:
                testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0011", 3));
                break;
            case 2:
                testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0009", 3));
                break;
            case 3:
                testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0010", 3));

                testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0014", 3));

                testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0012", 3));
                break;
        }
        return testBillFlowDataList;
    }

    /**
     * Always returns a one-element list holding bill 0007.
     */
    public static List<TestBillFlowData> getDefaultSubjects() {
        String sendId = FlowCache.getInstance().getSendId();
        List<TestBillFlowData> testBillFlowDataList = new ArrayList<TestBillFlowData>();
        testBillFlowDataList.add(BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0007", 3));

        return testBillFlowDataList;
    }

    /**
     * The DAO must return a subject for billId, and every template element must be a
     * FlowBlankInfo, because the cast on the right check applies to all elements, the five special
     * flags included.
     */
    public static void autoFillAnswer(String billId) {
        String sendId = FlowCache.getInstance().getSendId();
        TestBillFlowData data = BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, billId, 3);
        BillFlowAnswerData answerData = new BillFlowAnswerData();
        // A fresh answer object replaces whatever answer the subject already held, so earlier user
        // input for this bill is dropped once this is saved.
        data.setUAnswerData(answerData);

        // 按template来
        List<BaseElementInfo> blanks = data.getTemplate().getElementDatas();
        List<BillFlowAnswerData.FlowBlankResult> blankResults = new ArrayList<BillFlowAnswerData.FlowBlankResult>();
        answerData.setBlanks(blankResults);
        answerData.setLabel(data.getSubjectData().getLabel());
        answerData.setBillId(billId);
        // One result is made per template element, in template order, and it carries the element's
        // flag as its id.
        for (BaseElementInfo element : blanks) {
            String elementKey = element.getFlag();
            BillFlowAnswerData.FlowBlankResult blank = new BillFlowAnswerData.FlowBlankResult();
            blankResults.add(blank);
            String answer = "";
            if (elementKey.equals("00140006")) {
                answer = BlankTextFormatter.format(FlowCache.getInstance().getString("00100002"));
            } else if (elementKey.equals("00140007")) {
                answer = FlowCache.getInstance().getString("00100002");
            } else if (elementKey.equals("00140009")) {
                answer = FlowCache.getInstance().getString("00100005");
            } else if (elementKey.equals("00140008")) {
                answer = FlowCache.getInstance().getString("00100007");
            } else if (elementKey.equals("00140010")) {
                answer = FlowCache.getInstance().getString("00100011");
            } else {
                answer = ((FlowBlankInfo)element).getAnswer();
            }
            blank.setAnswer(answer);
            // For the five flags, the answer is taken from FlowCache, so a blank is right only
            // when that cached text equals the template answer.
            blank.setRight(blank.getAnswer().equals(((FlowBlankInfo)element).getAnswer()));
            blank.setId(element.getFlag());
        }

        // The whole subject, with the generated answer, is written back through the same DAO call
        // that saveAnswer uses.
        BillFlowTestDataDao.getInstance(AppContext.getContext()).updateTestData(data);
    }


    public static TaskResultEntity submitBill(BillFlowEntity billFlowEntity, TestBillFlowData data) {
        // The answer is saved before the reload below, so the subject list already holds it.
        saveAnswer(billFlowEntity, data);

        TaskResultEntity resultEntity = new TaskResultEntity();
        String sendId = FlowCache.getInstance().getSendId();
        List<TestBillFlowData> testBillFlowDataList = BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubjects(sendId);
        // Bill "0014" is added separately, so it takes part in scoring whenever other subjects exist.
        TestBillFlowData extraData = BillFlowTestDataDao.getInstance(AppContext.getContext()).getBillFlowSubject(sendId, "0014", 3);
        if (testBillFlowDataList != null && testBillFlowDataList.size() > 0 && extraData != null) {
            testBillFlowDataList.add(extraData);
        }

        // With no subjects, only a toast is shown, and the returned entity has neither a result
        // list nor a score list set.
        if (testBillFlowDataList != null && testBillFlowDataList.size() > 0) {
            List<BillResultData> resultDataList = new ArrayList<BillResultData>(testBillFlowDataList.size());
            resultEntity.setResultList(resultDataList);

            // key为roleId，最后转成list
            Map<Integer, RoleScoreData> scoresMap = buildRoleScoreMap();

            for (TestBillFlowData flowData : testBillFlowDataList) {
                BillResultData resultData = new BillResultData();
                // Each subject yields one BillResultData, even when it has no user answer, in
                // which case its blank list stays empty.
                resultData.setTaskTemplateId(flowData.getSubjectData().getTaskTemplateId());
                resultData.setTableTemplateId(flowData.getTemplate().getFlag());

                List<BillResultData.BlankResult> blankResults = new ArrayList<BillResultData.BlankResult>();
                resultData.setBlankResults(blankResults);
                resultDataList.add(resultData);

                if (flowData.getUAnswerData() != null) {
                    List<BillFlowAnswerData.FlowBlankResult> blankResultList = flowData.getUAnswerData().getBlanks();
                    if (blankResultList != null) {
                        for (BillFlowAnswerData.FlowBlankResult result : blankResultList) {
                            BillResultData.BlankResult blankResult = new BillResultData.BlankResult();
                            blankResult.setId(result.getId());
                            blankResult.setAnswer(result.getAnswer());
                            blankResult.setRight(result.isRight());
                            blankResult.setScore(result.getScore());
                            blankResults.add(blankResult);

                            // Blanks whose role id is missing from the score map still appear in
                            // the result but change no score.
                            RoleScoreData target = scoresMap.get(result.getRoleId());
                            if (target != null) {
                                if (!result.isRight()) {
                                    // Each wrong blank takes the role's per-blank deduction,
                                    // clamped at zero. Example: a start of 10 with 2 per miss
                                    // gives 4 after three misses and 0, not -2, after six.
                                    target.setScore(Math.max(0.0F, target.getScore() - RoleManager.getRoleMinusScore(result.getRoleId())));
                                }
                            }
                        }
                    }
                }
            }

            // View penalties come after the wrong-blank deductions and clamp again. Example: 4
            // left with a 5-point view penalty ends at 0.
            deductViewScore(billFlowEntity, scoresMap);
            resultEntity.setScoreList(toRoleScoreList(scoresMap));
        } else {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "答案记录为空");
        }

        return resultEntity;
    }

}
