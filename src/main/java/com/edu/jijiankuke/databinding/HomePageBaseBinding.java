/*
 * Holds typed references to the home page's views as final fields: a banner with its circle
 * indicator, a message button, a lesson group and image, a course RecyclerView, and text views for
 * statistics, welcome and lesson details. A subclass constructor supplies every view in a fixed
 * parameter order, and the fields never change for the binding's life.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.clickable.EduImageButton;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public abstract class HomePageBaseBinding extends ViewDataBinding {
  public final Banner banner;

  public final EduImageButton btnMsg;

  public final ImageView imgLesson;

  public final CircleIndicator indicator;

  public final Group lessonGroup;

  public final RecyclerView rcCourse;

  public final TextView tvClass;

  public final TextView tvCost;

  public final TextView tvCourseDetail;

  public final TextView tvKnowledge;

  public final TextView tvOnline;

  public final TextView tvSampleCount;

  public final TextView tvSampleTime;

  public final TextView tvWelcome;

  public final TextView txLessonCourse;

  public final TextView txTdName;

  /**
   * Many parameters share a type, eleven TextViews and four ImageViews, so a caller that swaps two
   * of them still compiles; the subclass's argument list must match this order one for one.
   */
  protected HomePageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView dataBg, EduImageButton btnMsg, ImageView imgBg, ImageView imgLesson,
      ImageView imgLessoning, CircleIndicator indicator, Group lessonGroup, RecyclerView rcCourse,
      NestedScrollView scroll, TextView tvClass, TextView tvCost, TextView tvCourseDetail,
      TextView tvKnowledge, TextView tvMyStudy, TextView tvOnline, TextView tvSampleCount,
      TextView tvSampleTime, TextView tvWelcome, TextView txLessonCourse, TextView txTdName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnMsg = btnMsg;
    this.imgLesson = imgLesson;
    this.indicator = indicator;
    this.lessonGroup = lessonGroup;
    this.rcCourse = rcCourse;
    this.tvClass = tvClass;
    this.tvCost = tvCost;
    this.tvCourseDetail = tvCourseDetail;
    this.tvKnowledge = tvKnowledge;
    this.tvOnline = tvOnline;
    this.tvSampleCount = tvSampleCount;
    this.tvSampleTime = tvSampleTime;
    this.tvWelcome = tvWelcome;
    this.txLessonCourse = txLessonCourse;
    this.txTdName = txTdName;
  }
}
