package com.edu.framework;

/**
 * ButterKnife's constant copy of R for annotations (the ids the framework binds).
 */
public final class R2 {
    public static final class id {
        public static final int swLog = 2131297365;
    }
}
