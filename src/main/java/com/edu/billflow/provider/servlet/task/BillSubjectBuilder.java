/*
 * Turns each FlowTable of a task into one or two TaskCommonSubjectData items, each with a
 * JSON-serialized NewBillBodyData as its body. buildSubjects looks up the template name and id
 * through BillTemplateDao, then calls buildBillSubject in student mode, and for templates "0003"
 * and "0004" a second time in teacher mode. For each element, maskAnswer picks the blank text. The
 * student pass over elements 00030006 and 00040006 stores a randomly perturbed amount in
 * lastMaskedValue, and the teacher pass then reuses it, so for the same table the student call
 * must come before the teacher call. Because the instance is a singleton, every caller shares that
 * field.
 */
package com.edu.billflow.provider.servlet.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.common.rich.RichTextData;
import com.edu.billflow.data.dao.BillTemplateDao;
import com.edu.billflow.data.template.BillTemplateData;
import com.edu.billflow.util.BlankTextFormatter;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将任务列表中的每个填单转换为对应的题目，
 * 同时区分学生模式和老师模式
 */
public class BillSubjectBuilder {

    /**
     * Created lazily in getInstance, without synchronization.
     */
    private static BillSubjectBuilder instance;
    /**
     * Written during the student pass and read during the teacher pass of the same table;
     * buildSubjects resets it to an empty string before each table.
     */
    public String lastMaskedValue;
    /**
     * Mode codes passed to buildBillSubject and stored in the subject's remark; maskAnswer
     * compares the mode against them with equals.
     */
    private static String studentMode="1";
    private static String teacherMode="2";

    /**
     * Fills the fields every subject shares: empty question and analysis texts, score 20, score
     * type 1, the template id as flag, and the template's numeric DAO id as subject type.
     */
    private TaskCommonSubjectData buildBaseSubject(FlowTable flowTable,int billId){

        TaskCommonSubjectData subjectData=new TaskCommonSubjectData();
        RichTextData question=new RichTextData();
        question.setText("");
        RichTextData analysis=new RichTextData();
        analysis.setText("");
        subjectData.setQuestion(question);
        subjectData.setAnalysis(analysis);
        subjectData.setScore(20);
        subjectData.setScoreType(1);
        subjectData.setFlag(flowTable.getTableTemplateId());
        subjectData.setSubjectType(billId);

        return  subjectData;
    }

    public static BillSubjectBuilder getInstance() {
        if (instance == null) {
            instance = new BillSubjectBuilder();
        }
        return instance;
    }


    /**
     * Builds one subject for a table in the given mode. Each element's masked value and role id
     * are joined with the "<<<" separator. For example, values "A" and "B" with roles 1 and 2 give
     * blanks "A<<<B" and roles "1<<<2"; an empty element list leaves both as empty strings. The
     * context parameter is not read here.
     */
    private TaskCommonSubjectData buildBillSubject(FlowTable flowTable,String taskFlowId,String billType,int billId,String mode,Context context){

        //公共部分
        TaskCommonSubjectData subjectData=buildBaseSubject(flowTable,billId);
        subjectData.setFlag(flowTable.getTableTemplateId());
        subjectData.setBillType(flowTable.getType());
        subjectData.setTaskFlowId(taskFlowId);
        subjectData.setBillId(flowTable.getTableTemplateId());
        subjectData.setLabel(billType);
        subjectData.setRemark(mode);//将模式保存在备注中

        //填单部分
        NewBillBodyData newBillBodyData=new NewBillBodyData();
        String blansList="";
        String roleList="";
        // size() is called on this list directly, so the table must have an element list set.
        List<FlowElem> flowElemList=flowTable.getElemList();
        newBillBodyData.setBillId(flowTable.getTableTemplateId());
        newBillBodyData.setTemplateId(String.valueOf(billId));
        newBillBodyData.setLabel(billType);
        //组织每个填空的信息
        StringBuilder stringBuilderBlanks = new StringBuilder();
        StringBuilder stringBuilderRoles = new StringBuilder();

        if(flowElemList.size()>0) {
            for (FlowElem elem : flowElemList) {
                String tmpValue = maskAnswer(elem,mode);
                // Every entry gets the separator in front, so the first three characters are cut
                // off after the loop.
                stringBuilderBlanks.append("<<<" + tmpValue);
                stringBuilderRoles.append("<<<" + elem.getRoleId());
            }
            // substring(3) drops the leading "<<<"; for example, "<<<A<<<B" becomes "A<<<B".
            blansList = stringBuilderBlanks.substring(3);
            roleList = stringBuilderRoles.substring(3);
        }

        newBillBodyData.setBlanks(blansList);
        newBillBodyData.setRoles(roleList);
        // The bill body is carried as a fastjson string inside the subject, not as a nested
        // object.
        subjectData.setBody(JSON.toJSONString(newBillBodyData));
        return subjectData;
    }

