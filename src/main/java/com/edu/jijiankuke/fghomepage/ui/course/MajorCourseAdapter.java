package com.edu.jijiankuke.fghomepage.ui.course;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespCourseDTO;

import c.c.a.c.a.b_2;
import c.c.a.c.a.c_2;

public class MajorCourseAdapter extends b_2<RespCourseDTO, c_2> {
    private boolean selectable;

    public interface OnSelectListener {
        void onSelected(int position);
    }

    public OnSelectListener onSelectListener;
    private int selectedPosition;

    public MajorCourseAdapter(int layoutResId, boolean selectable) {
        super(layoutResId);
        this.selectable = selectable;
    }

    @Override
    protected void o(final c_2 helper, RespCourseDTO item) {
        helper.o(R.id.tcCourseName, item.getMajorName());
        // Only the selected row, and only when selectable is false, gets the blue text. Every
        // other row is reset to the default color, which also clears the highlight on recycled
        // rows.
        if (getSelectedPosition() == helper.getLayoutPosition() && !selectable) {
            int lastPosition = helper.getLayoutPosition();
            helper.p(R.id.tcCourseName, w.getResources().getColor(R.color.blue_4E54E1));
        } else {
            helper.p(R.id.tcCourseName, w.getResources().getColor(R.color.color_222222));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Setting the position does not rebind anything. Rows change color only after the adapter is
     * notified.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
