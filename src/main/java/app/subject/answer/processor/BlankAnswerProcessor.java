/*
 * Grades fill-in-the-blank subjects by comparing each user blank with the body's expected text
 * through TextMatcher. It records a right flag and the earned score on each user item, then saves
 * the updated list back to uAnswer. buildResult wraps that saved list in an EntryAnswerBody for
 * the result, so judge should run first for the scores to appear.
 */
package app.subject.answer.processor;

import app.subject.answer.AnswerProcessor;
import app.text.TextMatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.libsubject.core.answer.data.BlankItemAnswerData;
import com.edu.libsubject.core.answer.data.EntryAnswerBody;

import java.util.List;

/**
 * 填空答案处理
 */

public class BlankAnswerProcessor implements AnswerProcessor {

    private static volatile BlankAnswerProcessor instance = null;

    private BlankAnswerProcessor() {

    }

    public static BlankAnswerProcessor getInstance() {
        if (instance == null) {
            synchronized (BlankAnswerProcessor.class) {
                if (instance == null) {
                    instance = new BlankAnswerProcessor();
                }
            }
        }
        return instance;
    }

    @Override
    public float judge(SubjectData subjectData) {
        // The body is a JSON array whose entries each carry an expected "text" and a "score",
        // paired with the user list by index.
        List<BlankItemAnswerData> userAnswerList = JSON.parseArray(subjectData.userAnswerEntity.uAnswer, BlankItemAnswerData.class);
        JSONArray answerArray = JSON.parseArray(subjectData.subjectEntity.body);
        // Starts from full score and deducts each wrong blank, floored at 0. For example, full 6
        // with blanks of 2 and one wrong gives 4. Body entries past the end of the user list are
        // deducted as unanswered.
        float totalScore = subjectData.subjectEntity.score;
        // The body array must be at least as long as the user list, because each user item reads
        // the body entry at the same index.
        for (int i = 0; i < userAnswerList.size(); i++) {
            JSONObject object = JSON.parseObject(answerArray.getString(i));
            String answer = object.getString("text");
            float score = object.getFloat("score");
            if (TextMatcher.isEquivalent(answer, userAnswerList.get(i).getAnswer())) {
                userAnswerList.get(i).setRight(true);
                userAnswerList.get(i).setScore(score);
            } else {
                userAnswerList.get(i).setRight(false);
                userAnswerList.get(i).setScore(0);
                totalScore -= score;
            }
        }
        for (int i = userAnswerList.size(); i < answerArray.size(); i++) {
            totalScore -= JSON.parseObject(answerArray.getString(i)).getFloat("score");
        }
        // Serializing the list again keeps the right flags and the scores for each blank for
        // buildResult.
        subjectData.userAnswerEntity.uAnswer = JSON.toJSONString(userAnswerList);
        return Math.max(totalScore, 0);
    }

    @Override
    public SubjectAnswerResult buildResult(SubjectData subjectData) {
        // Uses the same state mapping as the other processors: 2 becomes 1, 3 becomes 0, and
        // anything else becomes 2.
        int state = 2 == subjectData.userAnswerEntity.state ?
                1 : (3 == subjectData.userAnswerEntity.state ?
                0 : 2);
        List<BlankItemAnswerData> userAnswers = JSON.parseArray(subjectData.userAnswerEntity.uAnswer, BlankItemAnswerData.class);
        EntryAnswerBody entryAnswerBody = new EntryAnswerBody();
        entryAnswerBody.setAnswers(userAnswers);
        SubjectAnswerResult subjectAnswerResult = new SubjectAnswerResult(subjectData.subjectEntity.serverId,
                subjectData.subjectEntity.type, JSON.toJSONString(entryAnswerBody), subjectData.userAnswerEntity.uScore,
                state, subjectData.subjectEntity.score);
        return subjectAnswerResult;
    }
}
