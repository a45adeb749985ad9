package com.edu.course;

/** layout resource ids of the course screens, taken from the generated R. */
public final class LayoutIds {
    public static final int activity_teaching = R.layout.activity_teaching;
    public static final int dialog_audio_progress = R.layout.dialog_audio_progress;
    public static final int item_receive_res_layout = R.layout.item_receive_res_layout;
    public static final int item_receive_task_layout = R.layout.item_receive_task_layout;
    public static final int item_title_layout = R.layout.item_title_layout;
}
