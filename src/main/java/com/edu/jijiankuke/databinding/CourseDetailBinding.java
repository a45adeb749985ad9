/*
 * Abstract ViewDataBinding base that exposes a course detail layout's views as public final
 * fields, each assigned once by the protected constructor. A subclass maps the inflated layout and
 * passes the views by position, so the field a view lands in depends only on where it sits in the
 * argument list. For example, CourseDetailBindingImpl passes the view with R.id.barTitle first,
 * and it ends up in semesterToggleButton. Callers then reach the counts, texts, lists, rating bar
 * and buttons through these fields.
 */
package com.edu.jijiankuke.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CourseDetailBinding extends ViewDataBinding {

    /**
     * Holds the first argument. With CourseDetailBindingImpl that is slot 38, R.id.barTitle, a
     * TextView.
     */
    public final TextView semesterToggleButton;
    public final View courseInfoLayout;
    public final RadioButton briefIntroButton;
    public final RadioButton catalogueButton;
    /**
     * Both actions come from the end of the layout: shareButton is a TextView (slot 41,
     * R.id.btn_share), while studyButton is a Button (slot 42, R.id.btn_study).
     */
    public final TextView shareButton;
    public final Button studyButton;
    /**
     * Two scroll areas: evaluateScroll takes slot 32 (R.id.course_evaluate_view) and courseScroll
     * takes slot 14 (R.id.course_scroll_view).
     */
    public final ScrollView evaluateScroll;
    public final ScrollView courseScroll;
    /**
     * The three current counts come from slots 19, 25 and 22, so browse, interact and selection do
     * not follow slot order.
     */
    public final TextView currentBrowseCount;
    public final TextView currentInteractCount;
    public final TextView currentSelectionCount;
    public final TextView evaluateScore;
    /**
     * This is the fourth LinearLayout argument (linearLayout3), which CourseDetailBindingImpl
     * fills with slot 30, R.id.moduleView.
     */
    public final LinearLayout moduleLayout;
    public final RatingBar ratingBar;
    public final RecyclerView chapterList;
    public final RecyclerView evaluateList;
    public final RadioGroup switchGroup;
    public final LinearLayout teacherLayout;
    public final TextView briefIntroTip;
    /**
     * The totals take textView10 to textView12, which are slots 18, 24 and 21 in
     * CourseDetailBindingImpl.
     */
    public final TextView totalBrowseCount;
    public final TextView totalInteractCount;
    public final TextView totalSelectionCount;
    public final TextView courseNameText;
    public final TextView courseStatusText;
    public final TextView semesterText;
    public final TextView semesterNameText;
    public final TextView semesterTimeText;
    public final TextView briefIntroText;
    public final TextView evaluateText;

    protected CourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView textView, View view1, RadioButton radioButton, RadioButton radioButton1,
                                  RadioButton radioButton2, TextView textView1, Button button, ScrollView scrollView,
                                  ScrollView scrollView1, TextView textView2, TextView textView3, TextView textView4,
                                  TextView textView5, ImageView imageView, ImageView imageView1, ImageView imageView2,
                                  View view2, LinearLayout linearLayout, LinearLayout linearLayout1,
                                  LinearLayout linearLayout2, LinearLayout linearLayout3, RatingBar ratingBar,
                                  RecyclerView recyclerView, RecyclerView recyclerView1, RadioGroup radioGroup,
                                  LinearLayout linearLayout4, TextView textView6, TextView textView7, TextView textView8,
                                  TextView textView9, TextView textView10, TextView textView11, TextView textView12,
                                  TextView textView13, TextView textView14, TextView textView15, TextView textView16,
                                  TextView textView17, TextView textView18, TextView textView19,
                                  ConstraintLayout constraintLayout, View view3) {
        // The local field count is forwarded unchanged; CourseDetailBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.semesterToggleButton = textView;
        this.courseInfoLayout = view1;
        this.briefIntroButton = radioButton;
        this.catalogueButton = radioButton1;
        this.shareButton = textView1;
        this.studyButton = button;
        this.evaluateScroll = scrollView;
        this.courseScroll = scrollView1;
        this.currentBrowseCount = textView2;
        this.currentInteractCount = textView3;
        this.currentSelectionCount = textView4;
        this.evaluateScore = textView5;
        this.moduleLayout = linearLayout3;
        this.ratingBar = ratingBar;
        this.chapterList = recyclerView;
        this.evaluateList = recyclerView1;
        this.switchGroup = radioGroup;
        this.teacherLayout = linearLayout4;
        this.briefIntroTip = textView6;
        this.totalBrowseCount = textView10;
        this.totalInteractCount = textView11;
        this.totalSelectionCount = textView12;
        // courseNameText comes from slot 4 (R.id.tvCourseName) and courseStatusText from slot 39
        // (R.id.tvCourseStatus).
        this.courseNameText = textView13;
        this.courseStatusText = textView14;
        this.semesterText = textView15;
        this.semesterNameText = textView16;
        this.semesterTimeText = textView17;
        this.briefIntroText = textView18;
        this.evaluateText = textView19;
    }

}
