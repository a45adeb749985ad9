/*
 * Grades answered subjects and turns them into SubjectAnswerResult objects, picking a singleton
 * AnswerProcessor from the subject type. judgeSubject writes subjectId, recordId, uScore and a
 * state code into the subject's UserAnswerEntity, creating the entity when absent. getAnswerResult
 * later reads that entity through the processor's buildResult, so grading is expected to run
 * before results are built. Both paths catch any exception, log it, show it as a long toast and
 * fall back to null or 0. The list methods apply the single-subject methods in order, summing the
 * scores or collecting the non-null results.
 */
package app.subject.answer;

import android.text.TextUtils;

import app.subject.answer.processor.BillAnswerProcessor;
import app.subject.answer.processor.BlankAnswerProcessor;
import app.subject.answer.processor.ChoiceAnswerHandler;
import app.subject.answer.processor.AnswerOnlyProcessor;
import app.subject.answer.processor.ComprehensiveAnswerProcessor;
import app.subject.answer.processor.EntryAnswerHandler;
import app.subject.answer.processor.KeywordAnswerHandler;
import app.subject.bill.judge.BillAnswerJudge;
import app.subject.view.SubjectTypeNames;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.answer.data.BaseItemAnswer;
import com.edu.libsubject.core.impl.bill.data.BillBodyData;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户答案构造器
 */
public class AnswerHandler {

