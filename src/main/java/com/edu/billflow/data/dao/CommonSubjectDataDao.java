/*
 * Turns a subject read through BillFlowSubjectDataDao into a SubjectBillData by copying each field
 * across. The result is returned typed as CommonSubjectData. A single instance is created lazily
 * and keeps the Context it was first given.
 */
package com.edu.billflow.data.dao;

import android.content.Context;

import com.edu.billflow.data.SubjectBillFlowData;
import com.edu.billflow.data.base.CommonSubjectData;
import com.edu.billflow.data.subject.SubjectBillData;

/**
 * Subjects of the generic subject path, read from TB_SUBJECT_BILLFLOW as single-bill subjects.
 */
public class CommonSubjectDataDao {
    private static CommonSubjectDataDao instance;
    private final Context context;

    private CommonSubjectDataDao(Context context) {
        this.context = context;
    }

    public static CommonSubjectDataDao getInstance(Context context) {
        // Not synchronized, and any Context passed after the first call is ignored.
        if (instance == null) {
            instance = new CommonSubjectDataDao(context);
        }
        return instance;
    }

    public CommonSubjectData getData(int id) {
        SubjectBillFlowData row = BillFlowSubjectDataDao.getInstance(context).getData(id);
        // An unknown id gives null, not an empty subject.
        if (row == null) {
            return null;
        }
        SubjectBillData data = new SubjectBillData();
        // A field added to the row must be copied here as well, or it stays at its default.
        data.setId(row.getId());
        data.setParentId(row.getParentId());
        data.setFlag(row.getFlag());
        data.setSubjectType(row.getSubjectType());
        data.setQuestion(row.getQuestion());
        data.setAnswer(row.getAnswer());
        data.setAnalysis(row.getAnalysis());
        data.setBody(row.getBody());
        data.setScore(row.getScore());
        data.setScoreType(row.getScoreType());
        data.setRemark(row.getRemark());
        return data;
    }
}
