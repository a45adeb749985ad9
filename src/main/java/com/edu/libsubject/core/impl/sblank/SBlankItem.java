package com.edu.libsubject.core.impl.sblank;

/**
 * Mutable state of one blank: its number, its live and default answers, and the enabled, focused,
 * right and wrong flags that SBlankAdapter reads when styling the row.
 */
public class SBlankItem {
    /**
     * 答案输入框的序号
     */
    private int number;
    /**
     * 答案 ，用户编辑即为实时更新
     */
    private String answer;
    /**
     * 进来的默认答案
     */
    private String defaultAnswer;
    /**
     * 是否启用
     */
    private boolean enabled = true;
    /**
     * 是否获取焦点
     */
    private boolean focused;
    /**
     * 是否是正确的
     */
    private boolean right;
    /**
     * 是否是错误的
     */
    private boolean wrong;

    /**
     * restoreDefaults copies this value back into answer.
     */
    public String getDefaultAnswer() {
        return defaultAnswer;
    }

    public void setDefaultAnswer(String defaultAnswer) {
        this.defaultAnswer = defaultAnswer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * The adapter's focus methods clear every item before setting one, so normally at most one
     * item is focused.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isRight() {
        return right;
    }

    /**
     * Right and wrong are separate flags; binding checks right first, so right wins when both are
     * true.
     */
    public void setRight(boolean right) {
        this.right = right;
    }

    public boolean isWrong() {
        return wrong;
    }

    public void setWrong(boolean wrong) {
        this.wrong = wrong;
    }


}
