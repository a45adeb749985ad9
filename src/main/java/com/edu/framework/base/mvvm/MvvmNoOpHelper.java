/*
 * Holds one public method whose body is empty, so calling it does nothing.
 */
package com.edu.framework.base.mvvm;

public class MvvmNoOpHelper {

    public void noop() {

    }
}
