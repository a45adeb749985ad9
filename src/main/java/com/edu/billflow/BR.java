package com.edu.billflow;

/**
 * Data-binding variable ids of the bill-flow layouts (the one variable "vm" is
 * BillflowLayoutIds.BASE_ID, the id ActivityBillflowPlayvideoBindingImpl.setVariable accepts).
 */
public class BR {
    public static final int _all = 0;
    public static final int vm = BillflowLayoutIds.BASE_ID;
}
