/*
 * Process-wide static boolean switches, all false once the class loads; resetFlags can set all
 * five back to false at any later time.
 */
package com.edu.framework.state;

public class FeatureFlags {
    public static boolean flagA;
    public static boolean flagB;
    public static boolean flagC;
    public static boolean debugMode;
    public static boolean testMode;

    static {
        resetFlags();
    }

    public static void resetFlags() {
        flagA = false;
        flagB = false;
        flagC = false;
        debugMode = false;
        testMode = false;
    }
}
