/*
 * Shows a drop-down list of strings under a TextView, sized from the anchor's height. Choosing an
 * entry copies it into the anchor, posts a SignInEvent through EventBus2 and dismisses the popup.
 * The anchor's right drawable shows the up arrow while the list is open and the down arrow once it
 * closes.
 */
package com.edu.jijiankuke.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.framework.app.AppContext;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.eventbus.SignInEvent;
import com.edu.framework.util.DensityUtil;
import com.edu.framework.util.DrawableUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.popup.PopupListAdapter;

import java.util.ArrayList;

public class PopupMenuHelper {
    /**
     * Replaced on every call; the item click handler reads this field, so it dismisses the most
     * recently shown popup.
     */
    private static PopupWindow popupWindow;

    private static int dpToPx(int dp) {
        return DensityUtil.dp2px(AppContext.getContext(), dp);
    }

    public static void showDropdown(ArrayList<String> items, TextView anchor, Context ctx) {
        final PopupListAdapter adapter = new PopupListAdapter(items, AppContext.getContext(), ctx.getResources().getInteger(R.integer.theme_pop_text_size));
        ListView itemList = new ListView(AppContext.getContext());
        itemList.setCacheColorHint(0);
        itemList.setAdapter(adapter);
        itemList.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        itemList.setDivider(ctx.getResources().getDrawable(R.drawable.shape_gray_line));
        itemList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            anchor.setText(items.get(position));
            EventBus2.post(new SignInEvent());
            popupWindow.dismiss();
        });

        // Uses the anchor's measured height, so an anchor not yet laid out gives 0; with a 40 px
        // anchor the list is 200 px wide and 160 px minus 11 dp tall.
        final int anchorHeight = anchor.getHeight();
        final int width = anchorHeight * 5;
        final int height = anchorHeight * 4 - dpToPx(11);

        popupWindow = new PopupWindow(itemList, width, height, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DrawableUtils.setRightDrawable(ctx, anchor, R.drawable.ic_course_down_n);
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        anchor.requestFocus();
        popupWindow.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.shape_cancel_gray_5));
        // Shown 5 px below the anchor's bottom edge.
        popupWindow.showAsDropDown(anchor, 0, 5);

        DrawableUtils.setRightDrawable(ctx, anchor, R.drawable.ic_course_up_n);
    }
}
