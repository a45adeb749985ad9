/*
 * Checks connectivity by combining the system's active network type with a flag kept in BaseCache.
 * A request should go ahead only when the active network is Wi-Fi or mobile and BaseCache also
 * reports that the network is available.
 */
package com.edu.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.edu.framework.app.AppContext;
import com.edu.framework.user2.BaseCache;

public class NetworkUtil {
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which is why isMobile and isWifi check for
        // null.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNetworkAvailable(){
        return isNetworkConnected(AppContext.getContext());
    }

    public static boolean isNetworkConnected(Context context) {
        // Any other active network type, such as Ethernet, also ends up in the "both off" branch
        // below and returns false.
        if (isWifi(context) || isMobile(context)) {
            // The system reports a Wi-Fi or mobile network, but the result still depends on the
            // availability flag stored in BaseCache.
            boolean res = BaseCache.create().isNetworkAvailable();
            if(!res){
                LogUtils.logError("网络未连接 ，不走网络请求");
            }
            return res;
        }

        LogUtils.logError("wifi和mobile都关闭 ，不走网络请求");

        return false;
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }
}
