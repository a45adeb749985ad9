/*
 * Draws a blank's answer vertically, one character per row, each centred horizontally in the box.
 * When the next row would fall below the box, an ellipsis takes its place and drawing stops.
 */
package element.blank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import app.bill.canvas.BillCanvasView;
import subject.bill.blank.BaseBlankView;

import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;
import com.edu.framework.util.MemoryUtil;
import com.edu.libsubject.core.impl.bill.data.BlankData;

public class BlankText extends BaseBlankView {

    public BlankText(BillCanvasView host, Context context, float scale, TemplateElementEntity elementData, BlankData blankData) {
        super(host, context, scale, elementData, blankData);
    }

    @Override
    protected void drawText(Canvas canvas, Rect toRect, String ansText, float baseLine) {
        // Empty or null answers draw nothing.
        if (TextUtils.isEmpty(ansText)) {
            return;
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The baseline passed in is ignored. The first row sits one line height (descent minus the
        // negative ascent) below the top edge.
        baseLine = toRect.top + fontMetrics.descent - fontMetrics.ascent;
        char[] textArray = ansText.toCharArray();
        float span = MemoryUtil.getFontSpan(textPaint);
        String charText = null;
        for (int i = 0; i < textArray.length; i++) {
            charText = String.valueOf(textArray[i]);
            if (baseLine > toRect.bottom) {
                baseLine = toRect.bottom - ((toRect.bottom - (baseLine - span)) / 2f);
                charText = "...";
            }
            // Each piece is measured on its own, so characters of different widths are all
            // centred.
            float textWidth = textPaint.measureText(charText);
            canvas.drawText(charText, toRect.left + (toRect.width() - textWidth) / 2f, baseLine, textPaint);
            baseLine += span;
            // The ellipsis always ends the loop, so no more than one "..." is drawn.
            if (charText.equals("...")) {
                break;
            }
        }
    }
}
