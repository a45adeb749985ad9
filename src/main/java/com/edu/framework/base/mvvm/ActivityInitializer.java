/*
 * Declares the window setup hook that MVVM activities and fragments call during creation.
 */
package com.edu.framework.base.mvvm;

public interface ActivityInitializer {
    void initWindow();
}
