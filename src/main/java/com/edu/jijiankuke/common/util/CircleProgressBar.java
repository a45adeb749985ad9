/*
 * Custom view that draws a ring-shaped progress gauge: a background circle, a centred label and a
 * coloured arc for the progress share. Colours, sizes and max come from styled attributes read by
 * index. setProgress clamps and stores the value and label and schedules a redraw, and onDraw
 * paints the three layers in that order.
 */
package com.edu.jijiankuke.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.ResourceIds;

public class CircleProgressBar extends View {
    //最大进度
    private int max;
    //当前进度
    private int progress;
    //圆环背景的颜色
    private int circleColor;
    //圆环的宽度
    private float strokeWidth;
    //圆环进度的颜色
    private int progressColor;
    //中间进度百分比的字符串的颜色
    private int textColor;
    //中间进度百分比的字符串的字体
    private float textSize;
    private String text = "";
    private Paint paint = new Paint();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indices below are positions in the ResourceIds.CircleProgressBar attribute array, so
        // they must stay in step with its order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.CircleProgressBar);
        //获取自定义属性和默认值
        max = typedArray.getInteger(0, 100);

        circleColor = typedArray.getColor(1, Color.GRAY);

        progressColor = typedArray.getColor(2, Color.BLUE);

        textColor = typedArray.getColor(4, Color.GREEN);

        textSize = typedArray.getDimension(6, getResources().getDimensionPixelSize(R.dimen.txt_size_x_small));

        // The default stroke is 10 pixels, since getDimension returns pixels.
        strokeWidth = typedArray.getDimension(3, 10);

        typedArray.getBoolean(5, true);

        // recycle hands back the TypedArray, so it must not be read after this.
        typedArray.recycle();
    }

    public void setProgress(int progress, String text) {
        // Values above max are clamped: with max 100, progress 150 stores 100. Negative values
        // throw instead.
        if (progress < 0) {
            throw new IllegalArgumentException("进度Progress不能小于0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            this.text = text;
            // postInvalidate can be called from any thread and redraws on the UI thread.
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = getWidth() / 2; //圆心横坐标
        int y = getHeight() / 2;//圆心纵坐标
        // The stroke is centred on the circle's path, so removing half of it keeps the ring inside
        // the width. For example, width 200 and stroke 10 give radius 95, with the outer edge at
        // 100.
        float radius = x - strokeWidth / 2;//半径

        //画最外面的圈圈
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(x, y, radius, paint);

        //写字
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setStrokeWidth(1);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        //字体居中
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        float textWidth = paint.measureText(text);
        // Centres the text vertically: y 100 with top -30 and bottom 8 gives baseline 100 + 19 - 8
        // = 111.
        int baseline = y + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        //绘制进度占比
        canvas.drawText(text, x - textWidth / 2, baseline, paint);

        //跟外圈重叠的圆圈
        RectF rectf = new RectF(x - radius, y - radius, x + radius, y + radius);
        // The sweep is 360 * progress / max in integer math, starting at 180 degrees on the left
        // side. Progress 1 of max 3 sweeps 120 degrees.
        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        //画圆弧，第二个参数是圆弧的起始角度，第三个是圆弧的度数
        canvas.drawArc(rectf, 180, 360 * progress / max, false, paint);
    }
}
