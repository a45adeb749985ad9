// Stand-in for FloatWindow's com.yhao.floatwindow.ViewStateListener (com.github.yhaolpz:FloatWindow, not served).
package com.yhao.floatwindow;

public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();
}
