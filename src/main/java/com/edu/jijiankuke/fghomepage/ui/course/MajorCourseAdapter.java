/*
 * Lists RespCourseDTO items by major name and colours one row's text blue: the row whose layout
 * position equals selectedPosition. The position is stored through setSelectedPosition, and the
 * highlight moves only when the adapter rebinds.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespCourseDTO;

public class MajorCourseAdapter extends BaseQuickAdapter<RespCourseDTO, BaseViewHolder> {
    private boolean selectable;

    public interface OnSelectListener {
        void onSelected(int position);
    }

    public OnSelectListener onSelectListener;
    /**
     * Defaults to 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition;

    public MajorCourseAdapter(int layoutResId, boolean selectable) {
        super(layoutResId);
        this.selectable = selectable;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RespCourseDTO item) {
        helper.setText(R.id.tcCourseName, item.getMajorName());
        // The highlight applies only when the adapter was built with selectable false. For
        // example, with selectedPosition 2 and selectable false, row 2 is blue_4E54E1 and the rest
        // are 222222; with selectable true every row is 222222.
        if (getSelectedPosition() == helper.getLayoutPosition() && !selectable) {
            int lastPosition = helper.getLayoutPosition();
            helper.setTextColor(R.id.tcCourseName, mContext.getResources().getColor(R.color.blue_4E54E1));
        } else {
            helper.setTextColor(R.id.tcCourseName, mContext.getResources().getColor(R.color.color_222222));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Only stores the index. Callers must notify the adapter so that convert recolours the old and
     * new rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
