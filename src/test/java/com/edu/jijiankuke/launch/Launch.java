package com.edu.jijiankuke.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): {@code mvn -B -q test-compile exec:exec@run-app} runs this on the test class path. It
 * boots Robolectric and starts the app through {@link AppLauncher}.
 */
public final class Launch {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = new JUnitCore().run(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
