/*
 * Shows a draggable sign-in icon as a floating window, and a tap on it replies to the stored
 * sign-in event over the socket client. setEvent keeps the event in mEvent and also saves it as
 * JSON in SignInCache, so sendSignIn can rebuild it when mEvent is null. The window is looked up
 * by the tag "SignIn", and its visibility follows the sign-in flag in SignInCache. onShow hides
 * the window unless the flag is set, and a send clears the flag. The instance is created on the
 * first getInstance call.
 */
package com.edu.course.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.edu.course.DrawableIds;
import com.edu.course.ui.StartTeachingActivity;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.LogUtils;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

@SuppressLint("LongLogTag")
public class SignInFloatWindowManager {
    private static SignInFloatWindowManager sInstance;
    /**
     * Static and set only by the constructor, so later getInstance calls keep the context given
     * the first time.
     */
    private static Context sAppContext;
    private NettyEventDto mEvent;

    private SignInFloatWindowManager(Context appContext) {
        sAppContext = appContext;
        initFloatWindow();
    }

    /**
     * appContext is used only when the instance does not exist yet.
     */
    public static SignInFloatWindowManager getInstance(Context appContext) {
        if (sInstance == null) {
            synchronized (SignInFloatWindowManager.class) {
                if (sInstance == null) {
                    sInstance = new SignInFloatWindowManager(appContext);
                }
            }
        }
        return sInstance;
    }

    /**
     * The tag "SignIn" set here is the key that the listener and sendSignIn use to look the window
     * up again with FloatWindow.get("SignIn").
     */
    private void initFloatWindow() {
        ImageView imageView = new ImageView(sAppContext);
        imageView.setImageResource(DrawableIds.ic_sign_in);
        LogUtils.logDebug("初始化签到悬浮窗-----");
        final FloatWindow.B builder = FloatWindow.with(sAppContext);
        builder.setView(imageView); //设置浮窗显示的view
        // Size and position are given as fractions: 0.12 for width and height, and 0.87 and 0.4
        // for x and y.
        builder.setWidth(0, 0.12f);
        builder.setHeight(1, 0.12f);
        builder.setX(0, 0.87f);
        builder.setY(1, 0.4f);
        builder.setMoveType(1, 0, 0);
        builder.setMoveStyle(500, new BounceInterpolator());
        // The filter ties where the window shows to StartTeachingActivity, and
        // setDesktopShow(false) keeps it off the desktop.
        builder.setFilter(true, StartTeachingActivity.class);
        builder.setPermissionListener(mResultCallback);
        builder.setViewStateListener(mFloatListener); //设置浮窗状态监听器
        builder.setDesktopShow(false);
        builder.setTag("SignIn"); //设置tag
        builder.build();

        // The click listener is attached after builder.build(), and every click goes through
        // sendSignIn.
        imageView.setOnClickListener(v -> {
            onIconClick(v);
        });
    }

    private PermissionListener mResultCallback = new PermissionListener() {
        @Override
        public void onFail() {
            Log.d("SignInFloatWindowManager", "onFail");
        }

        @Override
        public void onSuccess() {
            Log.d("SignInFloatWindowManager", "onSuccess");
        }
    };

    private ViewStateListener mFloatListener = new ViewStateListener() {
        @Override
        public void onBackToDesktop() {
            Log.d("SignInFloatWindowManager", "onBackToDesktop");
        }

        @Override
        public void onHide() {
            Log.d("SignInFloatWindowManager", "onHide");
        }

        @Override
        public void onShow() {
            Log.d("SignInFloatWindowManager", "onShow");
            // Whenever the window is shown, it is hidden again unless SignInCache reports the
            // sign-in flag as set.
            if(FloatWindow.get("SignIn")!=null&&SignInCache.getInstance().isSignInStata()) {
                FloatWindow.get("SignIn").show();
            }else if(FloatWindow.get("SignIn")!=null){
                FloatWindow.get("SignIn").hide();
            }
        }

        @Override
        public void onDismiss() {
            Log.d("SignInFloatWindowManager", "onDismiss");
        }

        @Override
        public void onMoveAnimEnd() {
            Log.d("SignInFloatWindowManager", "onMoveAnimEnd");
        }

        @Override
        public void onMoveAnimStart() {
            Log.d("SignInFloatWindowManager", "onMoveAnimStart");
        }

        @Override
        public void onPositionUpdate(int x, int y) {
            Log.d("SignInFloatWindowManager", "onPositionUpdate: x=" + x + " y=" + y);
        }
    };

    private void onIconClick(View v){
        sendSignIn();
    }

    private void sendSignIn(){
        // 如果为空，取一次本地缓存
        if(mEvent == null && SignInCache.getInstance().getSignInData() != null){
            String signInData = SignInCache.getInstance().getSignInData();
            mEvent = JSON.parseObject(signInData,NettyEventDto.class);
        }
        // With neither a field value nor cached data there is nothing to answer, so the click does
        // nothing.
        if(mEvent == null) return;
        // The reply is addressed to the event's sender by copying the send user id into
        // receiverId, then sent with the attend-reply message type.
        mEvent.setReceiverId(mEvent.getSendUser().getId());
        EduSmartClient.getSingleton().sendRequest(mEvent, CookConstant.MSGTYPE_RUSH_ATTEND_REPLAY);
        FloatWindow.get("SignIn").hide();
        // Clearing the flag makes onShow hide the icon until the flag is set again.
        SignInCache.getInstance().setSignInStata(false);
    }

    public void setEvent(NettyEventDto event){
        mEvent = event;
        // Saving the event as JSON lets sendSignIn recover it when mEvent is null.
        SignInCache.getInstance().setSignInData(JSON.toJSONString(event));
    }
}
