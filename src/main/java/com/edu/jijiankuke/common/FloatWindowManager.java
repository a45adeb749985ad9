/*
 * Manages one floating ImageView button, built with the FloatWindow library and filtered to
 * MainActivity; tapping it opens StartTeachingActivity for the cached teaching class. The
 * construction order matters: the listeners are built first, then the static context is stored,
 * then the window is created with those listeners. The ViewStateListener clamps the button
 * vertically while it is dragged and calls adjustPosition after each move animation. Each time the
 * window shows, updateVisibility uses SignInCache's give type to decide whether it should stay
 * visible.
 */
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
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

public class FloatWindowManager {

    private ViewStateListener floatCallback;
    private PermissionListener permissionCallback;

    /**
     * Static so that the static adjustPosition can read screen sizes; it holds whichever context
     * first built the singleton.
     */
    private static Context appContext;

    private static FloatWindowManager instance;

    private FloatWindowManager(Context context) {
        // Permission results are only logged, and no retry or fallback happens here.
        permissionCallback = new PermissionListener() {
            @Override
            public void onFail() {
                Log.d("FloatWindowManager", "onFail");
            }

            @Override
            public void onSuccess() {
                Log.d("FloatWindowManager", "onSuccess");
            }
        };
        floatCallback = new ViewStateListener() {
            @Override
            public void onBackToDesktop() {
                Log.d("FloatWindowManager", "onBackToDesktop");
            }

            @Override
            public void onHide() {
                Log.d("FloatWindowManager", "onHide");
            }

            @Override
            public void onShow() {
                Log.d("FloatWindowManager", "onShow");
                // Visibility is checked again on every show, so the window hides itself straight
                // away when the give type is not 10.
                updateVisibility();
            }

            @Override
            public void onMoveAnimEnd() {
                Log.d("FloatWindowManager", "onMoveAnimEnd---------");
                LogUtils.logDebug("onMoveAnimEndX===  " + FloatWindow.get().getX());
                LogUtils.logDebug("onMoveAnimEndY===  " + FloatWindow.get().getY());
                // After the bounce animation ends, the button is snapped back inside the screen if
                // it landed outside.
                adjustPosition();
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onMoveAnimStart() {
                Log.d("FloatWindowManager", "onMoveAnimStart");
            }

            // Instance fields of the anonymous listener; while maxY is still 0, the bounds have
            // not been computed.
            int maxY;
            int minY;

            @Override
            public void onPositionUpdate(int x, int y) {
                // 首次移动时计算纵向可移动范围
                if (maxY == 0) {
                    minY = ScreenUtil.getStatusBarHeight(appContext);
                    maxY = ScreenUtil.getScreenHeight(appContext) - ScreenUtil.getNavigationBarHeight(appContext) - FloatWindow.get().getView().getHeight();
                }

                if( FloatWindow.get().getY() < minY) {
                    FloatWindow.get().updateY(minY);
                } else if (FloatWindow.get().getY() > maxY) {
                    FloatWindow.get().updateY(maxY);
                }
            }
        };

        // The context must be stored before createFloatWindow, which builds the ImageView and the
        // builder from appContext.
        FloatWindowManager.appContext = context;
        createFloatWindow();

    }

    /**
     * Double-checked creation: only the first caller's context is used, and later contexts are
     * ignored.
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
        FloatWindow.B builder = FloatWindow.with(appContext);
        builder.setView(imageView);

        // Size and start position are given as ratios of the screen rather than pixels, so the
        // button scales with the device.
        builder.setWidth(0, 0.17f);
        builder.setHeight(1, 0.17f);

        builder.setX(0, 0.83f);
        builder.setY(1, 0.5f);

        builder.setMoveType(3, 0, 0);

        // Moves animate over 500 ms with a bounce interpolator; the end of that animation triggers
        // onMoveAnimEnd.
        builder.setMoveStyle(500L, new BounceInterpolator());

        builder.setFilter(true, MainActivity.class);
        builder.setViewStateListener(floatCallback);
        builder.setPermissionListener(permissionCallback);
        // The button is not shown on the home screen.
        builder.setDesktopShow(false);
        builder.build();

        // The listener goes on the same ImageView the builder was given, so it applies even though
        // it is set after builder.build().
        imageView.setOnClickListener(v-> {
            onIconClicked(v);
        });

    }

    private void startTeaching() {
        // The teaching class is looked up under the key tdId + "-0". A missing entry means
        // teaching has ended, and the user gets a toast instead of a new screen.
        TaskClassEntity taskClass = CourseCache.getInstance().getTaskClass(SignInCache.getInstance().getTdId() + "-0");
        if (taskClass == null) {
            ToastUtil.showShortToastWithContext(appContext, "授课已结束");
            return;
        }
        // If the task row is not in the database, the tap does nothing and shows no message.
        TaskEntity taskEntity = EduDatabase.getSingleton().taskDao().getById(taskClass.taskId);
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
        bundle.putString("taskName", SignInCache.getInstance().getTdName());
        intent.putExtras(bundle);
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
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
        if( FloatWindow.get().getY() <= 0 || FloatWindow.get().getY() > ScreenUtil.getScreenHeight(appContext) - FloatWindow.get().getView().getHeight()) {
            // A y of 0 or less, or any y that would push the view past the bottom edge, resets y
            // to two thirds of the screen height minus the view height, using integer division.
            // With a screen of 1920 and a view of 180, that is 1920/3*2 = 1280, and 1280 - 180 =
            // 1100.
            FloatWindow.get().updateY(ScreenUtil.getScreenHeight(appContext)/3 * 2 - FloatWindow.get().getView().getHeight());
        }

        if (FloatWindow.get().getX() < 0 || FloatWindow.get().getX() > ScreenUtil.getScreenWidth(appContext) - FloatWindow.get().getView().getWidth()) {
            // An out-of-range x is moved to the right edge. With a width of 1080 and a view width
            // of 184, x becomes 896.
            FloatWindow.get().updateX(ScreenUtil.getScreenWidth(appContext) - FloatWindow.get().getView().getWidth());
        }
    }

    /**
     * 授课悬浮按钮是否显示更新
     */
    private void updateVisibility() {
        // The button is shown only when the give type equals 10 and hidden for any other value.
        // Both branches check for a null window so they do nothing before the window exists.
        if (SignInCache.getInstance().getGiveType() == 10) {
            if (FloatWindow.get() != null && !FloatWindow.get().isShowing()) {
                FloatWindow.get().show();
            }
        } else {
            if (FloatWindow.get() != null && FloatWindow.get().isShowing()) {
                FloatWindow.get().hide();
            }
        }
    }

}
