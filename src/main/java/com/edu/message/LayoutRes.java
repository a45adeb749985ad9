/*
 * Copies the message screens' layout ids from the generated R into constants with the same names.
 * The class has no logic, and each field equals its R counterpart.
 */
package com.edu.message;

/** layout resource ids of the message screens, taken from the generated R. */
public final class LayoutRes {
    /**
     * Each constant is assigned from R when the class initialises, so it always matches the id the
     * build gave that layout.
     */
    public static final int activity_chat = R.layout.activity_chat;
    public static final int activity_group_member = R.layout.activity_group_member;
    public static final int activity_image_select = R.layout.activity_image_select;
    public static final int activity_message = R.layout.activity_message;
    public static final int fragment_image = R.layout.fragment_image;
    public static final int item_chat_receive_msg_layout = R.layout.item_chat_receive_msg_layout;
    public static final int item_chat_receive_pic_layout = R.layout.item_chat_receive_pic_layout;
    public static final int item_chat_send_layout = R.layout.item_chat_send_layout;
    public static final int item_group_members = R.layout.item_group_members;
    public static final int item_message_layout = R.layout.item_message_layout;
    public static final int popu_gallery = R.layout.popu_gallery;
}
