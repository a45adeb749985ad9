/*
 * Shows course actions in a single reusable PopupWindow, either as a full-width bottom sheet built
 * for one course item (showMoreMenu) or as a dropdown list of strings under an anchor
 * (showListMenu, showListMenuSized). Whichever show method runs first creates the window, and
 * later calls swap in new content and size, so settings such as outside-touch and background carry
 * over between the two styles unless a show method sets them again. Sheet entries open a detail
 * activity with the item's course and semester ids, or hand the item to the ActionListener; list
 * rows report their position to the ItemClickListener; each of these paths then dismisses.
 * Offsets, gravity and margins are read at show time, so set them before calling a show method,
 * and the dismiss callback is wired up only when showMoreMenu creates the window.
 */
package com.edu.jijiankuke.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.DensityUtil;
import com.edu.framework.util.LogUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.popup.PopupListAdapter;
import com.edu.jijiankuke.fgcourse.ui.AssessmentCriterionActivity;
import com.edu.jijiankuke.fgcourse.ui.CourseAnnouncementActivity;
import com.edu.jijiankuke.fgcourse.ui.StudyAchievementActivity;
import com.edu.jijiankuke.fgcourse.ui.StudyStatisticsActivity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;

import java.util.ArrayList;

public class BoutiqueMorePopup {

    public interface ItemClickListener {
        void onItemClick(int position);
    }
    public interface DismissListener {
        void onDismiss();
    }

    public interface ActionListener {
        void onAction(RespBoutiqueDTO item);
    }

    private ActionListener actionListener;
    private ItemClickListener itemClickListener;
    private DismissListener dismissListener;
    private PopupWindow popupWindow;
    /**
     * Passed unchanged to PopupListAdapter on each list show; it is not converted to pixels here.
     */
    private int marginLeft = 20;
    /**
     * Top padding of the list in dp, converted to pixels in showListMenuSized; the default gives
     * 15dp.
     */
    private int marginTop = 15;

    private int showX = 0;
    private int showY = 0;
    /**
     * Used as the gravity for both showAtLocation in the sheet and showAsDropDown in the list.
     */
    private int gravity = Gravity.LEFT;

