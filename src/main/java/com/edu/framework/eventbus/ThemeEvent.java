package com.edu.framework.eventbus;

/**
 * An action chosen in the theme / comment "more" menu: 1 edit, 2 delete, 3 report; isTheme tells
 * whether it is about the theme itself or a comment.
 */
public class ThemeEvent {
    private final int type;
    private final boolean isTheme;

    public ThemeEvent(int type, boolean isTheme) {
        this.type = type;
        this.isTheme = isTheme;
    }

    public int getType() {
        return type;
    }

    public boolean isTheme() {
        return isTheme;
    }
}
