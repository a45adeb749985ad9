package com.edu.jijiankuke.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.edu.course.ui.StartTeachingActivity;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ScreenUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.user2.SignInCache;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.course.local.CourseCache;
import com.edu.jijiankuke.main.ui.MainActivity;
import com.yhao.floatwindow.e;
import com.yhao.floatwindow.k;
import com.yhao.floatwindow.p;

public class FloatWindowManager {

    private p floatCallback;
    private k permissionCallback;

    private static Context appContext;

    private static FloatWindowManager instance;

    /**
     * Both callbacks are created first because createFloatWindow hands them to the builder.
     */
    private FloatWindowManager(Context context) {
        permissionCallback = new k() {
            @Override
            public void a() {
                Log.d("FloatWindowManager", "onFail");
            }

            @Override
            public void b() {
                Log.d("FloatWindowManager", "onSuccess");
            }
        };
        floatCallback = new p() {
            @Override
            public void a() {
                Log.d("FloatWindowManager", "onBackToDesktop");
            }

            @Override
            public void b() {
                Log.d("FloatWindowManager", "onHide");
            }

            @Override
            public void c() {
                Log.d("FloatWindowManager", "onShow");
                updateVisibility();
            }

            @Override
            public void d() {
                Log.d("FloatWindowManager", "onMoveAnimEnd---------");
                LogUtils.logDebug("onMoveAnimEndX===  " + e.c().b());
                LogUtils.logDebug("onMoveAnimEndY===  " + e.c().c());
                adjustPosition();
            }

            @Override
            public void e() {
                Log.d("FloatWindowManager", "onMoveAnimStart");
            }

            // Fields of the callback object, computed on the first move while maxY is still 0. If
            // the computed maxY is 0, the values are recomputed on every move.
            int maxY;
            int minY;

            @Override
            public void f(int x, int y) {
                // 首次移动时计算纵向可移动范围
                if (maxY == 0) {
                    // Example: status bar 80 gives minY 80.
                    minY = ScreenUtil.getStatusBarHeight(appContext);
                    // Example: screen 2340 − navigation bar 130 − height 150 = maxY 2060.
                    maxY = ScreenUtil.getScreenHeight(appContext) - ScreenUtil.getNavigationBarHeight(appContext) - e.c().a().getHeight();
                }

                // A position above minY or below maxY is moved to the nearer bound.
                if( e.c().c() < minY) {
                    e.c().h(minY);
                } else if (e.c().c() > maxY) {
                    e.c().h(maxY);
                }
            }
        };

        // Must be set before createFloatWindow, which reads appContext.
        FloatWindowManager.appContext = context;
        createFloatWindow();

    }

    /**
     * Only the context from the first call is kept. Later arguments are ignored.
     */
    public static FloatWindowManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager(context);
                }
            }
        }

        return instance;
    }


    private void createFloatWindow() {
        ImageView imageView = new ImageView(appContext);
        imageView.setImageResource(R.drawable.ic_course_start);

        LogUtils.logDebug("初始化悬浮窗-----");
        e.a_2 builder = e.e(appContext);
        builder.i(imageView);

        builder.k(0, 0.17f);
        builder.d(1, 0.17f);

        builder.l(0, 0.83f);
        builder.m(1, 0.5f);

        builder.f(3, 0, 0);

        builder.e(500L, new BounceInterpolator());

        builder.c(true, MainActivity.class);
        builder.j(floatCallback);
        builder.g(permissionCallback);
        builder.b(false);
        builder.a();

        // The listener goes on the same ImageView the builder was given, so it applies even though
        // it is set after builder.a().
        imageView.setOnClickListener(v-> {
            onIconClicked(v);
        });

    }

    private void startTeaching() {
        // The key is the tdId plus "-0". For example, tdId "t1" looks up "t1-0". A missing entry
        // means teaching has ended.
        TaskClassEntity taskClass = CourseCache.getInstance().getTaskClass(SignInCache.create4().getTdId() + "-0");
        if (taskClass == null) {
            ToastUtil.showShortToastWithContext(appContext, "授课已结束");
            return;
        }
        TaskEntity taskEntity = EduDatabase.getInstance().taskDao().getById(taskClass.taskId);
        // A missing task returns without any message.
        if (taskEntity == null) {
            return;
        }

        // 启动授课页面
        Intent intent = new Intent(appContext, StartTeachingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskClass", taskClass);
        bundle.putBoolean("isTeaching", true);
        bundle.putString("courseId",taskEntity.courseId);
        bundle.putString("teacherId",taskEntity.teacherId);
        bundle.putString("teacherName",taskEntity.teacherName);
        bundle.putString("teacherProfile",taskEntity.teacherProfile);
        bundle.putString("taskName", SignInCache.create4().getTdName());
        intent.putExtras(bundle);
        // Required because appContext is not an Activity, and Android refuses startActivity from a
        // non-Activity context without FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);

    }

    /**
     * 悬浮按钮点击事件
     * @param view
     */
    private void onIconClicked(View view) {
        startTeaching();
    }

    /**
     * 调整位置
     */
    public static void  adjustPosition(){
        //超出屏幕时移回屏幕范围内
        if( e.c().c() <= 0 || e.c().c() > ScreenUtil.getScreenHeight(appContext) - e.c().a().getHeight()) {
            // Integer division runs before the multiply. For example, height 2340 gives 2340/3*2 =
            // 1560, minus a height of 150 = 1410.
            e.c().h(ScreenUtil.getScreenHeight(appContext)/3 * 2 - e.c().a().getHeight());
        }

        // An x outside the screen snaps to the right edge. For example, width 1080 − 150 = 930.
        if (e.c().b() < 0 || e.c().b() > ScreenUtil.getScreenWidth(appContext) - e.c().a().getWidth()) {
            e.c().g(ScreenUtil.getScreenWidth(appContext) - e.c().a().getWidth());
        }
    }

    /**
     * 授课悬浮按钮是否显示更新
     */
    private void updateVisibility() {
        // Shown only when getGiveType() is 10, hidden for any other value. Each branch acts only
        // when the current state differs and the window exists.
        if (SignInCache.create4().getGiveType() == 10) {
            if (e.c() != null && !e.c().e()) {
                e.c().f();
            }
        } else {
            if (e.c() != null && e.c().e()) {
                e.c().d();
            }
        }
    }

}
