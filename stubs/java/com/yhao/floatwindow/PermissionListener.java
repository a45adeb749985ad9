// Stand-in for FloatWindow's com.yhao.floatwindow.PermissionListener (com.github.yhaolpz:FloatWindow, not served).
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
