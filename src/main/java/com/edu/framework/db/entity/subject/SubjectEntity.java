package com.edu.framework.db.entity.subject;

import com.edu.framework.db.entity.base.ServerEntity;

/**
 * 题目
 */
public class SubjectEntity extends ServerEntity {
    /**
     * 所属父节点ID
     */
    public String parentId;
    /**
     * 题干
     */
    public String question;
    /**
     * 主体
     */
    public String body;
    /**
     * 层级
     */
    public int level;

    /**
     * 分值
     */
    public float score;
    /**
     * 标准答案
     */
    public String answer;
    /**
     * 解析
     */
    public String analysis;
    /**
     * 关键字
     */
    public String keyWord;
    /**
     * 题目类型   1805-是否判断
     */
    public int type;

    /**
     * 收藏标志   1 收藏 2 未收藏
     */
    public int favFlag;

    /**
     * 公式是否使用外链 0：不使用 1：使用
     */
    public int formula;

    /**
     * 计分规则
     * 1、不扣分（默认计分方式，计分按照用户选项和正确答案中的所有选项一致性作比较。）
     * 2、单选按选项扣分 默认按均分算  （ABCD 一个错误 得75%，选错就不得分，如果没有选择题目不参与分数计分 选错不扣分 ,默认 为0 表示不参与评分）
     * 3、多选按选项给分（按照用户选项数目和正确答案数目的交集判断对错）
     */
    public int scoreRule;


    /**
     * Short log summary of serverId, type and question only; null strings print as "null".
     */
    @Override
    public String toString() {
        // question here is this class's own field, not the inherited remark that reads the JSON
        // key "question".
        return String.format("id:%s,type:%s,question:%s",
                serverId,
                type,
                question);
    }
}
