package com.edu.voucher;

/**
 * View ids of the voucher layouts bound by the data-binding classes (values from the generated R).
 */
public final class ViewIds {
    public static final int centerVIew = com.edu.voucher.R.id.centerVIew;
    public static final int fixedExpandableContainer = com.edu.voucher.R.id.fixedExpandableContainer;
    public static final int image = com.edu.voucher.R.id.image;
    public static final int ly = com.edu.voucher.R.id.ly;
    public static final int space = com.edu.voucher.R.id.space;
    public static final int titleBar = com.edu.voucher.R.id.titleBar;
    public static final int voucherContent = com.edu.voucher.R.id.voucherContent;
}
