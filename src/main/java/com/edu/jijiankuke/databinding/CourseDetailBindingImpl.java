/*
 * Builds a CourseDetailBinding from an inflated layout. mapBindings fills a 43-entry array,
 * putting each view listed in viewIds at its slot. The private constructor casts the slots into
 * the superclass's argument order and keeps slot 0 as rootLayout. After that the binding follows
 * the ViewDataBinding dirty cycle: invalidateAll sets a flag and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether the flag is still set.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.vm.HomePageVM;

public class CourseDetailBindingImpl extends CourseDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * One slot from 1 to 42 per id. These numbers are the indices the constructor casts, so
     * changing an entry here means changing its cast as well.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.inTitle, 1);
        viewIds.put(R.id.image, 2);
        viewIds.put(R.id.imgTimes, 3);
        viewIds.put(R.id.tvCourseName, 4);
        viewIds.put(R.id.imgDatas, 5);
        viewIds.put(R.id.tvSemesterName, 6);
        viewIds.put(R.id.tvSemesterTime, 7);
        viewIds.put(R.id.bgView, 8);
        viewIds.put(R.id.viewHide, 9);
        viewIds.put(R.id.switchTitle, 10);
        viewIds.put(R.id.btnBriefIntroduction, 11);
        viewIds.put(R.id.btnCatalogue, 12);
        viewIds.put(R.id.btnEvaluate, 13);
        viewIds.put(R.id.course_scroll_view, 14);
        viewIds.put(R.id.tipCourseData, 15);
        viewIds.put(R.id.tvSemester, 16);
        viewIds.put(R.id.layout_one, 17);
        viewIds.put(R.id.totalBrowseCount, 18);
        viewIds.put(R.id.currentBrowseCount, 19);
        viewIds.put(R.id.layout_two, 20);
        viewIds.put(R.id.totalSelectionCount, 21);
        viewIds.put(R.id.currentSelectionCount, 22);
        viewIds.put(R.id.layout_three, 23);
        viewIds.put(R.id.totalInteractCount, 24);
        viewIds.put(R.id.currentInteractCount, 25);
        viewIds.put(R.id.tipBriefIntroduction, 26);
        viewIds.put(R.id.txtBriefIntroduction, 27);
        viewIds.put(R.id.tipTeacher, 28);
        viewIds.put(R.id.teacherView, 29);
        viewIds.put(R.id.moduleView, 30);
        viewIds.put(R.id.rvChapterList, 31);
        viewIds.put(R.id.course_evaluate_view, 32);
        viewIds.put(R.id.viewEvaluate, 33);
        viewIds.put(R.id.evaluateScore, 34);
        viewIds.put(R.id.tipScore, 35);
        viewIds.put(R.id.txtEvaluate, 36);
        viewIds.put(R.id.ratingbar, 37);
        viewIds.put(R.id.barTitle, 38);
        viewIds.put(R.id.tvCourseStatus, 39);
        viewIds.put(R.id.rvEvaluate, 40);
        viewIds.put(R.id.btn_share, 41);
        viewIds.put(R.id.btn_study, 42);
    }

    /**
     * -1 marks everything dirty until the constructor's invalidateAll narrows it to 0x2.
     * executeBindings returns it to 0.
     */
    private long dirtyFlags = -1;
    /**
     * Root view of the layout, taken from slot 0 and not passed to the superclass.
     */
    private final ConstraintLayout rootLayout;

    public CourseDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 43 covers index 0 plus the 42 ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, includes, viewIds));
    }

    private CourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position. For example, slot 38 (R.id.barTitle) goes first and
        // becomes semesterToggleButton, slot 8 (R.id.bgView) goes second as courseInfoLayout, and
        // slots 11 to 13 fill the three RadioButton parameters.
        super(bindingComponent, root, 0, (TextView) bindings[38], (View) bindings[8], (RadioButton) bindings[11], (RadioButton) bindings[12], (RadioButton) bindings[13], (TextView) bindings[41], (Button) bindings[42], (ScrollView) bindings[32], (ScrollView) bindings[14], (TextView) bindings[19], (TextView) bindings[25], (TextView) bindings[22], (TextView) bindings[34], (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[3], (View) bindings[1], (LinearLayout) bindings[17], (LinearLayout) bindings[23], (LinearLayout) bindings[20], (LinearLayout) bindings[30], (RatingBar) bindings[37], (RecyclerView) bindings[31], (RecyclerView) bindings[40], (RadioGroup) bindings[10], (LinearLayout) bindings[29], (TextView) bindings[26], (TextView) bindings[15], (TextView) bindings[35], (TextView) bindings[28], (TextView) bindings[18], (TextView) bindings[24], (TextView) bindings[21], (TextView) bindings[4], (TextView) bindings[39], (TextView) bindings[16], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[27], (TextView) bindings[36], (ConstraintLayout) bindings[33], (View) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root layout's tag is cleared, then setRootTag stores this binding on root.
        // invalidateAll comes last, so the first rebind is requested with every field already set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set here; hasPendingBindings tests only for nonzero.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only id 1 is accepted, and its value must be a HomePageVM or the cast throws. Any
            // other id returns false.
            setVm((HomePageVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores nothing and leaves dirtyFlags alone, so a new vm triggers no rebind.
     */
    public void setVm(HomePageVM Vm) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
