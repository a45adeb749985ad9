package com.edu.voucher;

public class VoucherModule {
    /**
     * Set in the static block, so it is not a compile-time constant.
     */
    public static final int MODULE_ID;

    /** The id of the binding variable "viewModel" of the voucher layouts. */
    public static final int viewModel;

    static {
        MODULE_ID = 1;
        viewModel = MODULE_ID;
    }
}
