/*
 * Serializable bundle of one voucher test group and its practice questions; the list stays null
 * until a caller assigns it.
 */
package com.edu.framework.db.data.voucher;

import com.edu.framework.db.entity.voucher.VoucherGroupEntity;
import com.edu.framework.db.entity.voucher.VoucherPracticeEntity;

import java.io.Serializable;
import java.util.List;

public class VoucherGroupData implements Serializable {
	/**
	 * 凭证测试实体
	 */
	public VoucherGroupEntity voucherGroupEntity;
	/**
	 * 凭证测试题目
	 */
	public List<VoucherPracticeEntity> practices;

	public VoucherGroupData() {
	}

}
