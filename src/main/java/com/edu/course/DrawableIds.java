/*
 * Collects the drawable resource ids used by the course screens into named constants, each copied
 * from the field of the same name in the generated R when the class is initialised. Callers read
 * these names instead of R directly; the class holds no state and no behaviour beyond the copies.
 */
package com.edu.course;

/** drawable resource ids of the course screens, taken from the generated R. */
public final class DrawableIds {
    /**
     * Each field name matches its drawable's resource name, so renaming or removing a drawable
     * means changing the line here too, or the build fails on the R reference.
     */
    public static final int btn_start = R.drawable.btn_start;
    public static final int btn_stop = R.drawable.btn_stop;
    public static final int ic_after_class_title_bg = R.drawable.ic_after_class_title_bg;
    public static final int ic_before_class_title_bg = R.drawable.ic_before_class_title_bg;
    public static final int ic_favourite = R.drawable.ic_favourite;
    public static final int ic_in_class_title_bg = R.drawable.ic_in_class_title_bg;
    public static final int ic_message_audio = R.drawable.ic_message_audio;
    public static final int ic_message_subject = R.drawable.ic_message_subject;
    public static final int ic_message_task = R.drawable.ic_message_task;
    public static final int ic_sign_in = R.drawable.ic_sign_in;
    public static final int ic_unfavourite = R.drawable.ic_unfavourite;
    public static final int shape_netty_connect_fail = R.drawable.shape_netty_connect_fail;
    public static final int shape_netty_connect_success = R.drawable.shape_netty_connect_success;
}
