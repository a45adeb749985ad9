/*
 * Gives framework code named layout ids for its screens, dialogs and views, each copied from
 * R.layout; nothing else is held or done here.
 */
package com.edu.framework;

/**
 * Layouts of framework screens, dialogs and views (values from the generated R).
 */
public final class LayoutIds {
    /**
     * Each name must match a layout file's name, because the initialiser refers to the R field
     * generated for that file.
     */
    public static final int activity_edu_debug = R.layout.activity_edu_debug;
    public static final int activity_jz_video = R.layout.activity_jz_video;
    public static final int activity_look_image = R.layout.activity_look_image;
    public static final int activity_pic_browse = R.layout.activity_pic_browse;
    public static final int activity_web = R.layout.activity_web;
    public static final int dialog_permission = R.layout.dialog_permission;
    public static final int jz_layout_std = R.layout.jz_layout_std;
    public static final int layout_dialog_pic_borwse = R.layout.layout_dialog_pic_borwse;
    public static final int layout_dialog_progress = R.layout.layout_dialog_progress;
    public static final int layout_loading_imageview = R.layout.layout_loading_imageview;
}
