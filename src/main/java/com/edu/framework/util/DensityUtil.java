package com.edu.framework.util;

import android.content.Context;

/**
 * dp to pixels with the display's density.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
