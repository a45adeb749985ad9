package com.edu.usercontent;

/**
 * Layouts of the login, register and agreement screens and dialogs (values from the generated R).
 */
public final class LayoutIds {
    public static final int activity_agreement_page = R.layout.activity_agreement_page;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_register = R.layout.activity_register;
    public static final int dialog_ip = R.layout.dialog_ip;
    public static final int dialog_tip = R.layout.dialog_tip;
}
