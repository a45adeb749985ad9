package com.edu.voucher;

public class VoucherModule {
    /**
     * Set in the static block, so it is not a compile-time constant.
     */
    public static final int MODULE_ID;

    static {
        MODULE_ID = 1;
    }
}
