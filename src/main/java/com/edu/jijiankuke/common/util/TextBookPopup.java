/*
 * Single-list textbook picker whose size and placement depend on type: types 2 and 5 match the
 * anchor layout's width and drop straight below it, while other types wrap their content and shift
 * left by half the measured width. setTextBookData fills the list, hides the loading spinner and
 * measures the content; showAtAnchor then passes the type to the adapter, dims the activity, swaps
 * the anchor's icon and scrolls to the selected textbook. Tapping a row reports that textbook and
 * dismisses.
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
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.util.DrawableUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.ui.course.TextBookAdapter;

import java.util.List;

public class TextBookPopup extends PopupWindow {


    private Context context;
    private Activity activity;
    private View contentView;
    private View anchorLayout;
    private TextView anchorView;
    private View loadingView;
    private TextBookAdapter textBookAdapter;

    private RecyclerView textBookRecycler;
    private TextBookSelectListener listener;
    private int type;

    public interface TextBookSelectListener {
        void onTextBookSelected(TextBookEntity textBook);
    }

    public TextBookPopup(Activity activity, Context context, View anchorLayout, TextView anchorView, int type) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.anchorLayout = anchorLayout;
        this.anchorView = anchorView;
        this.type = type;
        this.initViews();
    }

    private void initViews() {
        // Size is fixed here from the constructor's type and the anchors' current sizes; a later
        // type passed to setTextBookData changes placement but not size. For other types a 40px
        // anchor text gives 3 × 40 − 10 = 110px high.
        if (this.type == 2 || this.type == 5) {
            this.setHeight(this.anchorLayout.getHeight() * 3);
            this.setWidth(this.anchorLayout.getWidth());
        } else {
            this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setHeight(this.anchorView.getHeight() * 3 - 10);
        }
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.contentView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_course_pop_layout, null);
        this.setContentView(this.contentView);
        this.loadingView = this.contentView.findViewById(R.id.pbLoading);
        this.textBookRecycler = this.contentView.findViewById(R.id.rvCoursePop);
        LinearLayoutManager courseLayoutManager = new LinearLayoutManager(this.context);
        courseLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Items get a 10px bottom gap; with left 0, even and odd positions alike have no left gap.
        this.textBookRecycler.addItemDecoration(new SpacingItemDecoration(0, 10));
        this.textBookRecycler.setLayoutManager(courseLayoutManager);
        this.textBookAdapter = new TextBookAdapter(R.layout.item_coures_name_layout);
        this.textBookAdapter.setNewData(null);
        this.textBookRecycler.setAdapter(this.textBookAdapter);
        this.textBookAdapter.setOnItemClickListener((adapter, view, position) -> onTextBookClick(adapter, view, position));
    }

    /**
     * The position indexes the adapter's current data, so the listener gets the textbook shown in
     * that row.
     */
    private void onTextBookClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onTextBookSelected(textBookAdapter.getData().get(position));
        }
        dismiss();
    }

    /**
     * Exactly 1f clears the dim flag; any other alpha, such as 0.8f from showAtAnchor, dims the
     * activity window.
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

    public void setTextBookData(List<TextBookEntity> list, int type) {
        // The new type replaces the constructor's value for showAtAnchor's placement and the
        // adapter's tab type.
        this.type = type;
        this.loadingView.setVisibility(View.GONE);
        this.textBookAdapter.setNewData(list);
        // Measuring gives the content the width showAtAnchor uses for the half-width shift; before
        // this runs the measured width is 0.
        this.contentView.measure(0, 0);
        this.textBookAdapter.notifyDataSetChanged();
        this.textBookRecycler.smoothScrollToPosition(this.textBookAdapter.getSelectedPosition());
    }

    public void setListener(TextBookSelectListener listener) {
        this.listener = listener;
    }

    public void showAtAnchor(View view) {
        textBookAdapter.setTabType(type);
        setWindowAlpha(activity, 0.8f);
        DrawableUtils.setTextDrawable(context, anchorView, R.drawable.select_img_course_up);
        int width = this.getContentView().getMeasuredWidth();
        Log.i("showCoursePop", width + "");
        // Types 5 and 2 show at 0,5; others shift left by half the width, e.g. 400px gives -200,
        // and 10px down; both use gravity 3.
        if (type == 5 || type == 2) {
            showAsDropDown(view, 0, 5, 3);
        } else {
            showAsDropDown(view, -(width / 2), 10, 3);
        }
        textBookRecycler.smoothScrollToPosition(textBookAdapter.getSelectedPosition());
    }
}
