/*
 * Draws a score ring: a white disc, centered "progress/max" text, a grey full-circle track and a
 * gradient arc whose sweep is progress divided by max, starting at the top. The setters only store
 * values, and onDraw reads them each time it runs.
 */
package com.edu.billflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private float viewWidth, viewHeight;
    private float progress;
    private float maxProgress;
    private String level;

    private final RectF arcRect = new RectF(); //圆外接矩形

    private final Paint strokePaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Paint fillPaint = new Paint();

    /**
     * Vertical gradient for the progress arc, orange at the top and yellow at the bottom.
     */
    private int[] gradientColors = {Color.rgb(255, 140, 0), Color.YELLOW};

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getLevel() {
        return level;
    }

    public float getMaxProgress() {
        return maxProgress;
    }


    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = this.getMeasuredWidth();//矩形宽度
        viewHeight = this.getMeasuredHeight();//矩形高度
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
        // The 13 px inset is half the 26 px stroke width, so the outer edge of the ring meets the
        // view bounds.
        arcRect.left = 13;
        arcRect.top = 13;
        arcRect.right = viewWidth - 13; //设置外接圆矩形
        arcRect.bottom = viewHeight - 13;
        //填充一个白色背景
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        // Radius width/2 - 26 equals the ring's inner edge, so the disc exactly fills the ring in
        // a square view.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - 13 * 2, fillPaint);//x轴坐标，y轴坐标，半径，画笔
        //画分数字
        textPaint.setAntiAlias(true);

        textPaint.setStrokeWidth(30);
        textPaint.setTypeface(Typeface.DEFAULT);
        // Both numbers are truncated, so progress 7.8 of 10 shows "7/10".
        String txtprogress = (int) progress + "/" + (int) maxProgress;
        textPaint.setTextSize(60);
        int mtextwidth = (int) textPaint.measureText(txtprogress, 0, txtprogress.length());
        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(Color.BLACK);
        // Centered horizontally by half the measured width; the +15 offset lowers the 60 px text
        // toward the vertical center.
        canvas.drawText(txtprogress, (viewWidth / 2) - (int) (mtextwidth / 2), (viewHeight / 2) + 15, textPaint); // 画出进度

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.rgb(183, 183, 183));
        strokePaint.setStrokeWidth(26);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setMaskFilter(null);
        strokePaint.setShader(null);
        canvas.drawArc(arcRect, -90, 360, false, strokePaint); //首先画一个固定360度不变的浅灰色圆形


        // Fraction of a full turn. Example: 3 of 4 gives 0.75, a 270° arc clockwise from the top.
        float sweepAngle = (progress / maxProgress); //角度比例
        strokePaint.setColor(Color.RED); // 设置不同的颜色

        LinearGradient linearGradient = new LinearGradient(viewWidth / 2, 0, viewWidth / 2, viewHeight,
                gradientColors, null, Shader.TileMode.MIRROR); // 颜色渐变。 Y渐变方向
        strokePaint.setShader(linearGradient);
        canvas.drawArc(arcRect, -90, sweepAngle * 360f, false, strokePaint);
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }


}
