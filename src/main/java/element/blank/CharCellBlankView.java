/*
 * Draws a blank's text one character per fixed-width cell, with the cells filled from the right so
 * short text lands in the last cells. The cell count is element.property when positive, else
 * defaultCharCount. The text size is shrunk until a '7' fits one cell.
 */
package element.blank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import app.bill.canvas.BillCanvasView;
import subject.bill.blank.BaseBlankView;

import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;
import com.edu.framework.util.MemoryUtil;
import com.edu.libsubject.core.impl.bill.data.BlankData;

public class CharCellBlankView extends BaseBlankView {

    /**
     * Cell count used when element.property is not positive; InputBlankView.getMaxLength also
     * reads this static, so changing it changes both views.
     */
    public static int defaultCharCount = 10;

    public CharCellBlankView(BillCanvasView host, Context context, float scale, TemplateElementEntity element, BlankData blankData) {
        super(host, context, scale, element, blankData);
    }

    @Override
    protected void drawText(Canvas canvas, Rect rect, String text, float baseline) {
        if (TextUtils.isEmpty(text)) return;

        int maxLength = defaultCharCount;
        if (element.property > 0) {
            maxLength = element.property;
        }

        char[] textChars = text.toCharArray();

        // Example: a 200-pixel rect with 10 cells gives 20-pixel cells.
        float charWidth = rect.width() / (float) maxLength;

        // The size only ever shrinks here, and the smaller size stays on textPaint until another
        // call sets it.
        float textSize = MemoryUtil.getTextSizeForCharWidth('7', (int) charWidth, textPaint);
        if (textPaint.getTextSize() > textSize) {
            textPaint.setTextSize(textSize - 1);
        }

        // Empty leading cells: 10 cells and text "123" give an offset of 7 cells, so the digits
        // fill cells 8 to 10; text longer than the cell count makes the offset negative.
        int offsetCharCount = maxLength - text.length();
        float offsetX = offsetCharCount * charWidth;

        for (int i = 0; i < textChars.length; i++) {
            // Splits each cell's leftover width evenly on both sides, so the glyph sits centered
            // in its cell.
            float paddingChar = (charWidth - textPaint.measureText(String.valueOf(textChars[i]))) / 2;
            float x = i * charWidth + paddingChar + rect.left + offsetX;

            if (element.align == 2) {
                canvas.drawText(textChars, i, 1, x, baseline, textPaint);
            } else {
                canvas.drawText(textChars, i, 1, x, baseline, textPaint);
            }
        }
    }
}
