/*
 * Entry screen that never shows content of its own. In onCreate it checks the cached login state
 * and always goes on to the login route before finishing itself. A logged-in user gets isAutoLogin
 * true, plus any courseId taken from the link that opened the app. Anyone else gets isAutoLogin
 * false and no courseId.
 */
package com.edu.jijiankuke.main.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.base.BaseActivity;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.DeviceUtil;
import com.edu.jijiankuke.R;

@Route(path = "/main/LauncherActivity")
public class LauncherActivity extends BaseActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        // Records the screen dimensions for later use through DeviceUtil.
        DeviceUtil.saveScreenSize(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserCache.getInstance().isLogin()) {//判断是否已经登录
            //解析链接，获取courseId
            String courseId = "";
            Intent intent = getIntent();
            if (intent.getData() != null) {
                Uri uri = intent.getData();
                String scheme = uri.getScheme();//获取scheme
                String host = uri.getHost();//获取host
                String targetPage = uri.getAuthority();//获取authority
                courseId = uri.getQueryParameter("courseId");//获取query参数
            }

            ARouter.getInstance().build("/user/LoginActivity").withBoolean("isAutoLogin", true)
                    .withString("courseId", courseId).navigation();
        } else {
            ARouter.getInstance().build("/user/LoginActivity").withBoolean("isAutoLogin", false).navigation();
        }
        // Finishing straight away keeps this screen off the back stack, so Back from the login
        // screen does not return here.
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
