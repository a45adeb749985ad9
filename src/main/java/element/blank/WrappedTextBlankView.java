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

/**
 * Draws text over as many lines as fit in the rect, left-aligned at rect.left, ignoring
 * element.align and padding.
 */
public class WrappedTextBlankView extends BaseBlankView {

    public WrappedTextBlankView(BillCanvasView host, Context context, float scale, TemplateElementEntity element, BlankData blankData) {
        super(host, context, scale, element, blankData);
    }

    @Override
    protected void drawText(Canvas canvas, Rect rect, String text, float baseline) {
        if (TextUtils.isEmpty(text)) return;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The first baseline sits one font height (descent minus ascent) below the top.
        float top = rect.top + fm.descent - fm.ascent;
        float lineHeight = MemoryUtil.getFontSpan(textPaint);

        int start = 0;
        boolean end = false;
        while (start < text.length()) {
            // calculate current break index
            int breakIndex = textPaint.breakText(text.substring(start), true, rect.width(), null);

            // text to show in current line
            String s;

            float nextTop = top + lineHeight;

            // the next line would fall below the rect
            if (nextTop > rect.bottom) {
                end = true;

                // ellipsize last line
                s = ellipsize(text.substring(start), rect.width());
            } else {
                s = text.substring(start, start + breakIndex);
            }

            canvas.drawText(s, rect.left, top, textPaint);

            start += breakIndex;

            if (end) break;

            top = nextTop;
        }
    }
}
