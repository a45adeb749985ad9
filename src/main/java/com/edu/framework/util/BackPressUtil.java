/*
 * Implements "press back twice to exit" across the whole app. The timestamp is static, so presses
 * in different activities count toward the same two-second window.
 */
package com.edu.framework.util;

import android.app.Activity;
import android.widget.Toast;

public class BackPressUtil {
    /**
     * Starts at zero, so the first press always lands in the toast branch.
     */
    static long lastBackTime;
    public static boolean exitOnDoubleBack(Activity activity) {
        // Example: a press at 10000 ms shows the toast; a press at 11500 ms is 1500 ms later,
        // which is within 2000, so the task closes.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackTime = System.currentTimeMillis();
            return false;
        }else{
            // Finishes this activity and every activity below it with the same affinity; the
            // timestamp is not reset on this path.
            androidx.core.app.ActivityCompat.finishAffinity(activity);
            return  true;
        }
    }
}
