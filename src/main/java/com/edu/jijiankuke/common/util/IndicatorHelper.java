/*
 * Builds a MagicIndicator tab strip for a ViewPager from a list of titles and returns its
 * CommonNavigator. Each tab's selected colour depends on its text, its text grows while selected,
 * and clicking it switches the page. A line indicator, spread-out tabs and 20 dp dividers finish
 * the strip. ViewPagerHelper then links the strip to the pager's scrolling.
 */
package com.edu.jijiankuke.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class IndicatorHelper {

    public static CommonNavigator bind(MagicIndicator indicator, final ViewPager viewPager, final List<String> titles,
                                       final Context context, final int mode) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list shows no tabs.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context titleContext, final int index) {
                final CategoryTitleView titleView = new CategoryTitleView(titleContext);
                titleView.setText(titles.get(index));
                // The normal colour is the same for every tab; only the selected colour below
                // varies.
                titleView.setNormalColor(context.getResources().getColor(R.color.color_222222));
                // Titles are matched by exact text. "文档", "音频" and any unlisted title share the
                // same selected colour.
                if (titles.get(index).equals("文档")) {
                    titleView.setSelectedColor(context.getResources().getColor(R.color.color_446FFF));
                } else if (titles.get(index).equals("视频")) {
                    titleView.setSelectedColor(context.getResources().getColor(R.color.color_C83EF3));
                } else if (titles.get(index).equals("图片")) {
                    titleView.setSelectedColor(context.getResources().getColor(R.color.color_7ED320));
                } else if (titles.get(index).equals("习题")) {
                    titleView.setSelectedColor(context.getResources().getColor(R.color.color_559BFF));
                } else if (titles.get(index).equals("H5游戏")) {
                    titleView.setSelectedColor(context.getResources().getColor(R.color.color_FF9D33));
                } else if (titles.get(index).equals("音频")) {
                    titleView.setSelectedColor(context.getResources().getColor(R.color.color_446FFF));
                } else {
                    titleView.setSelectedColor(context.getResources().getColor(R.color.color_446FFF));
                }
                titleView.setOnClickListener(clickedView -> {
                    // A tab with a tag set does not switch pages; clicking it shows the tag's text
                    // as a toast. Callers can therefore disable a tab by tagging it.
                    if (clickedView.getTag() == null) {
                        viewPager.setCurrentItem(index);
                    } else {
                        ToastUtil.showShortToastWithContext(context, clickedView.getTag().toString());
                    }
                });
                // Selection callbacks swap between two text sizes taken from integer resources.
                titleView.setSelectListener(new CategoryTitleView.TitleSelectListener() {
                    @Override
                    public void onEnter(int titleIndex, int totalCount) {
                        titleView.setTextSize(context.getResources().getInteger(R.integer.MagicIndicatorSelectTextSize));
                    }

                    @Override
                    public void onLeave(int titleIndex, int totalCount) {
                        titleView.setTextSize(context.getResources().getInteger(R.integer.MagicIndicatorNormalTextSize));
                    }
                });
                return titleView;
            }

            /**
             * 下标指示器样式
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With null titles, the indicator keeps the library's default colour.
                if (titles != null) {
                    // Mode 4 uses one blue line; any other mode passes four colours.
                    if (mode == 4) {
                        indicator.setColors(Color.parseColor("#446FFF"));
                    } else {
                        indicator.setColors(Color.parseColor("#446FFF"), Color.parseColor("#C83EF3"),
                                Color.parseColor("#7ED320"), Color.parseColor("#FF9D33"));
                    }
                }
                return indicator;
            }
        });
        // Read when the navigator builds its titles on attach, so it must be set before that.
        navigator.setAdjustMode(true);
        // Attaching builds the title container, so the divider setup below must come after this
        // call.
        indicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The ColorDrawable has no colour set, so dividers are transparent gaps. The overridden
        // intrinsic width makes each gap 20 dp, converted to pixels for this context.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 20.0);
            }
        });
        // Forwards the pager's scroll and selection events to the indicator so it follows swipes.
        ViewPagerHelper.bind(indicator, viewPager);
        return navigator;
    }

}
