/*
 * Grades a composite subject by running AnswerHandler.judgeSubject on each child subject and
 * summing their scores. buildResult collects each child's result under the parent's result. The
 * parent's state becomes the highest state any child reached, which AnswerHandler keeps when it is
 * 4. bodyData must already hold a ComprehensiveBodyData, since nothing here parses it from the
 * body.
 */
package app.subject.answer.processor;

import app.subject.answer.AnswerHandler;
import app.subject.answer.AnswerProcessor;

import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.libsubject.core.impl.comprehensive.data.ComprehensiveBodyData;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合题判题逻辑
 */

public class ComprehensiveAnswerProcessor implements AnswerProcessor {

    private static volatile ComprehensiveAnswerProcessor instance = null;

    private ComprehensiveAnswerProcessor() {

    }

    public static ComprehensiveAnswerProcessor getInstance() {
        if (instance == null) {
            synchronized (ComprehensiveAnswerProcessor.class) {
                if (instance == null) {
                    instance = new ComprehensiveAnswerProcessor();
                }
            }
        }
        return instance;
    }

    @Override
    public float judge(SubjectData subjectData) {
        ComprehensiveBodyData bodyData = (ComprehensiveBodyData) subjectData.bodyData;
        float totalScore = 0;
        int state = 0;
        for (SubjectData data : bodyData.getSubSubjectList()) {
            // Each child is graded through the handler, so children of any routed type are
            // covered, including nested composite ones, and each child's entity is filled in.
            float score = AnswerHandler.judgeSubject(data);
            if (data.userAnswerEntity != null && data.userAnswerEntity.state > state) {
                state = data.userAnswerEntity.state;
            }
            totalScore += score;
        }
        // The parent entity must already exist; AnswerHandler.judgeSubject creates it before
        // calling judge.
        subjectData.userAnswerEntity.state = state;
        return totalScore;
    }

    @Override
    public SubjectAnswerResult buildResult(SubjectData subjectData) {
        ComprehensiveBodyData bodyData = (ComprehensiveBodyData) subjectData.bodyData;
        List<SubjectAnswerResult> list = new ArrayList<>();
        for (SubjectData data : bodyData.getSubSubjectList()) {
            // A child whose result cannot be built adds null to the list instead of being skipped.
            SubjectAnswerResult answerResult = AnswerHandler.getAnswerResult(data);
            list.add(answerResult);
        }
        int state = 2 == subjectData.userAnswerEntity.state ?
                1 : (3 == subjectData.userAnswerEntity.state ?
                0 : 2);
        // The parent carries no answer text of its own; the child results hold the answers.
        SubjectAnswerResult subjectAnswerResult = new SubjectAnswerResult(subjectData.subjectEntity.serverId,
                subjectData.subjectEntity.type, null, subjectData.userAnswerEntity.uScore,
                state, subjectData.subjectEntity.score);
        subjectAnswerResult.setChildSubmitAnswer(list);
        return subjectAnswerResult;
    }
}
