package app.edu.subject;

import com.edu.jijiankuke.R;

/**
 * Integer ids used by the answer card, as the build generates them.
 */
public final class IntegerRes {
    public static final int subject_dialog_span_count = R.integer.subject_dialog_span_count;
}
