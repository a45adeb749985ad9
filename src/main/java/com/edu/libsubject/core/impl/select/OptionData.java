/*
 * Holds one choice option as id, text and flag, plus five display flags a list can draw from. It
 * is a plain serializable bean whose setters only store values.
 */
package com.edu.libsubject.core.impl.select;

import java.io.Serializable;

/**
 * One option of a choice question and its display state.
 */
public class OptionData implements Serializable {
    private String id;
    private String text;
    private String flag;
    private boolean selected;
    /**
     * enabled is the only flag that starts true, so a new option can be chosen until
     * setEnabled(false) is called; the other flags start false.
     */
    private boolean enabled = true;
    /**
     * focused is separate from selected, so an option can be focused by navigation without being
     * chosen.
     */
    private boolean focused;
    /**
     * showRight and showWrong are set separately. Any rule between them, or between them and
     * selected, is kept by whoever sets them.
     */
    private boolean showRight;
    private boolean showWrong;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isShowRight() {
        return showRight;
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
    }

    public boolean isShowWrong() {
        return showWrong;
    }

    public void setShowWrong(boolean showWrong) {
        this.showWrong = showWrong;
    }
}
