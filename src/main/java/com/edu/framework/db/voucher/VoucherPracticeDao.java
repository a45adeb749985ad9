/*
 * Declares the storage operations for voucher practice records: single-row lookups by group and
 * subject or by id, a batch lookup over several subjects, an insert, and two answer, score and
 * state updates.
 */
package com.edu.framework.db.voucher;

import com.edu.framework.db.entity.voucher.VoucherPracticeEntity;

import java.util.List;

public abstract class VoucherPracticeDao {
    public abstract VoucherPracticeEntity getByGroupAndSubject(String voucherGroupId, String subjectId);

    public abstract void insert(VoucherPracticeEntity practice);

    public abstract void updateAnswer(String subjectId, String id, String answer, float score, int state);

    public abstract void updateScore(String answer, float score, int state);

    public abstract List<VoucherPracticeEntity> getBySubjects(String groupId, List<String> subjects);

    public abstract VoucherPracticeEntity getById(String id);
}
