/*
 * Scores a choice question by comparing the user's answer string with the reference answer, and
 * packs the result fields through buildResult. Type 2 answers are comma-separated option sets,
 * scored with partial credit under score rule 4 or as an all-or-nothing set match otherwise. Every
 * other type needs the exact same string.
 */
package app.subject.answer.processor;

import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;

import app.subject.answer.AnswerProcessor;

import java.util.Arrays;
import java.util.List;

public class ChoiceAnswerHandler implements AnswerProcessor {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ChoiceAnswerHandler instance;
    private ChoiceAnswerHandler() { }

    @Override
    public float judge(SubjectData subjectData) {
        String uAnswer = subjectData.userAnswerEntity.uAnswer;
        String answer = subjectData.subjectEntity.answer;
        float score = 0;
        // 类型 2 为多选题，其余按整体答案比对
        if (subjectData.subjectEntity.type != 2) {
            if (uAnswer.equals(answer)) {
                score = subjectData.subjectEntity.score;
            }
        } else {
            // Both answers are split on commas, so the set comparisons below ignore option order,
            // e.g. user "B,A" against key "A,B".
            List<String> uList = Arrays.asList(uAnswer.split(","));
            List<String> list = Arrays.asList(answer.split(","));
            if (4 == subjectData.subjectEntity.scoreRule) {
                if (list.size() == 1) {
                    if (subjectData.userAnswerEntity.uAnswer.equals(subjectData.subjectEntity.answer)) {
                        score = subjectData.subjectEntity.score;
                    }
                } else if (list.size()==3) {
                    if (uList == null || uList.size() == 0) {
                        return 0;
                    }
                    if (uList.size() > list.size()) {
                        return 0;
                    } else {
                        for (String t : uList) {
                            if (list.contains(t)) {
                                if(uList.size()==3){
                                    score=subjectData.subjectEntity.score;
                                }else{
                                    score += subjectData.subjectEntity.score / 4.0F;
                                }
                            } else {
                                return 0;
                            }
                        }
                    }
                }else {
                    if (uList == null || uList.size() == 0) {
                        return 0;
                    }
                    if (uList.size() > list.size()) {
                        return 0;
                    } else {
                        for (String t : uList) {
                            if (list.contains(t)) {
                                score += subjectData.subjectEntity.score / (list.size());
                            } else {
                                return 0;
                            }
                        }
                    }
                }
            } else if (uList.size() != list.size()) {
                return 0;
            } else {
                for (String t : uList) {
                    if (!list.contains(t)) {
                        return 0;
                    }
                }
                score = subjectData.subjectEntity.score;
            }
        }
        return score;
    }

    @Override
    public SubjectAnswerResult buildResult(SubjectData subjectData) {
        // State 2 maps to result 1, state 3 to 0, and any other state to 2.
        int result = 0;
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

    public static ChoiceAnswerHandler getInstance() {
        if (instance == null) {
            synchronized (ChoiceAnswerHandler.class) {
                if (instance == null) {
                    instance = new ChoiceAnswerHandler();
                }
            }
        }
        return instance;
    }
}
