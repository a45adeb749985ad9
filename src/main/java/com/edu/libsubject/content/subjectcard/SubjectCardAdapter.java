/*
 * Binds an answer-sheet grid with one card per SubjectData. Each card shows its question number in
 * a circle whose background and text color depend on the answer state, the mode and whether it is
 * the selected question. Some cards of type 8 or 9 show a PieChart of done versus total
 * sub-questions instead. Enter key-up, a click, or a single tap on the chart each report index - 1
 * to the DialogListener. Focus on a card number reports its adapter position to
 * OnCardFocusListener, which is called without a null check and so must be set before a card can
 * take focus. updateData swaps the list and selection and rebinds every card.
 */
package com.edu.libsubject.content.subjectcard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.ui.dimen.AppDrawable;
import app.ui.dimen.ColorRes;
import app.ui.dimen.ViewIds;
import app.ui.dimen.AppLayout;

import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.util.LogUtils;
import com.edu.libsubject.content.dialog.SubjectDialog.DialogListener;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 题卡Adapter
 */

public class SubjectCardAdapter extends BaseQuickAdapter<SubjectData, BaseViewHolder> {

    /**
     * Only the values 3 and 2 change drawing: mode 3 gives unselected cards in state 0 or 1 the
     * wrong background, and mode 2 gives unselected cards in states 2 to 4 the un_finish
     * background.
     */
    private int mode;
    /**
     * Zero-based, while item.index is one-based: selectedPosition 4 selects the card numbered 5.
     */
    private int selectedPosition;
    /**
     * Receives onPick(index - 1) from three paths: click, Enter key-up and a single tap on the pie
     * chart.
     */
    private DialogListener clickListener;
    private OnCardFocusListener onCardFocusListener;


    /**
     * Adapter position of the card that last gained focus, read from the number view's tag.
     */
    private int focused;

    public SubjectCardAdapter(int mode, DialogListener clickListener) {
        super(AppLayout.item_subject_card);
        this.mode = mode;
        this.clickListener = clickListener;
    }

        /**
         * Listeners and the position tag are set again on every bind because rows are recycled.
         * onItemFocusChanged reads the tag back later.
         */
        @Override
    protected void convert(BaseViewHolder holder, SubjectData item) {
        holder.getView(ViewIds.tvIndex).setFocusable(true);
        holder.getView(ViewIds.tvIndex).setTag(holder.getAdapterPosition());
        holder.getView(ViewIds.tvIndex).setOnFocusChangeListener(
                (v, hasFocus) -> onItemFocusChanged(holder, v, hasFocus));
        // The item layout must hold a TextView under tvIndex and a PieChart under pie_chart, or
        // these casts fail.
        bindCard((TextView) holder.getView(ViewIds.tvIndex), (PieChart) holder.getView(ViewIds.pie_chart), item);
    }

