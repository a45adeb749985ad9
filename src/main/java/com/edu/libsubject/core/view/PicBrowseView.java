/*
 * A browsing view for one question. A ViewPager2 driven by QuestionAdapter shows an optional
 * question-text page followed by one page per picture, with a row of dots below it that tracks the
 * current page. setQuestions builds the pages and the dots together so that their counts match.
 * Paging, closing and a focus highlight on the close button's menu bar are exposed for key or
 * remote navigation. Focus changes on the close button set viewFocused and swap the menu
 * background.
 */
package com.edu.libsubject.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.AppLayout;
import app.ui.dimen.ColorRes;
import app.ui.dimen.DrawableRes;
import app.ui.dimen.ViewIds;

import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.view.question.QuestionAdapter;
import com.edu.libsubject.core.view.data.QuestionData;

import java.util.ArrayList;
import java.util.List;

public class PicBrowseView extends RelativeLayout implements View.OnClickListener {
    private ImageButton closeButton;

    private QuestionAdapter adapter;
    private ViewPager2 viewPager;
    private RelativeLayout menuLayout;
    /**
     * One dot per page, rebuilt by initIndicators every time setQuestions loads pages.
     */
    private ImageView[] indicators;
    private Context context;

    private OnCloseListener closeListener;
    /**
     * Mirrors whether the close button has focus, so callers can route key events through
     * getViewFocused.
     */
    private boolean viewFocused = false;
    public PicBrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view before initViews looks up its children.
        View.inflate(context, AppLayout.layout_picture_browse, this);
        this.context = context;
        initViews();
    }

    private void initViews() {
        closeButton = findViewById(ViewIds.ibtnClose);
        closeButton.setOnClickListener(this);
        viewPager = findViewById(ViewIds.viewPager);
        menuLayout = findViewById(ViewIds.layout_menu);

        adapter = new QuestionAdapter();
        viewPager.setAdapter(adapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Resets every dot to the plain image and marks only the one at position. The bounds
            // check skips the marking if the position has no dot.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //切换页面是更改页面对应圆点的图片，以示区分
                for(int i = 0; i < indicators.length; i++){
                    indicators[i].setBackgroundResource(DrawableRes.ic_indicator);
                }
                if(position >= 0 && position < indicators.length) {
                    indicators[position].setBackgroundResource(DrawableRes.ic_indicator_current);
                }
            }
        });

        closeButton.setOnFocusChangeListener((view, hasFocus) -> {
            onCloseFocusChange(view, hasFocus);
        });
    }

    /**
     * Focus highlights the menu bar; losing focus puts back the plain blue colour.
     */
    private void onCloseFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            viewFocused = true;
            menuLayout.setBackgroundResource(AppDrawable.shape_menu_focus_blue);
        } else {
            viewFocused = false;
            menuLayout.setBackgroundResource(ColorRes.blue_559BFF);
        }
    }

    /**
     * Replaces the array and the layout's child views, so loading new pages never leaves extra
     * dots. Margins are in pixels, 7 horizontal and 10 vertical.
     */
    private void initIndicators(List<QuestionData> images) {
        indicators = new ImageView[images.size()];
        LinearLayout indicatorLayout = findViewById(ViewIds.indicator);
        indicatorLayout.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(7, 10, 7, 10);
            imageView.setLayoutParams(params);

            indicators[i] = imageView;
            if (i == 0) {   //初始时，第一张图片被选中，所以page为0，默认图为选中图
                indicators[i].setBackgroundResource(DrawableRes.ic_indicator_current);
            } else {
                indicators[i].setBackgroundResource(DrawableRes.ic_indicator);
            }
            indicatorLayout.addView(indicators[i]);
        }
    }

    /**
     * Moves forward one page, or shows a toast on the last page. It always returns true, so
     * callers treat the key event as consumed.
     */
    public boolean nextPage() {
        if (viewPager.getCurrentItem() < adapter.getItemCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            ToastUtil.showShortToastWithContext(context, "已经是最后一页了");
        }
        return true;
    }

    /**
     * Moves back one page, or shows a toast on the first page; it always returns true.
     */
    public boolean previousPage() {
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            ToastUtil.showShortToastWithContext(context, "已经是第一页了");
        }
        return true;
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean getViewFocused() {
        return viewFocused;
    }

    /**
     * If either the title or chatMsg is non-empty, page 0 is the question text and the pictures
     * follow. For example, a title with 2 pictures gives 3 pages and 3 dots. With neither text,
     * only the pictures are paged. With no text and no pictures, the view keeps its previous
     * content.
     */
    public void setQuestions(int currentNumber, String title, String chatMsg, List<String> pictures) {
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(chatMsg)) {
            List<QuestionData> indicators = new ArrayList<>();
            indicators.add(new QuestionData(currentNumber, title, chatMsg));
            if (pictures != null && pictures.size() > 0) {
                for (String picture : pictures) {
                    indicators.add(new QuestionData(true, picture));
                }
            }

            if (indicators.size() > 0) {
                initIndicators(indicators);
                adapter.setData(indicators);
                // Jumps to page 0 without animation, to match initIndicators marking the first dot
                // as current.
                viewPager.setCurrentItem(0, false);
            }
        } else if (pictures != null && pictures.size() > 0) {
            List<QuestionData> indicators = new ArrayList<>();
            for (String picture : pictures) {
                indicators.add(new QuestionData(true, picture));
            }

            if (indicators.size() > 0) {
                initIndicators(indicators);
                adapter.setData(indicators);
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.ibtnClose) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    /**
     * Refreshes the pages when the layout bounds change, so they are redrawn at the new size.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter != null && changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the close button focusable only while focus is wanted and removes focusability when it
     * is released. The resulting focus change updates viewFocused and the menu background.
     */
    public void setFocus(boolean focused) {
        if (focused && !closeButton.isFocused()) {
            closeButton.setFocusable(true);
            closeButton.setFocusableInTouchMode(true);
            closeButton.requestFocus();
            closeButton.requestFocusFromTouch();
        } else if (!focused) {
            closeButton.clearFocus();
            closeButton.setFocusable(false);
            closeButton.setFocusableInTouchMode(false);
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