    /**
     * Parses the score and shifts it by a random whole number from 1 to 20. An even offset is
     * subtracted only when the score is larger than it and is otherwise added; an odd offset is
     * always added. The result therefore stays positive for non-negative input. For example, 100
     * with offset 6 gives 94, 3 with offset 6 gives 9, and 100 with offset 7 gives 107.
     * Unparseable input, including null, returns 0.
     */
    private float perturbScore(String score) {
        float resultScore=0;
        try {
            float originalScore=Float.parseFloat(score);
            int movePer=(int)(Math.random()*20.0+1.0);//扰动范围为1-20
            if(movePer%2==0){

                if(originalScore>movePer)
                {
                    originalScore=originalScore-movePer;//减
                }else{
                    originalScore=originalScore+movePer;//加
                }
            }else {

                originalScore=originalScore+movePer;//加
            }
            resultScore=originalScore;
        }catch(Exception e){
            //解析失败时返回0
        }
        return resultScore;

    }

    /**
     * Picks the text written into one blank. Only scoreArea values 0 and 1 are handled; any other
     * value returns null, which the caller appends as the text "null". Within each area, the
     * branch is chosen by mode and element id. Elements 00030006 and 00040006 produce or consume
     * the perturbed amount, and 00030005 and 00040005 consume it after
     * BlankTextFormatter.convertAmount. The whole student pass ends before the teacher pass
     * starts, so element order within a table does not matter.
     */
    private String maskAnswer(FlowElem elem,String mode){

        String maskedValue=null;
        if(elem.getScoreArea()==0)//非计分域
        {
            if((mode.equals(studentMode) && elem.getTableElemId().equals("00030006"))|| (mode.equals(studentMode) && elem.getTableElemId().equals("00040006")) ) //学生模式返回原答案，并记录扰动后的分值供老师模式使用
            {
                maskedValue=elem.getAnswer();
                lastMaskedValue=BlankTextFormatter.formatAmount(String.valueOf(perturbScore(elem.getAnswer())));
                LogUtils.logDebugWithTag("FlowChangeService",lastMaskedValue);

            }else if((mode.equals(studentMode) && elem.getTableElemId().equals("00030005")) || (mode.equals(studentMode) && elem.getTableElemId().equals("00040005"))){
                maskedValue=elem.getAnswer();

            }else  if( (mode.equals(teacherMode) && elem.getTableElemId().equals("00030006")) || (mode.equals(teacherMode) && elem.getTableElemId().equals("00040006"))){ //老师模式使用扰动后的分值
                // In the non-scoring area every teacher-mode value gets a "***" prefix. If the
                // student pass found no 0006 element, lastMaskedValue is still "" and the blank is
                // just "***".
                maskedValue="***"+lastMaskedValue;


            }else if((mode.equals(teacherMode) && elem.getTableElemId().equals("00030005")) || (mode.equals(teacherMode) && elem.getTableElemId().equals("00040005"))){ //老师模式使用由扰动分值换算的值
                maskedValue="***"+BlankTextFormatter.convertAmount(lastMaskedValue);

            }else {
                // Other non-scoring elements, in either mode, keep their answer behind the "***"
                // prefix.
                maskedValue="***"+elem.getAnswer();
            }

        }else if(elem.getScoreArea()==1)//计分域
        {
            // An empty or null answer becomes the literal string "null". This write changes the
            // FlowElem itself, so the teacher pass and any later reader see "null" as well.
            if(com.blankj.utilcode.util.StringUtils.isEmpty(elem.getAnswer())){
                elem.setAnswer("null");
            }

                if ((mode.equals(studentMode) && elem.getTableElemId().equals("00030006")) || (mode.equals(studentMode) && elem.getTableElemId().equals("00040006"))) { //学生模式返回原答案，并记录扰动后的分值供老师模式使用
                    maskedValue = elem.getAnswer();
                    // If the answer is "null", parsing fails and the amount starts from 0.0 before
                    // formatting.
                    lastMaskedValue = BlankTextFormatter.formatAmount(String.valueOf(perturbScore(elem.getAnswer())));

                } else if ((mode.equals(teacherMode) && elem.getTableElemId().equals("00030006")) || (mode.equals(teacherMode) && elem.getTableElemId().equals("00040006"))) { //老师模式使用扰动后的分值
                    // In the scoring area, teacher-mode values carry no "***" prefix.
                    maskedValue = lastMaskedValue;

                } else if ((mode.equals(teacherMode) && elem.getTableElemId().equals("00030005")) || (mode.equals(teacherMode) && elem.getTableElemId().equals("00040005"))) { //老师模式使用由扰动分值换算的值
                    maskedValue = BlankTextFormatter.convertAmount(lastMaskedValue);

                } else {
                    // Covers student-mode 0005 elements and every other element in either mode:
                    // the answer passes through unchanged.
                    maskedValue = elem.getAnswer();
                }


        }

        return  maskedValue;
    }


