/*
 * Sets up process-wide services in initBaseComponents in a fixed order: MMKV storage, ARouter, the
 * crash handler, the two floating-window singletons, the database, utility and logging helpers,
 * and the image loader. The X5 environment is set up last and only after the user has consented.
 * ARouter debug logging is switched on only when AppContext.isEnabled() is true.
 */
package com.edu.jijiankuke.common;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

import com.edu.course.signin.SignInFloatWindowManager;
import com.edu.framework.app.AppContext;
import com.edu.framework.app.CrashHandler;
import com.edu.framework.base.BaseApplication;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.util.DatabaseHelper;
import com.edu.framework.util.LogUtils;
import com.edu.framework.user2.BaseCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.mmkv.MMKV;

public class JijianApplication extends BaseApplication {

    @Override
    protected void initBaseComponents(Context baseContext) {
        String rootDir = MMKV.initialize(this);
        System.out.println("mmkv root: " + rootDir);
        if (AppContext.isEnabled()) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        //绑定日志异常
        CrashHandler.getInstance().init(getApplicationContext());
        // openLog and openDebug above affect ARouter only because they are called before init.
        ARouter.init(this);
        //实例化悬浮窗
        FloatWindowManager.getInstance(getApplicationContext());
        //实例化签到悬浮窗
        SignInFloatWindowManager.getInstance(getApplicationContext());
        //创建数据库
        EduDatabase.init(getApplicationContext());
        // Prepares the "JiJianKuKe.db" file through DatabaseHelper, separately from the
        // EduDatabase.init call just above.
        DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
        dbHelper.setup("JiJianKuKe.db");
        //设置multidex
        MultiDex.install(getApplicationContext());
        Utils.init(this);
        //初始化日志
        LogUtils.getInstance().init(getApplicationContext());
        //初始化图片加载
        initImageLoader();

        // X5 starts only when "consent_agreement" is stored as true. The default is false, so a
        // fresh install skips it until consent is saved.
        if (BaseCache.create().getBoolean("consent_agreement", false)) {
            initX5Environment();
        }
    }

    @Override
    public Context getApplicationContext() {
        // Returns the application object itself, so every getApplicationContext() call in
        // initBaseComponents passes this instance to the singletons.
        return this;
    }


    private void initImageLoader() {

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                this);
        // Images load with thread priority 3 and only one cached size per image in memory. Disk
        // files are named by MD5, and the disk cache is capped at 50*1024*1024 = 52,428,800 bytes.
        // LIFO ordering loads the most recently requested image first.
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());

    }

}
