/*
 * Stores one finished voucher practice attempt locally on LocalEntity. It keeps the score against
 * the total, the time used, a creation date, a boolean state, and the ids tying it to bank,
 * course, practice and subject.
 */
package com.edu.framework.db.entity.voucher;

import com.edu.framework.db.entity.base.LocalEntity;

public class VoucherPracticeHistoryEntity extends LocalEntity {

    public String exerciseBankId;
    public long createDate;
    public float uScore;
    public long useTime;
    public float totalScore;
    public boolean state;
    public String courseId;
    public String voucherPracticeId;
    public String subjectId;
}
