package com.edu.billflow;

public class BillflowLayoutIds {
    public static final int BASE_ID = 1;
}
