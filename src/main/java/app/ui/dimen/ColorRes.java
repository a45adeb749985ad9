/*
 * Copies colour resource ids from the app's generated R class under their own names, so engine
 * code can use ColorRes instead of com.edu.jijiankuke.R.
 */
package app.ui.dimen;

import com.edu.jijiankuke.R;

/**
 * Colour ids of the question engine, as the build generates them.
 */
public final class ColorRes {
    /**
     * Every field, including those with digits in the name, is a resource id and not a colour
     * value; resolve it, for example with ContextCompat.getColor, before drawing.
     */
    public static final int blue_2196F3 = R.color.blue_2196F3;
    public static final int blue_4E54E1 = R.color.blue_4E54E1;
    public static final int blue_559BFF = R.color.blue_559BFF;
    /**
     * content_text_ and option_label_text_ each have checked, normal, right and wrong entries,
     * while option_item_bg_ has only right and wrong.
     */
    public static final int content_text_checked = R.color.content_text_checked;
    public static final int content_text_normal = R.color.content_text_normal;
    public static final int content_text_right = R.color.content_text_right;
    public static final int content_text_wrong = R.color.content_text_wrong;
    public static final int gray_557D7D7D = R.color.gray_557D7D7D;
    public static final int option_item_bg_right = R.color.option_item_bg_right;
    public static final int option_item_bg_wrong = R.color.option_item_bg_wrong;
    public static final int option_label_text_checked = R.color.option_label_text_checked;
    public static final int option_label_text_normal = R.color.option_label_text_normal;
    public static final int option_label_text_right = R.color.option_label_text_right;
    public static final int option_label_text_wrong = R.color.option_label_text_wrong;
    public static final int white = R.color.white;
    public static final int white_EBEBEB = R.color.white_EBEBEB;
}
