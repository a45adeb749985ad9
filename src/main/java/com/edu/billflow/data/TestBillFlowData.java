/*
 * Holds one bill-flow question during a test: the subject data with its parsed bill body, the
 * template it is drawn on, and the user's answer. loadTemplate binds a template and fills it from
 * the subject's bill: blank strings are merged into the template's blank elements, then sign and
 * stroke elements parsed by BillTemplateDao are appended to the same element list. The user answer
 * is read during that merge, so setUAnswer or setUAnswerData must come before loadTemplate for
 * saved answers to appear; getUAnswer serializes the answer back to JSON.
 */
package com.edu.billflow.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.data.base.CommonSubjectData;
import com.edu.billflow.data.body.BillFlowBodyData;
import com.edu.billflow.data.dao.BillTemplateDao;
import com.edu.billflow.data.db.UserAnswerData;
import com.edu.billflow.data.template.BillFlowTemplateData;
import com.edu.billflow.helper.BlankHandler;
import com.edu.billflow.view.bill.element.info.BaseElementInfo;
import com.edu.billflow.view.bill.element.info.SignInfo;
import com.edu.billflow.view.bill.element.info.StrokeInfo;
import com.edu.billflow.view.element.info.FlowBlankInfo;
import com.edu.framework.data.BaseData;
import com.edu.framework.netty.pub.entity.flow.BillFlowAnswerData;
import com.edu.framework.netty.pub.entity.flow.BillFlowRemarkAnswer;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TestBillFlowData extends BaseData{

    private SubjectBillFlowData subjectData; // 题目结果数据
    private BillFlowTemplateData template;   // 题目模板数据
    protected UserAnswerData userAnswer;         // 该题目的答案
    protected BillFlowAnswerData answerData;     // 用户答案数据
    private BillFlowRemarkAnswer remarkAnswer;   // 用户旁注数据

    protected int subjectId;            // 题目id
    protected String subjectIndex;      // 题目序号
    protected String flag;              // 题目标记
    protected float uScore;             // 得分
    private boolean showStrokes;        // 是否显示手写笔迹

    // 考试状态数据
    protected int testMode;             // 考试模式
    protected int state;                // 答题状态

    private String taskSendId;
    private String billId;

    /**
     * Returns false only when the blank count differs from the template's; an empty blanks string,
     * and any exception while filling, still yield true.
     */
    private boolean loadBlanks(Context context, BillFlowBodyData data) {
        if (!TextUtils.isEmpty(data.getBlanks())) {
            // String.split drops trailing empty parts, so "a<<<b<<<" gives two entries, not three,
            // and is checked against the template as two blanks.
            String[] blanks = data.getBlanks().split("<<<");
            List<FlowBlankInfo> blanksList = new ArrayList<>();
            // Every element present at this point must be a FlowBlankInfo or the cast throws;
            // signs and strokes are appended to the same list only after this method runs.
            for (BaseElementInfo info : template.getElementDatas()) {
                blanksList.add((FlowBlankInfo) info);
            }
            // A mismatch shows a toast with both counts and makes loadTemplate fail before signs
            // and strokes are added.
            if (blanks.length != blanksList.size()) {
                ToastUtil.showShortToastWithContext(context, id + ",subjectId:" + subjectId + ",blanks数据与模板不匹配,模板：" + blanksList.size() + ",实际：" + blanks.length);
                return false;
            }
            // blanks数据加载
            try {
                for (int i = 0; i < blanks.length; i++) {
                    // A "***" prefix marks a preset answer: "***100" becomes answer "100" in a
                    // locked blank.
                    if (blanks[i].startsWith("***")) {
                        // 有答案，不可编辑
                        String answer = blanks[i].substring(3, blanks[i].length());
                        // The user's own answer reaches a locked blank only when BlankHandler
                        // reports the blank's flag as special and a user entry exists at this
                        // index.
                        blanksList.get(i).setEditable(false);
                        blanksList.get(i).setAnswer(answer);
                        // 特殊答案填空
                        if (BlankHandler.isSpecialBlankFlag(blanksList.get(i).getFlag()) && getUAnswerData() != null && getUAnswerData().getBlanks() != null && getUAnswerData().getBlanks().get(i) != null) {
                            blanksList.get(i).setuAnswer(getUAnswerData().getBlanks().get(i).getAnswer());
                        }
                        } else {
                            // 没有答案，可编辑
                            blanksList.get(i).setEditable(true);
                            // The "&&&" marker is stripped before the checks below, so "&&&null"
                            // still ends as an empty answer, with the initial background colour
                            // flagged.
                            if (blanks[i].startsWith("&&&")) {
                                blanks[i] = blanks[i].substring(3, blanks[i].length());
                                blanksList.get(i).setShowInitBgColor(true);
                            }
                            // The literal text "null" is turned into an empty answer.
                            if (blanks[i].equals("null")) {
                                blanksList.get(i).setAnswer("");
                            }else if (blanks[i].contains("@@@")) {
                                String[] wAnswer = blanks[i].split("@@@");
                                // Exactly two parts are required: "12@@@15" sets answer "12" and
                                // wAnswer "15", while "12@@@" splits to one part because the
                                // trailing empty part is dropped, so it is only logged and the
                                // answer stays unset.
                                if (wAnswer.length == 2) {
                                    blanksList.get(i).setAnswer(wAnswer[0]);
                                    blanksList.get(i).setwAnswer(wAnswer[1]);
                                } else {
                                    LogUtils.logError("该空格式有误：" + blanks[i] + "," + data.getBlanks());
                                }
                            } else {
                                blanksList.get(i).setAnswer(blanks[i]);
                            }
                            // get(i) throws if the user's blank list is shorter than the
                            // template's; the catch below then ends the loop, leaving later blanks
                            // unfilled.
                            if (getUAnswerData() != null && getUAnswerData().getBlanks() != null && getUAnswerData().getBlanks().get(i) != null) {
                                blanksList.get(i).setShowBorder(getUAnswerData().getBlanks().get(i).isBorder());
                                // A missing or literal "null" user answer is shown as empty, and
                                // the border flag is copied from the user entry.
                                if (getUAnswerData().getBlanks().get(i).getAnswer() == null || getUAnswerData().getBlanks().get(i).getAnswer().equals("null")) {
                                    blanksList.get(i).setuAnswer("");
                                } else {
                                    blanksList.get(i).setuAnswer(getUAnswerData().getBlanks().get(i).getAnswer());
                                }
                            }
                        }
                    }
                }catch (Exception e) {
                // Failures are logged with the raw blanks string and swallowed; blanks filled
                // before the failure keep their values.
                e.printStackTrace();
                LogUtils.logDebug("加载单据空出现问题：" + e.getMessage() + "\n" + data.getBlanks());
            }
        }else {
            // 不加载blanks数据
            return true;
        }
        return true;
    }

    private void loadSigns(Context context, BillFlowBodyData data) {
        String signData = data.getSigns();
        // Parsing of the signs string is left to BillTemplateDao; a null result adds nothing, and
        // returned signs are appended to the list given by the template's getElementDatas.
        List<SignInfo> signInfos = BillTemplateDao.getInstance(context).loadSigns(signData);
        if (signInfos != null) {
            template.getElementDatas().addAll(signInfos);
        }
    }

    private void loadStrokes(Context context, BillFlowBodyData data) {
        String strokeData = data.getStrokes();
        // Strokes follow the same path as signs and land after them in the element list.
        List<StrokeInfo> strokeInfos = BillTemplateDao.getInstance(context).loadStrokes(strokeData);
        if (strokeInfos != null) {
            template.getElementDatas().addAll(strokeInfos);
        }
    }

    public String getBillId() {
        return billId;
    }

    public String getFlag() {
        return flag;
    }

    public BillFlowRemarkAnswer getRemarkAnswer() {
        return remarkAnswer;
    }

    public int getState() {
        return state;
    }

    public SubjectBillFlowData getSubjectData() {
        return subjectData;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectIndex() {
        return subjectIndex;
    }

    public String getTaskSendId() {
        return taskSendId;
    }

    public BillFlowTemplateData getTemplate() {
        return template;
    }

    public int getTestMode() {
        return testMode;
    }

    public String getUAnswer() {
        // Each call builds a fresh UserAnswerData holding the JSON of answerData and replaces the
        // userAnswer field, so toString shows the result of the last call.
        userAnswer = new UserAnswerData();
        userAnswer.setUanswer(JSON.toJSONString(answerData));
        return userAnswer.toString();
    }

    public BillFlowAnswerData getUAnswerData() {
        return answerData;
    }

    public float getuScore() {
        return uScore;
    }

    public boolean isShowStrokes() {
        return showStrokes;
    }

    // 加载题目模板数据
    public boolean loadTemplate(BillFlowTemplateData template, Context context, int testMode) {
        // The template is stored before the checks, so it stays set even when this method returns
        // false.
        setTemplate(template);
        if (subjectData == null) {
            ToastUtil.showShortToastWithContext(context, id + ",subjectId:" + subjectId + ",题目数据为空");
            return false;
        }
        // 处理模板数据
        if (template != null) {
            // getBill is filled only by makeBody or setBill on SubjectBillFlowData; if neither
            // ran, loadBlanks receives null and throws when it reads the blanks.
            BillFlowBodyData billData = subjectData.getBill();
            if (!loadBlanks(context, billData)) {
                return false;
            }
            // 加载签字印章数据
            loadSigns(context, billData);
            // 加载笔迹数据
            loadStrokes(context, billData);
        } else {
            ToastUtil.showShortToastWithContext(context, id + ",subjectId:" + subjectId + ",模板数据为空");
            return false;
        }
        return true;
    }

    public void parseUAnswerData(UserAnswerData userAnswer) {
        if (userAnswer != null) {
            // A null wrapper leaves answerData unchanged rather than clearing it.
            answerData = JSON.parseObject(userAnswer.getUanswer(), BillFlowAnswerData.class);
        }

    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setRemarkAnswer(BillFlowRemarkAnswer remarkAnswer) {
        this.remarkAnswer = remarkAnswer;
    }

    public void setShowStrokes(boolean showStrokes) {
        this.showStrokes = showStrokes;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubjectData(CommonSubjectData subjectData) {
        // Any CommonSubjectData other than SubjectBillFlowData throws ClassCastException here;
        // null is accepted.
        this.subjectData = (SubjectBillFlowData) subjectData;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectIndex(String subjectIndex) {
        this.subjectIndex = subjectIndex;
    }

    public void setTaskSendId(String taskSendId) {
        this.taskSendId = taskSendId;
    }

    public void setTemplate(BillFlowTemplateData template) {
        this.template = template;
    }

    public void setTestMode(int testMode) {
        this.testMode = testMode;
    }

    public void setUAnswer(String uAnswer) {
        userAnswer = new UserAnswerData();
        // Replaces both the userAnswer wrapper and answerData from one JSON string.
        userAnswer.setUanswer(uAnswer);
        parseUAnswerData(userAnswer);
    }

    public void setUAnswerData(BillFlowAnswerData answerData) {
        this.answerData = answerData;
    }

    public void setuScore(float uScore) {
        this.uScore = uScore;
    }

    @Override
    public String toString() {
        // userAnswer exists only after getUAnswer or setUAnswer has created it; before that it
        // prints as null.
        return String.format("subjectData:%s,template:%s,uAnswer:%s,score:%s", subjectData, template, userAnswer, uScore);
    }
}
