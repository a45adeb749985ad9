/*
 * Maps the integer subject type codes stored on subject entities to Chinese display names through
 * a switch over the constants below.
 */
package app.subject.view;

public class SubjectTypeNames {
    public static final int SUBJECT_TYPE_SELECTION = 1;        //单选
    public static final int SUBJECT_TYPE_MULTIPLE = 2;        //多选
    public static final int SUBJECT_TYPE_JUDGEMENT = 3;        //判断
    public static final int SUBJECT_TYPE_GAP_FILLING = 4;    // 填空
    public static final int SUBJECT_TYPE_SHORT_ANSWER = 5;        //简答
    public static final int SUBJECT_TYPE_CALCULATION = 6;    //计算
    /**
     * 7 and 8 are the only types that BaseSubjectView lets switch tabs through nextOption and
     * prevOption; 7 also makes it skip inflating its shared layout.
     */
    public static final int SUBJECT_TYPE_COMPLEX = 7;        //综合
    public static final int SUBJECT_TYPE_TABS = 8;            //会计分录
    public static final int SUBJECT_TYPE_VOUCHER = 9;    //凭证表格
    /**
     * Has no label of its own: getTypeName gives it the same label as 4.
     */
    public static final int SUBJECT_TYPE_GAP_FILLING_CHINESE = 10;


    /**
     * Codes 4 and 10 share one label. -1 returns 全部 (all), and any other code not listed returns
     * 未知 (unknown), so the method never returns null.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case SUBJECT_TYPE_SELECTION:
                return SubjectTypeView.SELECTION;
            case SUBJECT_TYPE_MULTIPLE:
                return SubjectTypeView.MULTIPLE;
            case SUBJECT_TYPE_JUDGEMENT:
                return SubjectTypeView.JUDGEMENT;
            case SUBJECT_TYPE_GAP_FILLING:
            case SUBJECT_TYPE_GAP_FILLING_CHINESE:
                return SubjectTypeView.GAP_FILLING;
            case SUBJECT_TYPE_SHORT_ANSWER:
                return SubjectTypeView.SHORT_ANSWER;
            case SUBJECT_TYPE_CALCULATION:
                return SubjectTypeView.CALCULATION;
            case SUBJECT_TYPE_COMPLEX:
                return SubjectTypeView.COMPREHENSIVE_QUESTION;
            case SUBJECT_TYPE_TABS:
                return SubjectTypeView.ACCOUNT;
            case SUBJECT_TYPE_VOUCHER:
                return SubjectTypeView.VOUCHER;
            case -1:
                return "全部";
        }
        return "未知";
    }

    public static class SubjectTypeView {

        public static final String SELECTION = "单选题";
        public static final String MULTIPLE = "多选题";
        public static final String JUDGEMENT = "判断题";
        public static final String GAP_FILLING = "填空题";
        public static final String CALCULATION = "计算题";
        public static final String SHORT_ANSWER = "简答题";
        public static final String COMPREHENSIVE_QUESTION = "综合题";
        public static final String VOUCHER = "凭证表格";
        public static final String ACCOUNT = "会计分录";

    }
}
