package app.edu.subject;

import com.edu.jijiankuke.R;

/**
 * Style ids used by the answer card, as the build generates them.
 */
public final class StyleRes {
    public static final int subject_dialog_style = R.style.subject_dialog_style;
}
