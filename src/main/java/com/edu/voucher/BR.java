/*
 * Exposes a single constant, viewModel, fixed at 1 when the class loads.
 */
package com.edu.voucher;

public class BR {
    public static final int viewModel;

    static {
        viewModel = 1;
    }
}
