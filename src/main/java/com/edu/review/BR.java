package com.edu.review;

/** Data-binding variable ids of the review layouts: the one variable they take. */
public class BR {
    public static final int _all = 0;
    public static final int value = ReviewConstants.value;
}
