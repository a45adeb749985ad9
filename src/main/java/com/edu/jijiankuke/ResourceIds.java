package com.edu.jijiankuke;

/**
 * Resource constants that the code reads under this name; the values come from the generated R.
 */
public final class ResourceIds {
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;

    private ResourceIds() {
    }
}
