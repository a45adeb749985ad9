/*
 * Collects the view ids of the course screens' layouts into named constants, each copied from the
 * field of the same name in R.id. Code that finds views on those screens can use these names. Like
 * the other id classes, it has no behaviour and keeps no state beyond these copies.
 */
package com.edu.course;

/** id resource ids of the course screens, taken from the generated R. */
public final class ViewIds {
    /**
     * A field only compiles while a layout still declares a view with that id, so removing the
     * view from every layout means removing its line here as well.
     */
    public static final int btnStart = R.id.btnStart;
    public static final int imgBack = R.id.imgBack;
    public static final int imgClassTitle = R.id.imgClassTitle;
    public static final int imgMsgFavourite = R.id.imgMsgFavourite;
    public static final int imgMsgHeader = R.id.imgMsgHeader;
    public static final int imgMsgIsread = R.id.imgMsgIsread;
    public static final int imgMsgPic = R.id.imgMsgPic;
    public static final int imgMsgVideoPlay = R.id.imgMsgVideoPlay;
    public static final int img_netty_state = R.id.img_netty_state;
    public static final int rvTeaching = R.id.rvTeaching;
    public static final int seekBar = R.id.seekBar;
    public static final int tvEndTime = R.id.tvEndTime;
    public static final int tvMsgName = R.id.tvMsgName;
    public static final int tvName = R.id.tvName;
    public static final int tvNoneData = R.id.tvNoneData;
    public static final int tvStartTime = R.id.tvStartTime;
    public static final int tvTitleInfo = R.id.tvTitleInfo;
    public static final int tvTitleName = R.id.tvTitleName;
    public static final int tvUserName = R.id.tvUserName;
    public static final int view = R.id.view;
}
