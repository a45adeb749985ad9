/*
 * Single-method callback that BaseBlankEditText invokes after each watched text change.
 */
package com.edu.libsubject.core.impl.common;

public interface ContentChangeListener {
    void onContentChanged();
}
