package com.edu.accountant;

/** Data-binding variable ids of the accountant layouts: the view model they take. */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
