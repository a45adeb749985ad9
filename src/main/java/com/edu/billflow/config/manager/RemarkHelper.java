/*
 * Turns the remark selections on screen into a BillFlowRemarkAnswer and works out the points
 * deducted for missing remarks. buildRemarkAnswer reads the view tree, records the checked options
 * of each remark and hands the result to calcTotalMinusScore. The other methods read a saved
 * answer for the current scene through BillFlowTestDataDao to report its deduction or format it as
 * text; when no answer is saved, the default deduction comes from RoleManager and
 * GroupTaskManager.
 */
package com.edu.billflow.config.manager;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.edu.billflow.data.dao.BillFlowTestDataDao;
import com.edu.billflow.provider.servlet.task.TaskRemarkDto;
import com.edu.billflow.provider.servlet.task.TaskRemarkItemDto;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.pub.entity.flow.BillFlowRemarkAnswer;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RemarkHelper {

    public static BillFlowRemarkAnswer buildRemarkAnswer(RecyclerView remarkList) {

        BillFlowRemarkAnswer remarkAnswer = new BillFlowRemarkAnswer();
        List<BillFlowRemarkAnswer.BillRemark> billRemarksList = new ArrayList<>();
        // Walks the RecyclerView's currently attached child rows; each row is cast to
        // RelativeLayout and becomes one BillRemark.
        for (int i = 0; i < remarkList.getChildCount(); i++) {
            RelativeLayout checkBoxGroupLayout = (RelativeLayout) remarkList.getChildAt(i);
            BillFlowRemarkAnswer.BillRemark remarkItem = new BillFlowRemarkAnswer.BillRemark();
            List<BillFlowRemarkAnswer.RemarkItem> remarkItemList = new ArrayList<>();
            for (int j = 0; j < checkBoxGroupLayout.getChildCount(); j++) {
                // The TextView check runs first; if a row has several TextView children, the last
                // one sets the title and the remark id, taken from the view's tag as text.
                if (checkBoxGroupLayout.getChildAt(j) instanceof TextView) {
                    remarkItem.setTitle(((TextView) checkBoxGroupLayout.getChildAt(j)).getText().toString());
                    remarkItem.setRemarkId(((TextView) checkBoxGroupLayout.getChildAt(j)).getTag().toString());
                } else if (checkBoxGroupLayout.getChildAt(j) instanceof LinearLayout) {
                    // Any LinearLayout child is cast to RadioGroup, which is a LinearLayout
                    // subclass; only checked RadioButtons are read, and each one's tag must hold
                    // its TaskRemarkItemDto.
                    RadioGroup checkBoxGroup = (RadioGroup) checkBoxGroupLayout.getChildAt(j);
                    for (int k = 0; k < checkBoxGroup.getChildCount(); k++) {
                        if (checkBoxGroup.getChildAt(k) instanceof RadioButton &&
                                (((RadioButton) checkBoxGroup.getChildAt(k)).isChecked())) {
                            TaskRemarkItemDto taskRemarkItem = (TaskRemarkItemDto)checkBoxGroup.getChildAt(k).getTag();
                            BillFlowRemarkAnswer.RemarkItem remarkEntity = new BillFlowRemarkAnswer.RemarkItem();
                            remarkEntity.setCheck(true);
                            remarkEntity.setContent(taskRemarkItem.getContent());
                            remarkEntity.setItemId(taskRemarkItem.getItemId());
                            // Only a correctFlag of 1 marks the chosen option as right; any other
                            // value marks it wrong.
                            if (taskRemarkItem.getCorrectFlag() == 1) {
                                remarkEntity.setRight(true);
                            } else {
                                remarkEntity.setRight(false);
                            }
                            remarkItemList.add(remarkEntity);
                        }
                    }
                }
            }

            remarkItem.setRemarkItems(remarkItemList);
            billRemarksList.add(remarkItem);
        }
        remarkAnswer.setBillRemarks(billRemarksList);


        // 计算扣分
        BillFlowRemarkAnswer answer = calcTotalMinusScore(remarkAnswer);

        return answer;
    }

    /**
     * Uses the saved answer's total deduction when one exists and otherwise falls back to the
     * default for the given node.
     */
    public static float getMinusScore(int nodeId, String subjectId) {
        BillFlowRemarkAnswer remarkAnswer = getRemarkAnswer(subjectId);
        if (remarkAnswer != null) {
            return remarkAnswer.getTotalMinusScore();
        }
        return calcDefaultScore(nodeId);
    }

    /**
     * 获取业务备注
     */
    public static BillFlowRemarkAnswer getRemarkAnswer(String subjectId) {
        // Looks up the stored subject for the current scene and the given subjectId, with 3 passed
        // as the DAO's third argument.
        String sceneId = FlowCache.getInstance().getSendId();
        return BillFlowTestDataDao.getInstance(AppContext.getContext()).
                getBillFlowSubject(sceneId, subjectId, 3).getRemarkAnswer();
    }


    /**
     * The node id is used as a role id, and that role's minus score is charged once per remark
     * entry; a score of 2.0 with 3 remarks gives 6.0, and no remarks gives 0.
     */
    public static float calcDefaultScore(int nodeId) {
        float score = RoleManager.getRoleMinusScore(nodeId);
        List<TaskRemarkDto> taskRemarkList = GroupTaskManager.getRemarkList();
        float totalScore = 0;
        if (taskRemarkList != null && taskRemarkList.size() > 0) {
            for (int i=0; i< taskRemarkList.size(); i++) {
                totalScore += score;
            }
        }
        return totalScore;
    }

    public static String getRemarkText(String subjectId) {
        BillFlowRemarkAnswer answer = getRemarkAnswer(subjectId);

        String remarkText = "";
        // Remarks with no selected items are skipped, and item contents are joined with no
        // separator: T1 with items a and b, plus T2 with c, gives "备注: T1: ab\n          T2: c".
        if (answer != null && answer.getBillRemarks() != null && answer.getBillRemarks().size() > 0) {
            for (int i = 0; i< answer.getBillRemarks().size(); i++) {
                if (answer.getBillRemarks().get(i).getRemarkItems().size() > 0) {
                    if (StringUtils.isEmpty(remarkText)) {
                        remarkText = answer.getBillRemarks().get(i).getTitle() + ": ";
                    } else {
                        // 第二个或以上的备注信息，添加换行
                        remarkText += "\n          " + answer.getBillRemarks().get(i).getTitle() + ": ";
                    }
                    for (int j = 0; j < answer.getBillRemarks().get(i).getRemarkItems().size(); j++) {
                        remarkText += answer.getBillRemarks().get(i).getRemarkItems().get(j).getContent();
                    }
                }

            }
        }
        LogUtils.logDebugWithTag("getRemarkText", remarkText);

        // The "备注: " prefix is added only when some remark had a selection, so a missing or empty
        // answer yields "".
        if (!remarkText.equals("")) {
            remarkText = "备注: " + remarkText;
        }
        return remarkText;
    }


    /**
     * Marks each remark that has selections as right and adds role 2's minus score for each remark
     * with none, so three remarks with one empty and a score of 1.5 give a total of 1.5; the same
     * object is updated and returned.
     */
    private static BillFlowRemarkAnswer calcTotalMinusScore(BillFlowRemarkAnswer remarkAnswer) {
        // 默认扣分点
        float defaultScore = RoleManager.getRoleMinusScore(2);
        // 业务扣分列表总得分点
        float totalMinusScore = 0;
        for (int i = 0; i< remarkAnswer.getBillRemarks().size(); i++) {// 遍历备注
            if (remarkAnswer.getBillRemarks().get(i).getRemarkItems().size() > 0) {// 存在选中项，则备注正确

                remarkAnswer.getBillRemarks().get(i).setRight(true);
            } else {// 备注缺失
                totalMinusScore += defaultScore;
            }
        }
        remarkAnswer.setTotalMinusScore(totalMinusScore);

        return remarkAnswer;
    }
}
