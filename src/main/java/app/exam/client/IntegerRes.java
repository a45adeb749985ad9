package app.exam.client;

import com.edu.jijiankuke.R;

/**
 * Integer ids used by the voucher question, as the build generates them.
 */
public final class IntegerRes {
    public static final int child_question_text_size = R.integer.child_question_text_size;
}
