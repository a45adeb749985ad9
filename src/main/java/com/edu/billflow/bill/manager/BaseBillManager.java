/*
 * Keeps a bill-flow entity's answers and remarks in step between its in-memory maps and the DAO
 * store, which is keyed by the current send id from FlowCache, and builds per-role scores.
 * saveAnswer and saveRemark write one bill to both places, and saveAllUserAnswers writes every
 * in-memory answer back with its remark. For scoring, buildRoleScoreMap seeds each role with its
 * configured score, subclasses lower it, deductViewScore applies answer-viewing penalties, and
 * toRoleScoreList flattens the map for the result.
 */
package com.edu.billflow.bill.manager;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.config.manager.RoleManager;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.data.dao.BillFlowTestDataDao;
import com.edu.billflow.data.db.UserAnswerData;
import com.edu.billflow.provider.servlet.task.TaskRole;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.pub.entity.flow.BillFlowAnswerData;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.BillFlowRemarkAnswer;
import com.edu.framework.netty.pub.entity.flow.RoleScoreData;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseBillManager {


    /**
     * Creates the map and attaches it to the entity when it is absent, so what saveAnswer puts in
     * it stays reachable from the entity and from saveAllUserAnswers.
     */
    private static HashMap getOrCreateBillAnswerMap(final BillFlowEntity entity) {
        HashMap billAnswerMap = entity.getBillAnswerMap();
        if (billAnswerMap == null) {
            billAnswerMap = new HashMap(1);
            entity.setBillAnswerMap(billAnswerMap);
        }
        return billAnswerMap;
    }

    /**
     * Same lazy creation for remarks, which saveRemark fills and saveAllUserAnswers reads.
     */
    private static HashMap getOrCreateRemarkAnswerMap(final BillFlowEntity entity) {
        HashMap remarkAnswerMap = entity.getRemarkAnswerMap();
        if (remarkAnswerMap == null) {
            remarkAnswerMap = new HashMap(1);
            entity.setRemarkAnswerMap(remarkAnswerMap);
        }
        return remarkAnswerMap;
    }

    /**
     * The list follows the HashMap's key iteration order, not role-id order. A null map yields an
     * empty list.
     */
    protected static List<RoleScoreData> toRoleScoreList(Map<Integer, RoleScoreData> scoresMap) {
        List<RoleScoreData> resultScores = new ArrayList<RoleScoreData>();
        if (scoresMap != null) {
            for (Integer id : scoresMap.keySet()) {
                resultScores.add(scoresMap.get(id));
            }
        }
        return resultScores;
    }


    /**
     * Every role starts at its full configured score, and deductions only lower it. A null or
     * empty role map gives an empty score map, so no later deduction has a role to apply to.
     */
    protected static Map<Integer, RoleScoreData> buildRoleScoreMap() {
        Map<Integer, TaskRole> roleMap = RoleManager.getRoleMap(FlowCache.getInstance().getSendId());
        LogUtils.getInstance().debug("BillManager", "role map:" + roleMap);
        Map<Integer, RoleScoreData> scoresMap = new HashMap<Integer, RoleScoreData>(1);
        if (roleMap != null && roleMap.size() > 0) {
            // 将roleMap转化为scores
            for (Integer roleId : roleMap.keySet()) {
                RoleScoreData role = new RoleScoreData();
                role.setRoleId(roleId);
                role.setRoleName(roleMap.get(roleId).getRoleName());
                role.setScore(roleMap.get(roleId).getScore());
                scoresMap.put(roleId, role);
            }
        }
        return scoresMap;
    }

    /**
     * Roles that have a view count but no entry in scoresMap are skipped. The penalty is based on
     * the role's configured score from RoleManager, not on the score left after earlier
     * deductions.
     */
    protected static void deductViewScore(BillFlowEntity entity, Map<Integer, RoleScoreData> scoresMap) {
        HashMap viewAnswerCountMap = entity.getViewAnswerCountMap();
        if (viewAnswerCountMap != null) {
            for (Integer key : (Set<Integer>) viewAnswerCountMap.keySet()) {
                RoleScoreData roleScoreData = scoresMap.get(key);
                if (roleScoreData != null) {
                    TaskRole role = RoleManager.getRole(key);
                    // 每查看一次答案扣除角色分数的一半
                    float minusScore = role.getScore() / 2.0F;
                    // Example: a configured score of 10 viewed 3 times gives 5 × 3 = 15 points to
                    // subtract.
                    minusScore = minusScore * (Integer) viewAnswerCountMap.get(key);
                    LogUtils.logDebugWithTag("BaseBillManager", "查看次数扣分：" + key + ", -" + minusScore + "分，count：" + viewAnswerCountMap.get(key));
                    // The result is clamped at zero, so 15 taken from a remaining 8 gives 0, not
                    // -7.
                    roleScoreData.setScore(Math.max(0.0F, roleScoreData.getScore() - minusScore));
                    roleScoreData.setViewAnswerCount((Integer) viewAnswerCountMap.get(key));
                }
            }
        }
    }

    public static void saveRemark(String billId, BillFlowEntity entity, BillFlowRemarkAnswer answer) {
        HashMap remarkAnswerMap = getOrCreateRemarkAnswerMap(entity);
        // Kept in memory under billId so that saveAllUserAnswers can later pair the remark with
        // that bill's answer.
        remarkAnswerMap.put(billId, answer);

        String sendId = FlowCache.getInstance().getSendId();
        BillFlowTestDataDao.getInstance(AppContext.getContext()).updateRemark(sendId, billId, JSON.toJSONString(answer));
    }


    public static void saveAnswer(BillFlowEntity entity, TestBillFlowData data) {
        HashMap billAnswerMap = getOrCreateBillAnswerMap(entity);
        // Keyed by the data's bill id, the same key saveAllUserAnswers uses when it writes the
        // answer back.
        billAnswerMap.put(data.getBillId(), data.getUAnswerData());

        BillFlowTestDataDao.getInstance(AppContext.getContext()).updateTestData(data);
    }


    /**
     * Does nothing when no answer map exists. A bill with no stored remark is still written, with
     * its remark serialized from null.
     */
    public static void saveAllUserAnswers(BillFlowEntity entity) {
        HashMap billAnswerMap = entity.getBillAnswerMap();
        HashMap remarkAnswerMap = entity.getRemarkAnswerMap();
        String sendId;
        if (billAnswerMap != null) {
            for (Object key : billAnswerMap.keySet()) {
                BillFlowAnswerData data = (BillFlowAnswerData)billAnswerMap.get(key);
                UserAnswerData userAnswerData = new UserAnswerData();
                userAnswerData.setUanswer(JSON.toJSONString(data));
                BillFlowRemarkAnswer remarkAnswer = null;
                if (remarkAnswerMap != null) {
                    remarkAnswer = (BillFlowRemarkAnswer) remarkAnswerMap.get(key);
                }

                // The send id is read on each pass, so every row goes under whatever send id is
                // current at that moment.
                sendId = FlowCache.getInstance().getSendId();
                String jsonUserAnswer = userAnswerData.toString();
                String jsonRemarkAnswer = JSON.toJSONString(remarkAnswer);
                BillFlowTestDataDao.getInstance(AppContext.getContext()).updateUAnswer(sendId, (String)key, jsonUserAnswer, jsonRemarkAnswer);
            }
        }
    }

}