    /**
     * 整个任务列表构建题目
     *
     * @return 生成的题目列表
     */
    public List<TaskCommonSubjectData> buildSubjects(List<FlowTable> feildinfoList, String taskFlowId, Context context) {

        List<TaskCommonSubjectData> subjectList = new ArrayList<>();
        // A null or empty input yields an empty list, never null.
        if (feildinfoList == null || feildinfoList.size() == 0) {
            return subjectList;
        }
        for (int i = 0; i < feildinfoList.size(); i++) {
            lastMaskedValue="";//初始化最后遮盖分值为空
            // The lookup result is dereferenced without a null check, so a missing template would
            // stop the loop with an exception.
            BillTemplateData mBillTemplateData = BillTemplateDao.getInstance(context).getBillTemplateNameByFlag(feildinfoList.get(i).getTableTemplateId());
            String billType = mBillTemplateData.getName();
            int billId = mBillTemplateData.getId();
            LogUtils.logDebug("billName: " + billType + "---billId: " + billId);
            TaskCommonSubjectData item = buildBillSubject(feildinfoList.get(i),taskFlowId,billType,billId,studentMode,context);//生成学生模式下的交卷项
            if (item != null) {
                subjectList.add(item);
            }

               // For templates "0003" and "0004" the teacher subject comes right after the student
               // one. For example, tables 0001 and 0003 give three subjects: 0001 student, 0003
               // student, 0003 teacher.
               if ((feildinfoList.get(i).getTableTemplateId().equals("0003")) ||  (feildinfoList.get(i).getTableTemplateId().equals("0004"))){
               item = buildBillSubject(feildinfoList.get(i),taskFlowId,billType,billId,teacherMode,context);//模板0003和0004额外生成老师模式交卷项
             if (item != null) {
                subjectList.add(item);
                  }
              }
            }


        return subjectList;
    }

}
