/*
 * A lazily created singleton that turns a question's stored user answer into a SubjectAnswerResult
 * without scoring it.
 */
package app.subject.answer.processor;

import app.subject.answer.AnswerProcessor;

import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;

/**
 * 只构造答案、不判分的题目处理
 */
public class AnswerOnlyProcessor implements AnswerProcessor {

    /**
     * Serves type 6. AnswerHandler.judgeSubject sets that type's state from answer length and
     * never calls judge, which always returns 0.
     */
    private static volatile AnswerOnlyProcessor instance = null;

    /**
     * The private constructor leaves getInstance as the only way to get an instance.
     */
    private AnswerOnlyProcessor() {

    }

    public static AnswerOnlyProcessor getInstance() {
        // Double-checked locking: the check inside the lock stops two threads that both saw null
        // from each creating an instance, and the volatile field lets other threads see the
        // finished object.
        if (instance == null) {
            synchronized (AnswerOnlyProcessor.class) {
                if (instance == null) {
                    instance = new AnswerOnlyProcessor();
                }
            }
        }
        return instance;
    }

    /**
     * Expects both userAnswerEntity and subjectEntity to be set. The answer text and user score
     * are passed through unchanged, and the question's own score is the full mark.
     */
    @Override
    public SubjectAnswerResult buildResult(SubjectData subjectData) {
        // Result state: 2 becomes 1, 3 becomes 0, and anything else becomes 2.
        int state = 2 == subjectData.userAnswerEntity.state ?
                1 : (3 == subjectData.userAnswerEntity.state ?
                0 : 2);
        return new SubjectAnswerResult(subjectData.subjectEntity.serverId,
                subjectData.subjectEntity.type, subjectData.userAnswerEntity.uAnswer, subjectData.userAnswerEntity.uScore,
                state, subjectData.subjectEntity.score);
    }

    @Override
    public float judge(SubjectData subjectData) {
        return 0;
    }
}
