/*
 * Holds one single-bill test entry: its subject, its template and the user's bill answer. The
 * answer is either set directly or parsed from the stored JSON text.
 */
package com.edu.billflow.data.test;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.data.answer.BillAnswerData;
import com.edu.billflow.data.base.BaseTestData;
import com.edu.billflow.data.base.CommonSubjectData;
import com.edu.billflow.data.db.UserAnswerData;
import com.edu.billflow.data.subject.SubjectBillData;
import com.edu.billflow.data.template.BillTemplateData;

/**
 * A single-bill subject in a test: the subject, its template and the user's bill answer.
 */
public class TestBillData extends BaseTestData {
    private SubjectBillData subjectData;
    private BillTemplateData template;
    private BillAnswerData answerData;

    public void setSubjectData(SubjectBillData subjectData) {
        this.subjectData = subjectData;
    }

    @Override
    public CommonSubjectData getSubjectData() {
        // Null until setSubjectData is called.
        return subjectData;
    }

    public void setUAnswerData(BillAnswerData answerData) {
        this.answerData = answerData;
    }

    @Override
    public void parseUAnswerData(UserAnswerData answerData) {
        // uAnswer keeps the stored row, and answerData gets its parsed form. A null argument
        // throws NullPointerException here.
        this.uAnswer = answerData;
        this.answerData = JSON.parseObject(answerData.getUanswer(), BillAnswerData.class);
    }

    @Override
    public boolean loadTemplate(BillTemplateData template, Context context, int index) {
        // The template is stored even when it is null, and the result only reports whether one was
        // given. The context and index are unused.
        this.template = template;
        return template != null;
    }
}
