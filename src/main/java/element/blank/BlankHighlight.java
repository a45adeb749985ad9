/*
 * Draws a blank box. Once the blank is shown or cleared, or has a non-empty answer, it is drawn as
 * a red outline. Otherwise it is filled with fillColor. Answer text is centred horizontally in the
 * box.
 */
package element.blank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import app.bill.canvas.BillCanvasView;
import subject.bill.blank.BaseBlankView;

import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;
import com.edu.libsubject.core.impl.bill.data.BlankData;

public class BlankHighlight extends BaseBlankView {

    private Paint strokePaint;
    /**
     * The outline width is a fixed 3 pixels and is not multiplied by scale.
     */
    private int strokeWidth;

    public BlankHighlight(BillCanvasView host, Context context, float scale, TemplateElementEntity elementData, BlankData blankData) {
        super(host, context, scale, elementData, blankData);
    }

    @Override
    protected void drawBackground(Canvas canvas, Rect toRect) {
        // The fill colour is reapplied on every draw, so changes to fillColor show up on the next
        // frame.
        fillPaint.setColor(fillColor);
        // The show flag and the cleared flag both win over the answer check, so the outline is
        // drawn even when there is no answer text.
        if (blankData.getShow() > 0 || cleared) {
            canvas.drawRect(toRect, strokePaint);
        } else if (answer != null && !TextUtils.isEmpty(answer.getAnswer())) {
            canvas.drawRect(toRect, strokePaint);
        } else {
            canvas.drawRect(toRect, fillPaint);
        }
    }

    @Override
    protected void drawAlignedText(Canvas canvas, Rect toRect, String ansText, float baseLine) {
        // CENTER alignment makes the x passed below the middle of the text, so giving centerX
        // centres it in the box.
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(ansText, toRect.centerX(), baseLine, textPaint);
    }

    @Override
    protected void init() {
        super.init();
        // The stroke paint is built after super.init(), so the base setup finishes before it.
        strokeWidth = 3;
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
    }
}