    /**
     * Starts the activity with the item's courseId and courseSemesterId extras before dismissing,
     * so the dismiss callback runs after the launch request.
     */
    private void openDetailActivity(Context context, Class<?> activity, RespBoutiqueDTO item) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("courseId", item.getCourseId());
        intent.putExtra("courseSemesterId", item.getjCourseSemesterId());
        context.startActivity(intent);
        if (popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    public void setHorizontalMargin(int margin) {
        marginLeft = margin;
    }

    public void setXOffset(int xoff) {
        showX = xoff;
    }

    public void setYOffset(int yoff) {
        showY = yoff;
    }

    public void showMoreMenu(Context mContext, View view, RespBoutiqueDTO item) {
        // A fresh layout is inflated on every call, so the click handlers below bind to this
        // call's item rather than an earlier one.
        View popView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_bottom_more_layout, null);
        TextView achievementView = popView.findViewById(R.id.tv1);
        TextView statisticsView = popView.findViewById(R.id.tv2);
        TextView announcementView = popView.findViewById(R.id.tv3);
        TextView criterionView = popView.findViewById(R.id.tv4);
        // A type 1 course that is not deleted shows achievement for status "1" and statistics,
        // announcement and criterion for status "2"; any other status adds none of the four, and
        // other course types add only criterion. getDelFlag and getStatus must be non-null for
        // type 1, since equals is called on them.
        if (1 == item.getCourseType()) {
            if (!item.getDelFlag().equals("1")) {
                if (item.getStatus().equals("1")) {
                    achievementView.setVisibility(View.VISIBLE);
                } else if (item.getStatus().equals("2")) {
                    statisticsView.setVisibility(View.VISIBLE);
                    announcementView.setVisibility(View.VISIBLE);
                    criterionView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            criterionView.setVisibility(View.VISIBLE);
        }


        achievementView.setOnClickListener(v -> openAchievement(mContext, item, v));
        statisticsView.setOnClickListener(v -> openStatistics(mContext, item, v));
        announcementView.setOnClickListener(v -> openAnnouncement(mContext, item, v));
        criterionView.setOnClickListener(v -> openCriterion(mContext, item, v));
        // view5 has no visibility rule and goes to the ActionListener; btnCancel only dismisses.
        popView.findViewById(R.id.view5).setOnClickListener(v -> onActionClick(item, v));
        popView.findViewById(R.id.btnCancel).setOnClickListener(v -> onCancelClick(v));


        if (popupWindow == null) {
            // Full width and focusable; outside touches do not dismiss, so the sheet closes
            // through its entries or cancel.
            this.popupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            this.popupWindow.setOutsideTouchable(false);
            this.popupWindow.setOnDismissListener(() -> onDismissed());
        } else {
            // Only the content and height are reset on reuse, so a width, background or
            // outside-touch setting left by an earlier list menu stays in effect.
            this.popupWindow.setContentView(popView);
            this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Placed in the anchor view's window with the configured gravity and offsets, not relative
        // to the anchor's own position.
        this.popupWindow.showAtLocation(view, getGravity(), getXOffset(), getYOffset());
    }


    /**
     * Zero width and height select the default size in showListMenuSized.
     */
    public void showListMenu(Context mContext, ArrayList<String> items, View view) {
        showListMenuSized(mContext, items, view, 0, 0);
    }

    /**
     * The window takes this listView and size, whether freshly created or reused from an earlier
     * call or from showMoreMenu.
     */
    public void showListMenuSized(Context mContext, ArrayList<String> items, View view, int width, int height) {
        // Rows are built by PopupListAdapter from the string list with the current horizontal
        // margin.
        PopupListAdapter adapter = new PopupListAdapter(items, AppContext.getContext(), getHorizontalMargin());
        ListView listView = new ListView(AppContext.getContext());
        listView.setCacheColorHint(0);
        listView.setAdapter(adapter);
        // Sides and bottom get 10dp; top uses marginTop, so the default gives 15dp.
        listView.setPadding(this.dpToPx(10), this.dpToPx(this.marginTop), this.dpToPx(10), this.dpToPx(10));
        Drawable divider = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.shape_gray_line, mContext.getTheme());
        listView.setDivider(divider);
        listView.setOnItemClickListener((parent, itemView, position, id) -> onMenuItemSelected(parent, itemView, position, id));

        int popupHeight = height;
        int popupWidth = width;
        // fall back to a default size when no size is given
        if ((width == 0 || height == 0)) {
            popupHeight = 107;
            popupWidth = 89;
        }

        if (popupWindow == null) {
            this.popupWindow = new PopupWindow(listView, popupWidth, popupHeight, true);
        } else {
            this.popupWindow.setContentView(listView);
            this.popupWindow.setWidth(popupWidth);
            this.popupWindow.setHeight(popupHeight);
        }
        // Set on every list show because a window created by showMoreMenu starts with outside
        // touches off.
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        view.requestFocus();
        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_pop_rank, mContext.getTheme());
        this.popupWindow.setBackgroundDrawable(drawable);
        // Opens below the anchor, shifted by the offsets and aligned by the configured gravity.
        this.popupWindow.showAsDropDown(view, getXOffset(), getYOffset(), getGravity());

    }


    public int getGravity() {
        return this.gravity;
    }

    public int getHorizontalMargin() {
        return this.marginLeft;
    }

    public int getXOffset() {
        return this.showX;
    }

    public int getYOffset() {
        return this.showY;
    }


    /**
     * Uses the application context's display density, not the caller's context.
     */
    private int dpToPx(int dp) {
        return DensityUtil.dp2px(AppContext.getContext(), dp);
    }

    private void openAchievement(Context mContext, RespBoutiqueDTO item, View v) {
        openDetailActivity(mContext, StudyAchievementActivity.class, item);
    }

    private void openStatistics(Context mContext, RespBoutiqueDTO item, View v) {
        openDetailActivity(mContext, StudyStatisticsActivity.class, item);
    }

    private void openAnnouncement(Context mContext, RespBoutiqueDTO item, View v) {
        openDetailActivity(mContext, CourseAnnouncementActivity.class, item);
    }

    private void openCriterion(Context mContext, RespBoutiqueDTO item, View v) {
        openDetailActivity(mContext, AssessmentCriterionActivity.class, item);
    }

    /**
     * With no ActionListener set, the tap does nothing and the sheet stays open.
     */
    private void onActionClick(RespBoutiqueDTO item, View v) {
        if (this.actionListener != null) {
            this.actionListener.onAction(item);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

    }

    private void onCancelClick(View v) {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    /**
     * The debug log and callback run only when a DismissListener is set.
     */
    private void onDismissed() {
        if (dismissListener != null) {
            LogUtils.logDebug("onDismiss");
            this.dismissListener.onDismiss();
        }

    }

    /**
     * Reports the tapped row index, then dismisses; popupWindow is set here because this list is
     * only shown through it.
     */
    private void onMenuItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(position);
        }
        this.popupWindow.dismiss();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * Value is in dp and applies to the next list show.
     */
    public void setTopPadding(int padding) {
        this.marginTop = padding;
    }
}