    /**
     * 提供统一的答题完成后的答案构造
     *
     * @param subject 一个所有必要数据都具备的SubjectData
     * @return 单题的答案
     */
    public static SubjectAnswerResult getAnswerResult(SubjectData subject) {
        // Any exception from a processor, such as a malformed JSON answer, is logged and shown to
        // the user, and the method then returns null instead of propagating it.
        try {
            if (null == subject || null == subject.userAnswerEntity || null == subject.subjectEntity) {
                LogUtils.logErrorWithTag("AnswerHandler", "数据为空:" + subject);
                return null;
            }
            // getProcessor returns null for any type it does not route, so such subjects yield
            // null here.
            AnswerProcessor ap = getProcessor(subject);
            //不在解析范围内的题 是不支持获取答案的
            if (null != ap) {
                SubjectAnswerResult subjectAnswerResult = ap.buildResult(subject);
                // None of the shown processors pass useTime to the result constructor, so it is
                // set here afterwards.
                subjectAnswerResult.setUseTime(subject.useTime);
                LogUtils.logDebugWithTag("AnswerHandler", "获取用户答案:" + JSON.toJSONString(subjectAnswerResult));
                return subjectAnswerResult;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            ToastUtil.showLongToast("获取用户答案出现错误:" + e.getMessage());
        }
        return null;
    }

    /**
     * 构建多题的答案
     *
     * @param subjectList 多个SubjectData 这些SubjectData必须是带必要数据的
     * @return 所有的答案 除了子题答案外 一部分字段是通用的 详情见{@link SubjectAnswerResult}
     */
    public static List<SubjectAnswerResult> buildAnswers(List<SubjectData> subjectList) {
        //构造答案的最大容量与传入的题集大小一致
        List<SubjectAnswerResult> answerList = new ArrayList<>(subjectList.size());
        // A subject whose result is null is dropped, whether from missing data, an unrouted type
        // or a failure. The returned list can therefore be shorter than the input, and its indexes
        // need not line up with subjectList.
        for (SubjectData subject : subjectList) {
            SubjectAnswerResult subjectAnswerResult = getAnswerResult(subject);
            if (null != subjectAnswerResult) {
                answerList.add(subjectAnswerResult);
            }
        }
        LogUtils.logDebugWithTag("AnswerHandler", "构造答案结束:" + subjectList.size() + "道题,答案:" + JSON.toJSONString(answerList));
        return answerList;
    }

    /**
     * Expects subject and its subjectEntity to be non-null, which both callers check first. Any
     * type without a branch here returns null.
     */
    public static AnswerProcessor getProcessor(SubjectData subject) {
        SubjectEntity subjectEntity = subject.subjectEntity;
        AnswerProcessor ap = null;
        //所有的选择题归为一类
        if (subjectEntity.type <= SubjectTypeNames.SUBJECT_TYPE_JUDGEMENT) {
            ap = ChoiceAnswerHandler.getInstance();
        } else if (subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_GAP_FILLING || subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_GAP_FILLING_CHINESE) {
            ap = BlankAnswerProcessor.getInstance();
        } else if (subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_SHORT_ANSWER) {
            ap = KeywordAnswerHandler.getInstance();
        } else if (subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_TABS) {
            ap = EntryAnswerHandler.getInstance();
        } else if (subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_VOUCHER) {
            // The parsed body is cached on the subject, so later calls, including the bill
            // processor's judge, reuse it instead of parsing again.
            if (subject.bodyData == null) {
                subject.bodyData = JSON.parseObject(subjectEntity.body, BillBodyData.class);
            }
            // Only the first sub-subject's exerType picks the processor for the whole voucher. An
            // exerType of 2 routes to BillAnswerJudge; any other value, or an empty or null list,
            // routes to BillAnswerProcessor.
            if (((BillBodyData) subject.bodyData).getSubSubjectList() != null
                    && ((BillBodyData) subject.bodyData).getSubSubjectList().size() > 0
                    && ((BillBodyData) subject.bodyData).getSubSubjectList().get(0).getExerType() == 2) {
                ap = BillAnswerJudge.getInstance();
            } else {
                ap = BillAnswerProcessor.getInstance();
            }
        } else if (subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_COMPLEX) {
            ap = ComprehensiveAnswerProcessor.getInstance();
        } else if (subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_CALCULATION) {
            ap = AnswerOnlyProcessor.getInstance();
        }
        return ap;
    }

    /**
     * 只要存在答案内容都返回false 否则true
     * @param ita 子题答案数据
     * @return 是否为空
     */
    public static boolean isAnswerEmpty(BaseItemAnswer ita) {
        // A null item and a null or empty answer text both count as empty.
        return null == ita || TextUtils.isEmpty(ita.getAnswer());
    }

    /**
     * 判断是否全部为空
     *
     * @param ias 子题答案集合
     * @return 全部为空返回 true 否则false
     */
    public static boolean isAllEmpty(List<? extends BaseItemAnswer> ias) {
        // A null or empty list counts as all empty and returns true.
        if (null != ias && ias.size() > 0) {
            for (BaseItemAnswer ita : ias) {
                if (!isAnswerEmpty(ita)) {
                    return false;
                }
            }
        }
        return true;
    }

    //判分，并把判分状态写入用户答案
    public static float judgeSubject(SubjectData subject) {
        try {
            if (null == subject || null == subject.subjectEntity) {
                LogUtils.logErrorWithTag("AnswerHandler", "judge有必要数据为空:" + subject);
                return 0;
            }
            //没有用户答案的题直接判错（类型7、8、9除外）
            if ((null == subject.userAnswerEntity || TextUtils.isEmpty(subject.userAnswerEntity.uAnswer))
                    && (subject.subjectEntity.type != SubjectTypeNames.SUBJECT_TYPE_TABS && subject.subjectEntity.type != SubjectTypeNames.SUBJECT_TYPE_VOUCHER && subject.subjectEntity.type != SubjectTypeNames.SUBJECT_TYPE_COMPLEX) ) {
                if (null == subject.userAnswerEntity) {
                    subject.userAnswerEntity = new UserAnswerEntity();
                }
                //答案或者用户答案为空
                LogUtils.logErrorWithTag("AnswerHandler", "judge答案或者用户答案为空:" + subject);
                //把与必要关键字对应的数据结构补充
                subject.userAnswerEntity.subjectId = subject.subjectEntity.serverId;
                subject.userAnswerEntity.recordId = subject.recordId;
                // A missing answer gets state 3 and score 0, the same state a wrong answer gets
                // below.
                subject.userAnswerEntity.state = 3;
                return 0;
            }
            //这些题不经过答案处理类判分，只按答案长度设定状态
            if ((subject.subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_SHORT_ANSWER && 1 == subject.subjectEntity.scoreRule) || subject.subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_CALCULATION) {
                if (null == subject.userAnswerEntity) {
                    subject.userAnswerEntity = new UserAnswerEntity();
                }
                //把与必要关键字对应的数据结构补充
                subject.userAnswerEntity.subjectId = subject.subjectEntity.serverId;
                subject.userAnswerEntity.recordId = subject.recordId;
                // An answer longer than two characters gets state 4, otherwise 3; for example
                // "abc" gives 4 and "ab" gives 3. The score returned on this path is always 0.
                subject.userAnswerEntity.state = subject.userAnswerEntity.uAnswer.length() > 2 ? 4 : 3;
                return 0;
            }
            AnswerProcessor ap = getProcessor(subject);
            if (null != ap) {
                // The comprehensive processor writes the aggregated child state into
                // userAnswerEntity, so the entity must exist before judge runs.
                if (subject.subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_COMPLEX && null == subject.userAnswerEntity) {
                    subject.userAnswerEntity = new UserAnswerEntity();
                }
                float score = ap.judge(subject);
                // Some processors, such as the bill processor, create the entity themselves; this
                // covers any that do not.
                if (null == subject.userAnswerEntity) {
                    subject.userAnswerEntity = new UserAnswerEntity();
                }
                //把与必要关键字对应的数据结构补充
                subject.userAnswerEntity.subjectId = subject.subjectEntity.serverId;
                subject.userAnswerEntity.recordId = subject.recordId;
                subject.userAnswerEntity.uScore = score;
                // For a comprehensive subject the processor has already set state to the highest
                // child state, and a 4 is kept so the score alone does not decide the state.
                // Otherwise full marks give 2 and anything less gives 3; for example, 8 against a
                // full score of 10 gives 3.
                if (subject.subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_COMPLEX && 4 == subject.userAnswerEntity.state) {
                    subject.userAnswerEntity.state = 4;
                } else {
                    subject.userAnswerEntity.state = (score >= subject.subjectEntity.score) ? 2 : 3;
                }
                LogUtils.logDebugWithTag("AnswerHandler", "开始判分:" + subject + ",==得分:" + score);
                return score;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            ToastUtil.showLongToast("判分出现错误:" + e.getMessage());
        }
        return 0;
    }

    /**
     * Sums judgeSubject over the subjects in order, and each call also fills in that subject's
     * entity. A null element contributes 0.
     */
    public static float judgeSubjects(List<SubjectData> subjects) {
        float totalScore = 0;
        for (SubjectData data : subjects) {
            totalScore += judgeSubject(data);
        }
        LogUtils.logDebugWithTag("AnswerHandler", "判分结束:" + subjects.size() + "道题,==总得分:" + totalScore);
        return totalScore;
    }
}
