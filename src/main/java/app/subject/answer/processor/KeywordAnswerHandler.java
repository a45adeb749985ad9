/*
 * Grades a free-text answer stored as SimpleAnswerData JSON in uAnswer. It gives the full score
 * when the text is equivalent to the reference answer, and otherwise gives an equal share of the
 * score for each keyword found. The answer is then re-serialized with its right flag set, and
 * buildResult packs the entity fields into a SubjectAnswerResult.
 */
package app.subject.answer.processor;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.libsubject.core.answer.data.SimpleAnswerData;

import app.subject.answer.AnswerProcessor;
import app.text.TextMatcher;

import java.util.ArrayList;
import java.util.List;

public class KeywordAnswerHandler implements AnswerProcessor {
    private static volatile KeywordAnswerHandler instance;
    private KeywordAnswerHandler() { }

    @Override
    public float judge(SubjectData subjectData) {
        SimpleAnswerData data = JSON.parseObject(subjectData.userAnswerEntity.uAnswer,
                SimpleAnswerData.class);
        float score = 0;
        // Equivalence is decided by TextMatcher.isEquivalent, so the answer need not match the
        // reference character for character.
        if (TextMatcher.isEquivalent(subjectData.subjectEntity.answer,
                data.getAnswer())) {
            score = subjectData.subjectEntity.score;
            data.setRight(true);
        } else {
            // 按命中的关键词平分得分
            String answer = data.getAnswer();
            List<String> keyWord = new ArrayList<>();
            int hits = 0;
            // With no keywords stored, the list stays empty, so the score stays 0 and the answer
            // is not marked right.
            if (subjectData.subjectEntity.keyWord != null) {
                keyWord = JSON.parseArray(subjectData.subjectEntity.keyWord, String.class);
            }
            for (String word : keyWord) {
                if (TextMatcher.containsAnyOf(word, answer)) {
                    // Each keyword counts once however often it appears, e.g. a score of 9 with
                    // three keywords and two hits gives 6.
                    score += subjectData.subjectEntity.score / keyWord.size();
                    hits++;
                }
            }
            // Marked right, with the full score, only when every keyword is found.
            data.setRight(!keyWord.isEmpty() && hits == keyWord.size());
            if (data.isRight()) {
                // Resetting to the exact score avoids a total slightly off from summed shares,
                // such as 10 split three ways.
                score = subjectData.subjectEntity.score;
            }
        }
        subjectData.userAnswerEntity.uAnswer=JSON.toJSONString(data);
        return score;
    }

    @Override
    public SubjectAnswerResult buildResult(SubjectData subjectData) {
        int result = 0;
        // State 2 maps to result 1, state 3 to 0, and any other state to 2.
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

    public static KeywordAnswerHandler getInstance() {
        if (instance == null) {
            synchronized (KeywordAnswerHandler.class) {
                if (instance == null) {
                    instance = new KeywordAnswerHandler();
                }
            }
        }
        return instance;
    }
}
