/*
 * Shows a blank as either a check mark or nothing, centered in its bounds. At init the blank's
 * stored text is normalised to the mark or to empty. Drawing then just centers that text, and
 * selecting the blank hides the soft keyboard.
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
import com.edu.framework.util.KeyboardUtils;
import com.edu.libsubject.core.impl.bill.data.BlankData;

public class CheckMarkBlankView extends BaseBlankView {

    public CheckMarkBlankView(BillCanvasView host, Context context, float scale, TemplateElementEntity element, BlankData blankData) {
        super(host, context, scale, element, blankData);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;

        if(selected){
            KeyboardUtils.hideKeyboardForView(host);
        }

        updateColors();
    }

    @Override
    protected void drawText(Canvas canvas, Rect rect, String text, float baseline) {
        if (TextUtils.isEmpty(text)) return;

        drawAlignedText(canvas, rect, text, baseline);
    }

    @Override
    protected void drawAlignedText(Canvas canvas, Rect rect, String text, float baseline) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }

    @Override
    protected void init() {
        super.init();

        // any non-empty value other than "0" is shown as a check mark, everything else as empty
        if(!TextUtils.isEmpty(blankData.getText()) && !blankData.getText().equals("0")){
            blankData.setText("✔");
        }else {
            blankData.setText("");
        }
    }

}
