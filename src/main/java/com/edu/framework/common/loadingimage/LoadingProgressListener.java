/*
 * Callback receiving progress of loading an image URI into a view, as current out of total.
 */
package com.edu.framework.common.loadingimage;

import android.view.View;

public interface LoadingProgressListener {
    void onProgressUpdate(String imageUri, View view, int current, int total);
}
