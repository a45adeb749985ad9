/*
 * Abstract ViewDataBinding base that keeps a layout's evaluate button, book image, MagicIndicator,
 * NoScrollViewPager and four text views as public final fields. The protected constructor sets
 * each field once from views a subclass passes by position.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class CourseTabBinding extends ViewDataBinding {

    public final Button evaluateButton;
    public final ImageView bookImage;
    public final MagicIndicator magicIndicator;
    public final NoScrollViewPager viewPager;
    /**
     * The four TextView arguments arrive in the order course name, progress, school, teacher.
     * CourseTabBindingImpl fills them from slots 5, 8, 6 and 7, so the progress view comes second.
     */
    public final TextView courseNameText;
    public final TextView progressText;
    public final TextView schoolNameText;
    public final TextView teacherNameText;

    protected CourseTabBinding(Object _bindingComponent, View _root, int _localFieldCount, View view1,
                               Button button, ImageView imageView, ImageView imageView1, View view2,
                               MagicIndicator magicIndicator, NoScrollViewPager noScrollViewPager,
                               TextView textView, TextView textView1, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evaluateButton = button;
        this.bookImage = imageView;
        this.magicIndicator = magicIndicator;
        this.viewPager = noScrollViewPager;
        this.courseNameText = textView;
        this.progressText = textView1;
        this.schoolNameText = textView2;
        this.teacherNameText = textView3;
    }

}
