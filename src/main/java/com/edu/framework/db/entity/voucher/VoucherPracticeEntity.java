/*
 * Stores one voucher exercise result locally on LocalEntity, linking a subject and a voucher group
 * to the user's answer, score and state.
 */
package com.edu.framework.db.entity.voucher;

import com.edu.framework.db.entity.base.LocalEntity;

/**
 * 凭证训练练习题
 * */

public class VoucherPracticeEntity extends LocalEntity {

    public int state;
    public float uScore;
    public String subjectId;
    public String uAnswer;
    public String voucherGroupId;
}