    /**
     * Assigns the base adapter's list field directly and redraws every card, so the highlight
     * moves to the new selectedPosition.
     */
    public void updateData(int selectedPosition, List<SubjectData> data) {
        this.mData = data;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnCardFocusListener(OnCardFocusListener listener) {
        onCardFocusListener = listener;
    }

    /**
     * Picks a drawable and text color from three inputs: selection, getState and mode. Paths that
     * call showPieChart return early. All others end by hiding the chart and showing the number.
     * Example: a selected card in state 2 gets circle_current_right with white text in any mode.
     * An unselected card in state 2 with mode 2 gets circle_un_finish.
     */
    private void bindCard(final TextView tvCard, final PieChart pieChart, final SubjectData item) {
        tvCard.setText(item.index + "");
        tvCard.setClickable(true);
        tvCard.setOnClickListener(v -> onCardClick(item, v));
        bindKeyListener(tvCard, item);
        int backgroundId = AppDrawable.rbtn_selector_circle_init;
        int textColor = ColorRes.gray_557D7D7D;
        if (selectedPosition == item.index - 1) {
            //当前选中的题
            backgroundId = AppDrawable.rbtn_selector_circle_current;
            // Only states 0 and 1 of type 8 or 9 switch to the pie chart; a selected type-8 card
            // in state 2 still gets a plain circle.
            if (getState(item) == 0) {
                if (item.subjectEntity.type == 8
                        || item.subjectEntity.type == 9) {
                    showPieChart(tvCard, pieChart, item, true);
                    return;
                }
                pieChart.setVisibility(View.GONE);
                tvCard.setVisibility(View.VISIBLE);

                backgroundId = AppDrawable.rbtn_selector_circle_current_init;
            } else if (getState(item) == 1) {
                if (item.subjectEntity.type == 8
                        || item.subjectEntity.type == 9) {
                    showPieChart(tvCard, pieChart, item, true);
                    return;
                }
                pieChart.setVisibility(View.GONE);
                tvCard.setVisibility(View.VISIBLE);

                //未完成答题
                backgroundId = AppDrawable.rbtn_selector_circle_current_un_finish;
                textColor = ColorRes.white;
            } else if (getState(item) == 2) {
                backgroundId = AppDrawable.rbtn_selector_circle_current_right;
                textColor = ColorRes.white;
            } else if (getState(item) == 3) {
                backgroundId = AppDrawable.rbtn_selector_circle_current_wrong;
                textColor = ColorRes.white;
            } else if (getState(item) == 4) {
                backgroundId = AppDrawable.rbtn_selector_circle_critical;
                textColor = ColorRes.white;
            } else {
                // A selected card whose state is outside 0 to 4 keeps the circle_current
                // background and gets blue text.
                textColor = ColorRes.blue_2196F3;
            }

        } else {
            if (getState(item) == 0) {

                // In mode 3, states 0 and 1 draw the wrong circle even for type 8 or 9, so no pie
                // chart appears.
                if (mode == 3) {
                    backgroundId = AppDrawable.rbtn_selector_circle_wrong;
                    textColor = ColorRes.white;
                } else {
                    if (item.subjectEntity.type == 8
                            || item.subjectEntity.type == 9) {
                        showPieChart(tvCard, pieChart, item, false);
                        return;
                    }
                    pieChart.setVisibility(View.GONE);
                    tvCard.setVisibility(View.VISIBLE);
                }

            } else if (getState(item) == 1) {
                if (mode == 3) {

                    backgroundId = AppDrawable.rbtn_selector_circle_wrong;
                    textColor = ColorRes.white;

                } else {
                    if (item.subjectEntity.type == 8
                            || item.subjectEntity.type == 9) {
                        showPieChart(tvCard, pieChart, item, false);
                        return;
                    }
                    pieChart.setVisibility(View.GONE);
                    tvCard.setVisibility(View.VISIBLE);
                    //未完成答题
                    backgroundId = AppDrawable.rbtn_selector_circle_un_finish;
                    textColor = ColorRes.white;
                }

            } else if (getState(item) == 2) {

                // In mode 2, states 2, 3 and 4 of unselected cards all look the same.
                if (mode == 2) {
                    backgroundId = AppDrawable.rbtn_selector_circle_un_finish;
                    textColor = ColorRes.white;
                } else {
                    backgroundId = AppDrawable.rbtn_selector_circle_right;
                    textColor = ColorRes.white;
                }
            } else if (getState(item) == 3) {
                if (mode == 2) {
                    backgroundId = AppDrawable.rbtn_selector_circle_un_finish;
                    textColor = ColorRes.white;
                } else {
                    backgroundId = AppDrawable.rbtn_selector_circle_wrong;
                    textColor = ColorRes.white;
                }
            } else if (getState(item) == 4) {
                if (mode == 2) {
                    backgroundId = AppDrawable.rbtn_selector_circle_un_finish;
                    textColor = ColorRes.white;
                } else {
                    backgroundId = AppDrawable.rbtn_selector_circle_critical;
                    textColor = ColorRes.white;
                }
            }
        }
        // Every non-pie path ends here, so a chart shown by a recycled row is hidden. An
        // unselected state outside 0 to 4 keeps the init drawable and gray text.
        pieChart.setVisibility(View.GONE);
        tvCard.setVisibility(View.VISIBLE);
        tvCard.setBackgroundResource(backgroundId);
        tvCard.setTextColor(mContext.getResources().getColor(textColor));

    }

    /**
     * Builds two slices that sum to 100: the done share first in blue, then the rest in light
     * grey.
     */
    private void fillPieChart(PieChart pieChart, int done, int total) {
        /*
         * 以下为填充数据
         * PieEntry相当于各个圆饼的值
         * PieDataSet表示饼图的风格
         * */
        ArrayList<PieEntry> yValues = new ArrayList<>();
        // Float division avoids an exception on total 0. With no userAnswerEntity both counts are
        // 0, 0f/0 is NaN and (int) NaN is 0, giving slices 0 and 100. Example: done 3, total 4
        // gives 75 and 25.
        int percent = (int) ((float) done / total * 100f);
        yValues.add(new PieEntry(percent, "", null));
        yValues.add(new PieEntry(100 - percent, "", null));

        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setHighlightEnabled(false);

        List<Integer> colorList = new ArrayList<>();
        colorList.add(mContext.getResources().getColor(ColorRes.blue_559BFF));
        colorList.add(mContext.getResources().getColor(ColorRes.white_EBEBEB));
        dataSet.setColors(colorList);

        PieData data = new PieData(dataSet);
        data.setDrawValues(false);

        //加载数据
        pieChart.setData(data);
        pieChart.invalidate();
    }

    /**
     * Both the number and the chart share this handler, so Enter picks the question whichever one
     * has focus.
     */
    private void bindKeyListener(View view, SubjectData item) {
        view.setOnKeyListener((v, keyCode, event) -> onKeyPress(item, v, keyCode, event));
    }

    /**
     * Shows the chart in place of the plain circle. The number view stays visible under it only
     * for the selected card. The number view and isCurrent are stored as tags so the focus
     * listener can restore the right look: on focus the number shows with the focus shape, and on
     * blur it returns to the current shape or is hidden.
     */
    private void showPieChart(final TextView tvCard, final PieChart pieChart, final SubjectData item, boolean isCurrent) {
        pieChart.setVisibility(View.VISIBLE);

        //饼状图的情况 ,底部数字要显示出来
        if (isCurrent) {
            tvCard.setVisibility(View.VISIBLE);

            tvCard.setBackgroundResource(AppDrawable.shape_piechart_circle_current);
        } else {
            tvCard.setVisibility(View.GONE);

        }
        // Cleared because the chart draws the number itself as center text.
        tvCard.setText("");
        pieChart.setFocusable(true);
        pieChart.setClickable(true);
        pieChart.setTag(ViewIds.tag_first, tvCard);
        pieChart.setTag(ViewIds.tag_second, isCurrent);//表明当前因为被选中而存在

        bindKeyListener(pieChart, item);
        pieChart.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ((TextView) (v.getTag(ViewIds.tag_first))).setVisibility(View.VISIBLE);
                ((TextView) (v.getTag(ViewIds.tag_first))).setBackgroundResource(AppDrawable.shape_piechart_circle_focus);

            } else {
                if ((boolean) (v.getTag(ViewIds.tag_second)) == true) {
                    //当前被选中
                    tvCard.setVisibility(View.VISIBLE);

                    tvCard.setBackgroundResource(AppDrawable.shape_piechart_circle_current);
                } else {
                    ((TextView) (v.getTag(ViewIds.tag_first))).setVisibility(View.GONE);

                }
            }
        });
        // 使用百分比
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);//右下角标识

        pieChart.setDragDecelerationFrictionCoef(0.55f);//摩擦系数  越大停止越快

        // State 0 uses gray center text and any other state uses white, matching the plain-circle
        // colors.
        if (getState(item) == 0) {
            pieChart.setCenterText(createCenterText(item.index, ColorRes.gray_557D7D7D));//中心的文字标注
        } else {
            pieChart.setCenterText(createCenterText(item.index, ColorRes.white));//中心的文字标注
        }

        pieChart.setDrawHoleEnabled(false);
        pieChart.setHoleColor(Color.WHITE);  //中间饼部分颜色

        pieChart.setTransparentCircleRadius(0f);  //半透明圈
        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字

        // Starts the done slice at the top of the circle; rotation is disabled so it stays there.
        pieChart.setRotationAngle(270);// 初始旋转角度
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);//点击是否放大
        fillPieChart(pieChart, getDoneCount(item), getTotalCount(item));

        pieChart.getLegend().setEnabled(false);//设置比例图

        pieChart.setDrawEntryLabels(false); //设置pieChart图表上是否显示文字标识

        // Only the single tap acts, and it reports the same index - 1 as a click or Enter on the
        // number.
        pieChart.setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                clickListener.onPick(item.index - 1);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
        });
    }

    //饼中间的描述
    private SpannableString createCenterText(int index, int colorId) {

        // The whole string is drawn at 1.4 times the size in the given color with normal style; an
        // index of 12 gives "12".
        SpannableString s = new SpannableString(String.valueOf(index));
        s.setSpan(new RelativeSizeSpan(1.4f), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colorId)), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);
        return s;
    }

    /**
     * Returns 0 when the item or its userAnswerEntity is null, so an unanswered question reads as
     * 0 of 0.
     */
    private int getDoneCount(SubjectData item) {
        if (item != null && item.userAnswerEntity != null) {
            return item.userAnswerEntity.doneSubCount;
        } else {
            return 0;
        }

    }

    /**
     * Returns 0 when the item or its userAnswerEntity is null, so an unanswered question is drawn
     * as state 0.
     */
    private int getState(SubjectData item) {
        if (item != null && item.userAnswerEntity != null) {
            return item.userAnswerEntity.state;
        } else {
            return 0;
        }
    }


    /**
     * Returns 0 without a userAnswerEntity; fillPieChart then turns the 0/0 ratio into a 0 percent
     * slice.
     */
    private int getTotalCount(SubjectData item) {
        if (item != null && item.userAnswerEntity != null) {
            return item.userAnswerEntity.totalSubCount;
        } else {
            return 0;
        }
    }

    /**
     * Enter is consumed on both press and release so no default handling runs, but it picks only
     * on ACTION_UP, so one press picks once. Other keys return false and D-pad navigation
     * proceeds.
     */
    private boolean onKeyPress(SubjectData item, View view, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    clickListener.onPick(item.index - 1);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Only a focus gain updates focused and notifies the listener; a focus loss is just logged.
     */
    private void onItemFocusChanged(BaseViewHolder holder, View v, boolean hasFocus) {
        LogUtils.logDebugWithTag("SubjectCardAdapter", "focus state:" + holder.getAdapterPosition() + "--" + hasFocus);
        if (hasFocus) {
            focused = (int) (holder.getView(ViewIds.tvIndex).getTag());
            onCardFocusListener.onFocused(holder.getView(ViewIds.tvIndex), focused);
        }
    }

    /**
     * The clicked view is ignored and only the item's index is used.
     */
    private void onCardClick(SubjectData item, View v) {
        clickListener.onPick(item.index - 1);
    }

    /**
     * Gets the focused number view and its adapter position, as stored in the view's tag at bind
     * time.
     */
    public interface OnCardFocusListener {
        void onFocused(View v, int index);
    }
}
