/*
 * Lists RespMajorDTO names and tints selected rows with a light-blue background. With selectable
 * true, only the row at selectedPosition (0 at first) is tinted, and its position is copied into
 * lastPosition while it binds. With selectable false, every row is tinted. The text colour is
 * always 222222.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespMajorDTO;

public class MajorListAdapter extends BaseQuickAdapter<RespMajorDTO, BaseViewHolder> {
    private boolean selectable;

    public interface OnMajorSelectListener {
        void onSelected(int position);
    }

    public OnMajorSelectListener onMajorSelectListener;
    private int selectedPosition = 0;
    /**
     * Updated inside convert only when the selected row is bound. It therefore holds the position
     * of the last selected row actually drawn, and can lag behind setSelectedPosition until a
     * rebind.
     */
    private int lastPosition;


    public MajorListAdapter(int layoutResId, boolean selectable) {
        super(layoutResId);
        this.selectable = selectable;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RespMajorDTO item) {
        helper.setText(R.id.tcCourseName, item.getName());
        // Example: with selectable true and selectedPosition 3, row 3 gets blue_f4f4ff and records
        // lastPosition 3, while every other row is reset to white.
        if (getSelectedPosition() == helper.getLayoutPosition() && selectable) {
            lastPosition = helper.getLayoutPosition();
            helper.setBackgroundRes(R.id.tcCourseName, R.color.blue_f4f4ff);
        } else {
            helper.setBackgroundRes(R.id.tcCourseName, R.color.white);
        }
        // This runs after the selection check, so when selectable is false every row ends up
        // blue_f4f4ff whatever its position.
        if (!selectable) {
            helper.setBackgroundRes(R.id.tcCourseName, R.color.blue_f4f4ff);
        }
        helper.setTextColor(R.id.tcCourseName, mContext.getResources().getColor(R.color.color_222222));
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnMajorSelectListener(OnMajorSelectListener onMajorSelectListener) {
        this.onMajorSelectListener = onMajorSelectListener;
    }

    /**
     * Only stores the index. The adapter must be notified before convert applies the new
     * background.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
