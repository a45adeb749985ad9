/*
 * Shows a four-level expandable list of course content, where each row is a ListItem. For levels 0
 * to 2, a content of "1" marks a row that can expand: its arrow is shown and tapping it expands or
 * collapses the row in place. Other rows, and every level 3 row, are leaves. A leaf gets an icon
 * from its summary, either picture or video, or else a file icon chosen from its link's extension.
 * Title taps go to the adapter's owner as child clicks.
 */
package com.edu.jijiankuke.fgcourse.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.edu.framework.util.DrawableUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.items.ListItem;

import java.util.List;

/**
 * @description: 课程内容适配器
 */
public class CoursewareExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View types 0 to 3 are the four levels, each with its own layout. convert() switches on the same
     * numbers, so both must stay in step.
     */
    public CoursewareExpandAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.view_expand_courseware_first);
        addItemType(1, R.layout.view_expand_courseware_second);
        addItemType(2, R.layout.view_expand_courseware_three);
        addItemType(3, R.layout.view_expand_courseware_four);
    }

    /**
     * Lowercases the name before each check, so "Notes.DOCX" gets the doc icon. A null or empty
     * name, or an unknown extension such as ".zip", gets the generic file icon.
     */
    private void setFileIcon(TextView textView, String name) {

        if (!TextUtils.isEmpty(name))
        {
            if (name.toLowerCase().endsWith(".doc") || name.toLowerCase().endsWith(".docx"))
            {
                DrawableUtils.setIconDrawable(mContext, textView, R.drawable.ic_course_file_doc);
            }
            else if (name.toLowerCase().endsWith(".ppt") || name.toLowerCase().endsWith(".pptx"))
            {
                DrawableUtils.setIconDrawable(mContext, textView, R.drawable.ic_course_file_ppt);
            }
            else if (name.toLowerCase().endsWith(".xls") || name.toLowerCase().endsWith(".xlsx"))
            {
                DrawableUtils.setIconDrawable(mContext, textView, R.drawable.ic_course_file_xls);
            }
            else if (name.toLowerCase().endsWith(".pdf"))
            {
                DrawableUtils.setIconDrawable(mContext, textView, R.drawable.ic_course_file_pdf);
            }
            else
            {
                DrawableUtils.setIconDrawable(mContext, textView, R.drawable.ic_course_file);
            }
        }
        else
        {
            DrawableUtils.setIconDrawable(mContext, textView, R.drawable.ic_course_file);
        }
    }

    private void setPictureIcon(TextView textView) {
        DrawableUtils.setIconDrawable(mContext, textView, R.drawable.ic_course_picture);
    }

    private void setVideoIcon(TextView textView) {
        DrawableUtils.setIconDrawable(mContext, textView, R.drawable.ic_course_video);
    }

    /**
     * Level 0 collapses and expands with the library's default animation. After the change the
     * arrow shows down when collapsed and up when expanded, which matches what convert draws.
     */
    private void onFirstExpandClick(BaseViewHolder holder, ListItem listItem, TextView imageView, View v) {
        int position = holder.getAdapterPosition();
        if (listItem.isExpanded()) {
            collapse(position);
            DrawableUtils.setIconDrawable(mContext, imageView, R.drawable.ic_course_down_n);
        } else {
            expand(position);
            DrawableUtils.setIconDrawable(mContext, imageView, R.drawable.ic_course_up_n);
        }
    }

    /**
     * Same toggle as level 0, but false turns off the animation for level 1.
     */
    private void onSecondExpandClick(BaseViewHolder holder, ListItem listItem, TextView imageView, View v) {
        int position = holder.getAdapterPosition();
        if (listItem.isExpanded()) {
            collapse(position, false);
            DrawableUtils.setIconDrawable(mContext, imageView, R.drawable.ic_course_down_n);
        } else {
            expand(position, false);
            DrawableUtils.setIconDrawable(mContext, imageView, R.drawable.ic_course_up_n);
        }
    }

    /**
     * Same toggle as level 1, for level 2 rows.
     */
    private void onThreeExpandClick(BaseViewHolder holder, ListItem listItem, TextView imageView, View v) {
        int position = holder.getAdapterPosition();
        if (listItem.isExpanded()) {
            collapse(position, false);
            DrawableUtils.setIconDrawable(mContext, imageView, R.drawable.ic_course_down_n);
        } else {
            expand(position, false);
            DrawableUtils.setIconDrawable(mContext, imageView, R.drawable.ic_course_up_n);
        }
    }

    private void setTitleStyle(TextView textView) {
        DrawableUtils.applyTitleStyle(textView);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts to ListItem and reads content and summary with equals, so those fields
        // must not be null on the rows that read them.
        switch (helper.getItemViewType()) {
            case 0:
                ListItem firstItem = (ListItem) item;
                TextView firstView = helper.getView(R.id.imgFirst);
                helper.setText(R.id.tvTitleFirst, firstItem.getKey());

                String first = firstItem.getContent();
                // For level 0 a row that is not expandable keeps its arrow INVISIBLE, so it still
                // takes up space and titles stay aligned. Levels 1 and 2 use GONE.
                if (first.equals("1")) {
                    firstView.setVisibility(View.VISIBLE);
                    if (firstItem.isExpanded()) {
                        DrawableUtils.setIconDrawable(mContext, firstView, R.drawable.ic_course_up_n);
                    } else {
                        DrawableUtils.setIconDrawable(mContext, firstView, R.drawable.ic_course_down_n);
                    }
                } else {
                    firstView.setVisibility(View.INVISIBLE);
                }

                // The position is read at tap time inside the handler, so rows shifted by earlier
                // expands still toggle the right item.
                firstView.setOnClickListener(v -> onFirstExpandClick(helper, firstItem, firstView, v));

                helper.addOnClickListener(R.id.tvTitleFirst);
                break;
            case 1:
                ListItem secondItem = (ListItem) item;
                helper.setText(R.id.tvTitleSecond, secondItem.getKey());
                TextView secondView = helper.getView(R.id.imgSecond);
                String sec = secondItem.getContent();
                if (sec.equals("1")) {
                    secondView.setVisibility(View.VISIBLE);
                    // Only expandable rows at levels 1 and 2 get the title style. Leaves get an
                    // icon on the title instead.
                    setTitleStyle((TextView) helper.getView(R.id.tvTitleSecond));

                    if (secondItem.isExpanded()) {
                        DrawableUtils.setIconDrawable(mContext, secondView, R.drawable.ic_course_up_n);
                    } else {
                        DrawableUtils.setIconDrawable(mContext, secondView, R.drawable.ic_course_down_n);
                    }

                } else {
                    // Summary "1" gives the picture icon and "2" the video icon. Any other value
                    // falls through to the file icon chosen from the link. For example, a link
                    // ending in ".pdf" gets the PDF icon.
                    if (secondItem.getSummary().equals("1")) {
                        setPictureIcon((TextView) helper.getView(R.id.tvTitleSecond));
                    }
                    else if (secondItem.getSummary().equals("2")) {
                        setVideoIcon((TextView) helper.getView(R.id.tvTitleSecond));
                    }
                    else {
                        setFileIcon((TextView) helper.getView(R.id.tvTitleSecond), secondItem.getLink());
                    }
                    secondView.setVisibility(View.GONE);
                }

                // The listener is set even when the arrow is GONE, but a GONE view cannot be
                // tapped.
                secondView.setOnClickListener(v -> onSecondExpandClick(helper, secondItem, secondView, v));
                helper.addOnClickListener(R.id.tvTitleSecond);
                break;
            case 2:
                ListItem threeItem = (ListItem) item;
                helper.setText(R.id.tvTitleThree, threeItem.getKey());
                TextView threeView = helper.getView(R.id.imgThree);
                String three = threeItem.getContent();
                if (three.equals("1")) {
                    threeView.setVisibility(View.VISIBLE);
                    setTitleStyle((TextView) helper.getView(R.id.tvTitleThree));

                    if (threeItem.isExpanded()) {
                        DrawableUtils.setIconDrawable(mContext, threeView, R.drawable.ic_course_up_n);
                    } else {
                        DrawableUtils.setIconDrawable(mContext, threeView, R.drawable.ic_course_down_n);
                    }
                } else {
                    if (threeItem.getSummary().equals("1")) {
                        setPictureIcon((TextView) helper.getView(R.id.tvTitleThree));
                    }
                    else if (threeItem.getSummary().equals("2")) {
                        setVideoIcon((TextView) helper.getView(R.id.tvTitleThree));
                    }
                    else {
                        setFileIcon((TextView) helper.getView(R.id.tvTitleThree), threeItem.getLink());
                    }

                    threeView.setVisibility(View.GONE);
                }

                // Level 2 is wired the same way as level 1, with its own view ids.
                threeView.setOnClickListener(v -> onThreeExpandClick(helper, threeItem, threeView, v));
                helper.addOnClickListener(R.id.tvTitleThree);
                break;
            case 3:
                // Level 3 is always a leaf: it has no arrow view and its content is never read.
                ListItem fourItem = (ListItem) item;
                helper.setText(R.id.tvTitleFour, fourItem.getKey());
                if (fourItem.getSummary().equals("1")) {
                    setPictureIcon((TextView) helper.getView(R.id.tvTitleFour));
                }
                else if (fourItem.getSummary().equals("2")) {
                    setVideoIcon((TextView) helper.getView(R.id.tvTitleFour));
                }
                else {
                    setFileIcon((TextView) helper.getView(R.id.tvTitleFour), fourItem.getLink());
                }

                // The only interaction on level 3 rows is the title's child click.
                helper.addOnClickListener(R.id.tvTitleFour);
                break;
        }
    }
}
