/*
 * Mirrors view ids from this package's generated R, one constant per id, so the code of these
 * screens can name a view as ViewIds.name. Each constant only copies its R value.
 */
package com.edu.usercontent;

/**
 * View ids of the login, register and agreement screens and dialogs (values from the generated R).
 */
public final class ViewIds {
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnCode = R.id.btnCode;
    public static final int btnSure = R.id.btnSure;
    public static final int cbPwd = R.id.cbPwd;
    public static final int cbRememberPassword = R.id.cbRememberPassword;
    /**
     * Here context is a view id, an int, not an Android Context.
     */
    public static final int context = R.id.context;
    public static final int divider2 = R.id.divider2;
    public static final int etCode = R.id.etCode;
    public static final int etLoginName = R.id.etLoginName;
    public static final int etLoginPw = R.id.etLoginPw;
    public static final int etNewPassword = R.id.etNewPassword;
    public static final int etPassword = R.id.etPassword;
    public static final int etPhone = R.id.etPhone;
    public static final int etUserName = R.id.etUserName;
    /**
     * imgClose, tvTitleName and txtValue are the views that AgreementPageActivity reaches through
     * its binding. They are the close icon and the title and text that the activity fills.
     */
    public static final int imgClose = R.id.imgClose;
    public static final int imgLoginLogo = R.id.imgLoginLogo;
    /**
     * R.id names come from the android:id values in the layouts, which is why camelCase and
     * snake_case names sit side by side. Renaming an id in the XML means renaming its constant
     * here as well.
     */
    public static final int img_close_dialog = R.id.img_close_dialog;
    public static final int inTitle = R.id.inTitle;
    public static final int ip_edit_url_et = R.id.ip_edit_url_et;
    public static final int ip_save_tv = R.id.ip_save_tv;
    public static final int ip_set_ip_ad = R.id.ip_set_ip_ad;
    public static final int ip_set_ip_jj = R.id.ip_set_ip_jj;
    public static final int ip_set_ip_manual = R.id.ip_set_ip_manual;
    public static final int tvForgotPassword = R.id.tvForgotPassword;
    public static final int tvLogin = R.id.tvLogin;
    public static final int tvLoginSetIP = R.id.tvLoginSetIP;
    public static final int tvPwdInfo = R.id.tvPwdInfo;
    public static final int tvRegister = R.id.tvRegister;
    public static final int tvTitleName = R.id.tvTitleName;
    public static final int tvVersion = R.id.tvVersion;
    public static final int tv_debug = R.id.tv_debug;
    public static final int tv_ip_url = R.id.tv_ip_url;
    public static final int txtValue = R.id.txtValue;
}
