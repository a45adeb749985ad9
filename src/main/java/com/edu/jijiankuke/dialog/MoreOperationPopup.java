/*
 * Shows an action sheet of edit, delete, report and cancel buttons in a PopupWindow, placed in the
 * anchor's window by the configured gravity. A new content view and new click listeners are built
 * on each show, with button visibility and labels set from isTheme and isAuth. Every action
 * dismisses the popup before posting its ThemeEvent on the default EventBus, so subscribers do the
 * actual work. One PopupWindow is created on the first show and reused afterwards, and its
 * dismissal calls notifyDismiss.
 */
package com.edu.jijiankuke.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.edu.framework.eventbus.ThemeEvent;
import com.edu.framework.util.LogUtils;
import com.edu.framework.view.clickable.EduButton;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.BoutiqueMorePopup;

import org.greenrobot.eventbus.EventBus;

/**
 * Each action posts ThemeEvent with 1 for edit, 2 for delete or 3 for report, together
 * with isTheme.
 */
public class MoreOperationPopup {
    private PopupWindow popupWindow;

    private BoutiqueMorePopup.DismissListener dismissListener;
    /**
     * Passed to showAtLocation with zero offsets; it stays Gravity.LEFT until setGravity changes
     * it.
     */
    private int gravity = Gravity.LEFT;

    private void notifyDismiss() {
        if (dismissListener != null) {
            LogUtils.logDebug("onDismiss");
            dismissListener.onDismiss();
        }
    }

    public int getGravity() {
        return this.gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void show(Context context, View anchor, boolean isTheme, boolean isAuth) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_show_more, null);

        EduButton btnEdit = contentView.findViewById(R.id.btnEdit);
        EduButton btnDelete = contentView.findViewById(R.id.btnDelete);
        EduButton btnReport = contentView.findViewById(R.id.btnReport);
        EduButton btnCancel = contentView.findViewById(R.id.btnCancel);

        // Resulting buttons: a theme with isAuth shows edit, delete and report; a discussion with
        // isAuth shows delete and report; without isAuth only report and cancel remain for either
        // kind.
        if (isTheme) {
            if (isAuth) {
                btnEdit.setVisibility(View.VISIBLE);
                btnDelete.setText("删除主题");
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnEdit.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            }

            btnReport.setText("举报主题");
        } else {
            btnEdit.setVisibility(View.GONE);

            if (isAuth) {
                btnDelete.setText("删除讨论");
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
            }

            btnReport.setText("举报讨论");
        }

        // Each listener captures this call's isTheme and is rebuilt on every show, so a reused
        // window never posts the flag of an earlier show.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                EventBus.getDefault().post(new ThemeEvent(1, isTheme));
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                EventBus.getDefault().post(new ThemeEvent(2, isTheme));
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                EventBus.getDefault().post(new ThemeEvent(3, isTheme));
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // Width MATCH_PARENT, focusability and the dismiss listener are fixed at creation; later
        // shows only swap the content view and reset the height to wrap the new content.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(() -> notifyDismiss());
        } else {
            popupWindow.setContentView(contentView);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // showAtLocation uses the anchor only for its window token; placement comes from the
        // gravity.
        popupWindow.showAtLocation(anchor, getGravity(), 0, 0);
    }
}
