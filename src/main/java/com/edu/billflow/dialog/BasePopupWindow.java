/*
 * Base class for the app's popup windows. Construction inflates the layout a subclass names, makes
 * it the content view, then calls initWindow, where subclasses look up their views and choose a
 * size with the full-screen or wrap-content helper.
 */
package com.edu.billflow.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.edu.framework.util.ScreenUtil;

/**
 * 弹出窗口基类
 *
 */

public abstract class BasePopupWindow extends PopupWindow {

    protected View contentView;
    protected abstract void initWindow();
    protected abstract int getLayoutId();
    protected Context context;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = View.inflate(context, getLayoutId(), null);
        setContentView(contentView);
        // initWindow runs before any subclass constructor body or field initializer, so it can
        // rely only on contentView and context. A subclass field with an initializer would be
        // overwritten after initWindow sets it.
        initWindow();
    }

    /**
     * 设置为全屏
     */
    protected void setFullScreenSize() {
        setWidth(ScreenUtil.getScreenWidth(context));
        setHeight(ScreenUtil.getScreenHeight(context));
    }

    /**
     * 设置为自适应子布局项的宽高
     */
    protected void setWrapContentSize() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
