/*
 * Contract for one subject page inside a container: it exposes its View, returns a score, saves
 * the answer, shows the correct answer and later restores the answer area, follows the host's
 * lifecycle and active state, and handles focus requests, shortcut keys, tab switching and
 * drag-state changes for keyboard use.
 */
package app.subject.view;

import android.view.View;

public interface SubjectPage {

    View getView();

    float getScore();

    //保存答案
    void saveAnswer();

    //是否有锁定
    boolean isLocked();

    //显示正确答案
    void showAnswer();

    //根据不同模式，恢复查看答案后的答案区域状态
    void applyRAnswer();

    //恢复初始化状态
    void reset();


    /*****************界面及生命周期相关*********************/
    //设置监听
    void setSubjectListener(SubjectListener subjectListener);


    /**
     * 是否处于激活状态，设置子控件的选中状态
     *
     * @param active
     */
    void onActiveChanged(boolean active);

    //主界面显示
    void onResume();

    //主界面隐藏
    void onPause();

    //主界面结束
    void onStop();

    void onDestroy();


    //重新请求焦点 ifFocus：是否请求焦点，from：请求来源
    void focusTab(boolean ifFocus, int from);

    /*******************npad相关********************/
    //处理快捷键
    void handleShortcut(int keyCode, int shortOption);

    //切换到上一选项卡
    boolean prevOption();

    //切换到下一选项卡
    boolean nextOption();

    void onDragStateChanged(boolean freeMode, int dragState);

    void setShortcutMode(boolean b);
}
