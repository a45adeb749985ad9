package com.edu.voucher;

/**
 * Data-binding variable ids of the voucher layouts (the one variable "viewModel").
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = VoucherModule.viewModel;
}
