/*
 * Holds one public int constant, value, fixed at 1.
 */
package com.edu.review;

public class ReviewConstants {
    public static final int value = 1;
}
