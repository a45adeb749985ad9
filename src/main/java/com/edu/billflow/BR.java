/*
 * Gives the data-binding variable vm the id 1 in the bill-flow layouts.
 */
package com.edu.billflow;

public class BR {
    public static final int vm = 1;
}
