package com.edu.framework.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

/**
 * View helpers.
 */
public class ViewUtils {

    /** Scrolls the group's scrolling parent so that its checked button shows. */
    public static void scrollToChecked(RadioGroup group) {
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        ViewParent parent = group.getParent();
        if (checked != null && parent instanceof HorizontalScrollView) {
            ((HorizontalScrollView) parent).smoothScrollTo(checked.getLeft(), 0);
        }
    }

    /** A label background of the given colour, its top corners rounded. */
    public static void setTopRoundedBackground(Context context, View view, int colorRes) {
        float r = DensityUtil.dp2px(context, 4);
        setRoundedBackground(context, view, colorRes, new float[]{r, r, r, r, 0, 0, 0, 0});
    }

    /** A label background of the given colour, its bottom corners rounded. */
    public static void setBottomRoundedBackground(Context context, View view, int colorRes) {
        float r = DensityUtil.dp2px(context, 4);
        setRoundedBackground(context, view, colorRes, new float[]{0, 0, 0, 0, r, r, r, r});
    }

    private static void setRoundedBackground(Context context, View view, int colorRes, float[] radii) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(colorRes));
        background.setCornerRadii(radii);
        view.setBackground(background);
    }
}
