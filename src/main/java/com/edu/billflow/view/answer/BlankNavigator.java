/*
 * Moves keyboard focus between the editable blanks of a bill view and handles grouped
 * single-character blanks. bind makes the navigator each blank's key, focus and editor-action
 * listener and appends the blank to an ordered list. Enter, numpad Enter, Tab and the IME next
 * action walk forward through that list with wrap-around. Focus changes record the current view
 * and scroll the bill view to it, so nextView and previousView work from the last focused blank.
 * Type 17 blanks are also grouped by an integer id read from their remark; in them only the last
 * typed character is kept, and delete moves focus back within the group.
 */
package com.edu.billflow.view.answer;

import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.edu.billflow.view.BillFlowView;
import com.edu.billflow.view.blank.BlankEditText;
import com.edu.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <P>
 * 处理导航按enter键以及用搜狗与系统显示不一致的问题
 */
public class BlankNavigator implements View.OnKeyListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    private static final String TAG = BlankNavigator.class.getSimpleName();
    /**
     * Time of the previous delete key handled for a type 17 blank; used to ignore deletes less
     * than 300 ms apart.
     */
    private long lastDeleteTime = 0L;
    /**
     * Editable blanks in bind order; null until the first bind, and onKey and focusAt then do
     * nothing.
     */
    private List<View> views;
    private boolean focusFirst;
    /**
     * Index of focusedView found by the last nextView or previousView call; -1 when it is not in
     * the list.
     */
    private int currentIndex = -1;
    private Context context;
    private BillFlowView billView;
    /**
     * 以groupId分组，组内填空设置数字，将当前最后一个字符保留
     */
    private HashMap<Integer, List<BlankEditText>> groups;
    /**
     * Last blank to gain focus, set by onFocusChange and also by moveFocus before the focus
     * request.
     */
    private View focusedView;

    public BlankNavigator(Context ctx, BillFlowView billView) {
        context = ctx;
        this.billView = billView;
        groups = new HashMap<Integer, List<BlankEditText>>();
    }

    /**
     * Picks the blank after or before focusedView and requests focus on it; a null target, as from
     * an empty list, leaves focus where it is.
     */
    private void moveFocus(boolean forward) {

        if (forward)
            focusedView = nextView();
        else
            focusedView = previousView();
        if (focusedView != null)
            focusedView.requestFocus();
    }


    // 返回上一个view(组内)
    private View previousInGroup(int groupId, BlankEditText target) {
        int size = groups.get(groupId).size();
        int i = groups.get(groupId).indexOf(target);
        int index = 0;
        if (size > 1 && i != -1) {// 能找到之前的item
            if (i > 0) {
                index = i - 1;
            } else {
                index = -1;
            }
        }
        View view = null;
        try {
            view = groups.get(groupId).get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Moves the cursor to the end of the text. For type 17 blanks it then sends focus to the
     * previous blank of the group named by the remark. The timer is reset on every press, so
     * presses at 0, 200 and 400 ms act only on the first, because each later one is within 300 ms
     * of the press before it.
     */
    private void handleDelete(View view) {// 删除，回滚

        // Listeners are only attached in bind, which receives BlankEditText instances, so the cast
        // matches every view that reaches here.
        BlankEditText blank = (BlankEditText) view;
        blank.setSelection(blank.getText().toString().length());
        int type = blank.getData().getType();
        if (type == 17) {// 单字取最后
            long currentTime = System.currentTimeMillis();
            long delta = currentTime - lastDeleteTime;
            lastDeleteTime = System.currentTimeMillis();
            if (Math.abs(delta) < 300) {
                return;
            }
            Log.e(TAG, "handleDelete delete");
            try {
                // A remark that is not an integer, or an id with no group, lands in the catch and
                // shows a toast asking for a groupId.
                String remark = ((BlankEditText) view).getData().getRemark();
                int id = Integer.valueOf(remark);
                View pre = previousInGroup(
                        id,
                        (BlankEditText) view);
                if (pre != null) {
                    pre.requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortToastWithContext(context,
                        view + ",该空必须要有groupId");
            }
        }
    }

    // 检查是否搜狗输入法
    private boolean isSogouInput() {
        // Compares the default input method id against a substring; the result decides in onKey
        // whether numpad Enter counts as Enter.
        String method = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        Log.d(TAG, "method" + method);
        return method.contains("sogou");
    }


    private void focusView(View view) {
        view.requestFocus();
    }

    /**
     * <p>
     * 导航绑定
     * ＊＊＊注意：必须由用户填空的时候设置数字，分组标志
     */
    public void bind(BlankEditText blank) {
        // Non-editable blanks get no listeners and are never added to the navigation list.
        if (!blank.getData().isEditable()) {
            return;
        }
        blank.setOnKeyListener(this);
        blank.setOnFocusChangeListener(this);
        blank.setOnEditorActionListener(this);

        final int type = blank.getData().getType();
        // Type 17 blanks must carry an integer group id in their remark; they get a
        // LastCharWatcher and are appended to that group, so group order follows bind order.
        if (type == 17) {// 单字取最后
            try {
                int id = Integer.valueOf(blank.getData().getRemark());
                // 监听变化
                blank.addTextChangedListener(new LastCharWatcher(id, blank));
                if (groups.get(id) == null) {
                    ArrayList<BlankEditText> group = new ArrayList<BlankEditText>(
                            11);
                    groups.put(id, group);
                    group.add(blank);
                } else {
                    List<BlankEditText> list = groups.get(id);
                    list.add(blank);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortToastWithContext(context,
                        blank + "，该空必须要有groupId");
            }
        }

        if (views == null) {
            views = new ArrayList<View>();
        }
        views.add(blank);
        // When focusFirst is set, every bind requests focus on the first bound blank, not the one
        // just added.
        if (focusFirst) {
            // 填空获得焦点
            views.get(0).requestFocus();
        }
    }

    /**
     * Forgets all blanks and groups; listeners and watchers already attached to the blanks stay
     * attached.
     */
    public void clear() {
        if (views != null) {
            views.clear();
        }
        groups.clear();
    }

    /**
     * Returns the blank after focusedView, wrapping from the last to the first. A focusedView not
     * in the list, or a single blank, gives index 0. Example: with four blanks, index 3 gives 0
     * and index 1 gives 2. An empty list makes get throw, which is caught and yields null.
     */
    View nextView() {// 下一个填空
        int i = views.indexOf(focusedView);
        currentIndex = i;
        View next = null;
        try {
            int size = views.size();
            int index = 0;
            if (size > 1 && currentIndex != -1) {// 能找到下一个item
                if (currentIndex < size - 1) {
                    index = i + 1;
                }
            }
            next = views.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return next;
    }

    /**
     * Mirror of nextView, except that index 0 wraps to size - 1.
     */
    View previousView() {
        int i = views.indexOf(focusedView);
        currentIndex = i;
        View view = null;
        try {
            int size = views.size();
            int index = 0;
            if (size > 1 && currentIndex != -1) {// 能找到上一个item
                if (currentIndex > 0) {
                    index = i - 1;
                } else {
                    index = size - 1;
                }
            }
            view = views.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * <p>让触摸位置所在的填空获得焦点
     */
    public void focusAt(MotionEvent ev, int[] location) {
        // Hit-tests the touch against each blank's bounds shifted by location and focuses the
        // first blank containing the point. Example: a blank with left 120 and top 40, tested with
        // location {100, 30}, starts at 20, 10.
        float x = ev.getX();
        float y = ev.getY();
        Log.d("navtrace", "x:" + x + ",y" + y);
        if (views == null) {
            return;
        }
        for (View v : views) {
            int left = v.getLeft() - location[0];
            int top = v.getTop() - location[1];
            int right = v.getRight() - location[0];
            int buttom = v.getBottom() - location[1];
            Rect r = new Rect(left, top, right, buttom);
            if (r.contains((int) x, (int) y)) {
                Log.e("navtrace", "find view" + v);
                focusView(v);
                break;
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME next action is consumed; other editor actions return false so default
        // handling continues.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            moveFocus(true);
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is tracked; losing focus leaves focusedView unchanged.
        if (hasFocus) {
            focusedView = v;
            billView.scrollToView(v);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (views == null)
            return false;

        boolean isActionDown = event.getAction() == KeyEvent.ACTION_DOWN;
        boolean isEnter = keyCode == KeyEvent.KEYCODE_ENTER;
        // Numpad Enter counts as Enter unless the matched input method is the default; plain Enter
        // and Tab always count.
        isEnter = isEnter || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER && !isSogouInput());
        isEnter = isEnter || (keyCode == KeyEvent.KEYCODE_TAB);

        // Back and the Enter keys are reported as consumed on both down and up, and Back triggers
        // no action here; delete and all other keys return false.
        boolean isBack = keyCode == KeyEvent.KEYCODE_BACK;
        // Navigation and delete act only on key down, so the matching key up does not repeat them.
        if (isActionDown && isEnter) {
            moveFocus(true);
        } else if (isActionDown && keyCode == KeyEvent.KEYCODE_DEL) {
            Log.d(TAG, "onkey delete," + keyCode);
            handleDelete(v);// 删除，回滚
        }
        // 消耗的事件
        return isEnter || isBack;
    }


    /**
     * 单字符最后一个字符
     */
    public class LastCharWatcher implements TextWatcher {

        private BlankEditText blank;

        public LastCharWatcher(int groupId, BlankEditText blank) {
            this.blank = blank;
        }


        @Override
        public void afterTextChanged(Editable s) {
            // When the text grows past one character, it is cleared and only the last character is
            // appended, so "37" becomes "7". Clearing and appending re-enter this method with
            // lengths 0 and 1, and this guard stops further recursion.
            if (s.length() > 1) {
                blank.setText("");
                blank.getText().append(
                        s.subSequence(s.length() - 1, s.length()));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

    }

}
