package app.subject.answer;

import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.subject.SubjectData;

/**
 * 答案处理器
 */
public interface AnswerProcessor {
    /**
     * 判分
     * @param subject 题目数据
     * @return 分数 如果题目不具备判分的类型 会直接返回0
     */
    float judge(SubjectData subject);

    /**
     * 构造答案
     * @param subject 题目数据 具备判分类型的题目 需要先调用判分的方法 才能调用这个方法
     * @return 答案数据
     */
    SubjectAnswerResult buildResult(SubjectData subject);
}
