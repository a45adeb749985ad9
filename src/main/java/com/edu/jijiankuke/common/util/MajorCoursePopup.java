/*
 * Two-column picker for majors: the left list holds majors and the right list holds the selected
 * major's sub-majors or courses. setMajorData fills the left list, hides the loading spinner and
 * loads the right list from the currently selected major; it must run before showAtAnchor for the
 * content width used in placement to be measured. Tapping a major marks it, loads its children
 * with the first one selected and reports the major's key; tapping a child marks it, reports the
 * course and dismisses. showAtAnchor dims the activity and swaps the anchor's icon, and nothing in
 * this class restores either on dismiss.
 */
package com.edu.jijiankuke.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.util.DrawableUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespCourseDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespMajorDTO;
import com.edu.jijiankuke.fghomepage.ui.course.MajorCourseAdapter;
import com.edu.jijiankuke.fghomepage.ui.course.MajorListAdapter;

import java.util.List;

public class MajorCoursePopup extends PopupWindow {


    private Context context;
    private Activity activity;
    private View contentView;
    private TextView anchorView;
    private MajorCourseAdapter childAdapter;
    private MajorListAdapter courseAdapter;
    private View loadingView;
    private RecyclerView childRecycler;
    private RecyclerView courseRecycler;
    private MajorSelectListener listener;

    public interface MajorSelectListener {
        void onCourseSelected(RespCourseDTO course);

        void onMajorSelected(String majorKey);
    }

    public MajorCoursePopup(Activity activity, Context context, View view, TextView anchorView) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.anchorView = anchorView;
        this.initViews();
    }

    private void initViews() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Height is eight times the anchor's height at construction, so the anchor must already be
        // laid out; a 40px anchor gives 320px, an unmeasured one gives 0.
        this.setHeight(this.anchorView.getHeight() * 8);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.contentView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_net_course_pop_layout, null);
        this.setContentView(this.contentView);
        this.loadingView = this.contentView.findViewById(R.id.pbLoading);
        this.courseRecycler = this.contentView.findViewById(R.id.rvCoursePop);
        this.childRecycler = this.contentView.findViewById(R.id.rvChildPop);
        LinearLayoutManager courseLayoutManager = new LinearLayoutManager(this.context);
        courseLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager childLayoutManager = new LinearLayoutManager(this.context);
        courseLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.courseRecycler.setLayoutManager(courseLayoutManager);
        this.childRecycler.setLayoutManager(childLayoutManager);
        this.courseAdapter = new MajorListAdapter(R.layout.item_coures_name_layout, true);
        // Both lists start empty until setMajorData supplies majors.
        this.courseAdapter.setNewData(null);
        this.childAdapter = new MajorCourseAdapter(R.layout.item_coures_name_layout, false);
        this.childAdapter.setNewData(null);
        this.courseRecycler.setAdapter(this.courseAdapter);
        this.childRecycler.setAdapter(this.childAdapter);
        this.courseAdapter.setOnItemClickListener((adapter, view, position) -> onMajorClick(adapter, view, position));
        // The adapters' own select callbacks route back here to update the highlighted row.
        this.courseAdapter.setOnMajorSelectListener(position -> onMajorTabSelected(position));
        this.childAdapter.setOnItemClickListener((adapter, view, position) -> onChildItemClick(adapter, view, position));
        this.childAdapter.setOnSelectListener(position -> onChildTabSelected(position));
    }

    /**
     * Goes through the adapter's select listener, which is onMajorTabSelected, so the highlight
     * updates the same way as other selections; then the right list is replaced with the tapped
     * major's sub-majors and reset to row 0.
     */
    private void onMajorClick(BaseQuickAdapter adapter, View view, int position) {
        this.courseAdapter.onMajorSelectListener.onSelected(position);
        this.courseAdapter.notifyDataSetChanged();
        this.childAdapter.setNewData(this.courseAdapter.getData().get(position).getSubMajors());
        this.childAdapter.setSelectedPosition(0);
        this.childAdapter.notifyDataSetChanged();
        // A local copy is null-checked before calling out.
        MajorSelectListener listener = this.listener;
        if (listener != null) {
            listener.onMajorSelected(this.courseAdapter.getData().get(position).getKey());
        }
    }

    private void onMajorTabSelected(int position) {
        this.courseAdapter.setSelectedPosition(position);
        this.courseAdapter.notifyDataSetChanged();
    }

    /**
     * Highlights the row, reports the course from the current child data, then closes the popup.
     */
    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        childAdapter.onSelectListener.onSelected(position);
        if (listener != null) {
            listener.onCourseSelected(childAdapter.getData().get(position));
        }
        dismiss();
    }

    private void onChildTabSelected(int position) {
        childAdapter.setSelectedPosition(position);
        childAdapter.notifyDataSetChanged();
    }

    /**
     * Exactly 1f clears the dim flag; any other value, such as 0.8f from showAtAnchor, adds it,
     * and the alpha applies to the whole activity window.
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Moves both highlights back to row 0 without reloading the right list's data.
     */
    public void resetSelection() {
        this.courseAdapter.setSelectedPosition(0);
        this.courseAdapter.notifyDataSetChanged();
        this.childAdapter.setSelectedPosition(0);
        this.childAdapter.notifyDataSetChanged();
    }

    /**
     * The list must be non-empty and the adapter's selected position must lie within it, since the
     * right list is filled from that entry.
     */
    public void setMajorData(List<RespMajorDTO> list) {
        this.loadingView.setVisibility(View.GONE);
        this.courseAdapter.setNewData(list);
        // Measuring with unspecified specs gives the content a measured width that showAtAnchor
        // reads to offset the popup.
        this.contentView.measure(0, 0);
        this.courseAdapter.notifyDataSetChanged();
        // Scrolls the major list to the position MajorListAdapter reports as last.
        this.courseRecycler.smoothScrollToPosition(this.courseAdapter.getLastPosition());
        this.childAdapter.setNewData(this.courseAdapter.getData().get(this.courseAdapter.getSelectedPosition()).getSubMajors());
        this.childAdapter.notifyDataSetChanged();
    }

    public void setListener(MajorSelectListener courseSelectListener) {
        this.listener = courseSelectListener;
    }

    /**
     * Dims the activity to 0.8 and shows the up icon on the anchor text before the popup appears.
     */
    public void showAtAnchor(View view) {
        this.setWindowAlpha(this.activity, 0.8f);
        DrawableUtils.setTextDrawable(this.context, this.anchorView, R.drawable.select_img_course_up);
        int width = this.getContentView().getMeasuredWidth();
        Log.i("showCoursePop", width + "");
        // Shifts left by half the measured width, e.g. 600px gives -300, and 10px down, with
        // gravity 3; if the content was never measured the shift is 0.
        this.showAsDropDown(view, -(width / 2), 10, 3);
        this.courseRecycler.smoothScrollToPosition(this.courseAdapter.getLastPosition());
    }
}
