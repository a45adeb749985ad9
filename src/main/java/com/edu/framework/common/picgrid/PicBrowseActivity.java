/*
 * Full-screen picture browser that reads a start index and a serializable list of TaskPicData from
 * the launching intent's extras. It shows them in a swipeable pager and mirrors the current page
 * in a row of indicator images. onCreate sets the window flags before setContentView. init then
 * builds the pager, then the indicators, and only after both selects the starting page and
 * highlights its indicator. Selecting a page resets every indicator and highlights the chosen one,
 * and tapping a photo closes the activity.
 */
package com.edu.framework.common.picgrid;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.edu.framework.DrawableRes;
import com.edu.framework.LayoutIds;
import com.edu.framework.ViewIds;
import com.edu.framework.ui.adapter.PhotoViewPager;

import java.util.List;

public class PicBrowseActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    private Context context;
    private PhotoViewPager pager;
    private PicPagerAdapter adapter;
    private List<TaskPicData> pics;
    private int index = 0;
    private ImageView[] indicators;
    private int pageCount;

    private void initIndicators() {
        // One indicator per picture, in the same order as the pager's pages.
        indicators = new ImageView[pageCount];
        LinearLayout indicator = (LinearLayout) findViewById(ViewIds.indicator);
        for (int i = 0; i < pageCount; i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margin values are raw pixels, not density-independent units.
            layout.setMargins(7, 10, 7, 10);
            iv.setLayoutParams(layout);
            indicators[i] = iv;
            indicators[i].setImageResource(DrawableRes.iv_indicator);
            indicator.addView(indicators[i]);
        }
    }

    private void initPager() {
        adapter = new PicPagerAdapter(getSupportFragmentManager(), pics, this);
        pager = (PhotoViewPager) findViewById(ViewIds.vp_pics);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
    }

    private void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing "index" key reads as 0, the first picture.
            index = extras.getInt("index");
            pics = (List<TaskPicData>) extras.getSerializable("datas");
            pageCount = pics.size();
        }
        initPager();
        initIndicators();
        // setCurrentItem can call onPageSelected on this listener, which indexes indicators, so
        // the indicators must already exist here.
        pager.setCurrentItem(index);
        // Set explicitly because starting at index 0 is no page change and triggers no
        // onPageSelected.
        indicators[index].setImageResource(DrawableRes.iv_indicator_current);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_pic_browse);
        context = this;
        init();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Clearing every indicator before marking one leaves exactly one highlighted.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(DrawableRes.iv_indicator);
        }
        indicators[position].setImageResource(DrawableRes.iv_indicator_current);
    }

    /**
     * Both this and onOutsidePhotoTap() close the browser; PhotoView 1.2.4 reports only taps on the
     * picture, through onPhotoTap.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }

    public void onOutsidePhotoTap() {
        finish();
    }

}
