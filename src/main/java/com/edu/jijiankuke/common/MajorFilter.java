/*
 * Connects a title TextView and an anchor View to a MajorCoursePopup for picking a major and
 * course. attach(activity) must run first, because it stores the activity that the popup is built
 * from and registers the click listeners. A click on either view creates the popup once and
 * observes the listener's LiveData of majors with the given lifecycle owner. Each emitted list
 * fills and opens the popup. Choosing a course sets the title to its major name and reports the
 * major id; dismissing the popup restores the down arrow and full window alpha.
 */
package com.edu.jijiankuke.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.DrawableUtils;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.MajorCoursePopup;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespCourseDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespMajorDTO;

import java.util.List;

public class MajorFilter {

    private Activity activity;
    private TextView majorNameView;
    private View anchorView;
    private MajorCoursePopup popup;
    private LifecycleOwner lifecycleOwner;
    private OnMajorFilterListener listener;

    public MajorFilter(TextView majorNameView, View anchorView, LifecycleOwner lifecycleOwner, OnMajorFilterListener listener) {
        this.majorNameView = majorNameView;
        this.anchorView = anchorView;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
    }

    private void onFilterClicked(View view) {
        loadMajors();
    }


    /**
     * byInput is passed straight to the listener; the popup path always passes false.
     */
    private  void selectCourse(boolean byInput, RespCourseDTO respCourseDTO) {
        LogUtils.logDebug("不存在课程id，默认取第一个 ");
        majorNameView.setText(respCourseDTO.getMajorName());
        if(listener != null)
            listener.onMajorSelected(byInput, respCourseDTO.getMajorId());
    }

    private void ensurePopup(Activity activity) {
        // The popup is created once and reused, so its listeners and selection state persist
        // between openings.
        if (popup == null) {
            popup = new MajorCoursePopup(activity, activity, anchorView, majorNameView);
            popup.setOnDismissListener(() -> onPopupDismissed(activity));

            popup.setListener(new MajorCoursePopup.MajorSelectListener() {
                @Override
                public void onCourseSelected(RespCourseDTO respCourseDTO) {
                    selectCourse(false, respCourseDTO);
                }

                @Override
                public void onMajorSelected(String s) {
                    // The popup's string callback is forwarded to onLoadError unchanged.
                    if(listener != null)
                        listener.onLoadError(s);

                }
            });
        }
    }


    private void onAnchorClicked(View view) {
        onFilterClicked(view);
    }

    private void onTitleClicked(View view) {
        onFilterClicked(view);
    }

    private void onPopupDismissed(Activity activity) {
        DrawableUtils.setRightDrawable(activity, majorNameView, R.drawable.select_img_course_down);
        //恢复更改透明度
        popup.setWindowAlpha(activity, 1.0f);
    }

    private void showCourses(List<RespMajorDTO> array) {
        // A null or empty list shows a toast and leaves the popup closed and unchanged.
        if (array == null || array.size() == 0) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "暂无课程信息");
        } else {
            popup.setMajorData(array);
            // A popup that is already open only gets its data replaced, so later emissions refresh
            // it without reopening it.
            if (popup != null && !popup.isShowing()) {
                popup.showAtAnchor(anchorView);
            }
        }
    }

    private void loadMajors() {
        // Without a listener there is no source of majors, so the click does nothing and no popup
        // is created.
        if (listener == null) return;

        ensurePopup(activity);
        listener.getMajorList().observe(lifecycleOwner, this::showCourses);
    }

    /**
     * 重置专业搜索选择
     */
    public void resetMajorName() {
        // Before the popup has first been created, this does nothing, and the title text is left
        // as it is.
        if (popup != null){
            majorNameView.setText("全部课程");
            popup.resetSelection();
        }

    }

    public interface OnMajorFilterListener {

        LiveData<List<RespMajorDTO>> getMajorList();

        void onMajorSelected(boolean byInputSearch, String majorId);

        void onLoadError(String errorMsg);
    }

    /**
     * Must run before any click, because loadMajors passes the stored activity to ensurePopup.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        anchorView.setOnClickListener(this::onAnchorClicked);
        majorNameView.setOnClickListener(this::onTitleClicked);
    }

}
