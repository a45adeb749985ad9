/*
 * Base layer for one blank on a bill canvas: it draws a filled box with one line of text inside
 * the template element's scaled bounds. The constructor runs init, which sets up paints, colors,
 * padding and a fresh BlankAnswer. updateColors picks fill and text colors from the edit flag, the
 * background flag, selection and result mode. drawBlank decides between the template's text and
 * the user's answer, and subclasses override drawText or drawAlignedText to change layout.
 * setAnswer, setShowResult and reset move a blank between answering, showing results and the
 * cleared state.
 */
package subject.bill.blank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import app.ui.dimen.ColorRes;
import app.ui.dimen.DimenRes;
import app.bill.canvas.BillCanvasView;
import app.bill.canvas.Layer;

import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;
import com.edu.framework.util.DensityUtil;
import com.edu.framework.util.KeyboardUtils;
import com.edu.framework.util.MemoryUtil;
import com.edu.libsubject.core.answer.data.bill.BlankAnswer;
import com.edu.libsubject.core.impl.bill.data.BlankData;

public abstract class BaseBlankView extends Layer {

    protected TemplateElementEntity element;
    protected BlankData blankData;
    protected boolean enabled;
    protected boolean showResult;
    protected boolean cleared;

    protected Paint textPaint;
    protected Paint fillPaint;

    protected int textColor;
    protected int fillColor;
    protected float textSize;
    protected int padding;

    /**
     * Non-null after construction; init and setAnswer always store an instance, and updateColors
     * relies on that in result mode.
     */
    protected BlankAnswer answer;

    /**
     * These colors are static, so init on any instance rewrites them for every blank view.
     */
    protected static int rightBackground;
    protected static int wrongBackground;
    protected static int defaultBackground;
    protected static int focusBackground = 0xee2e92e3;
    protected static int emptyBackground = 0x33000000;

    protected static int normalTextColor;
    protected static int rightTextColor;
    protected static int wrongTextColor;

    public BaseBlankView(BillCanvasView host, Context context, float scale, TemplateElementEntity element, BlankData blankData) {
        super(host, context, scale);
        this.element = element;
        this.blankData = blankData;
        this.enabled = true;
        this.showResult = false;
        this.cleared = false;
        // Called before any subclass constructor body runs, so overrides of init see only fields
        // set here and by Layer.
        init();
    }

    @Override
    public boolean isActive() {
        return blankData.getEdit() > 0;
    }

    @Override
    public Rect getBounds() {
        // Template coordinates are scaled and truncated: x 10, width 25.5 and scale 2 give left 20
        // and right 71.
        float left = element.x;
        float top = element.y;
        float right = element.x + element.width;
        float bottom = element.y + element.height;

        return new Rect(
                (int) (left * scale),
                (int) (top * scale),
                (int) (right * scale),
                (int) (bottom * scale));
    }

    @Override
    public void update() {
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        // A selected blank draws nothing here.
        if (selected) {
            return;
        }
        drawBlank(canvas);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;

        // The keyboard is only requested for enabled blanks whose edit flag is positive.
        if (selected && enabled && blankData.getEdit() > 0) {
            host.requestFocusIfNeeded();
            KeyboardUtils.showKeyboard(host);
        }

        updateColors();
    }

    protected void drawBackground(Canvas canvas, Rect rect) {
        fillPaint.setColor(fillColor);
        canvas.drawRect(rect, fillPaint);
    }

    protected void drawBlank(Canvas canvas) {

        Rect rect = getBounds();

        drawBackground(canvas, rect);

        // configure text paint
        if (scale > 0) {
            // The target line height is fontHeight, or the template height truncated, times scale:
            // height 20.7 at scale 1.5 gives 30 pixels.
            float ratio;
            if (blankData.getTemplateEntity().fontHeight > 0)
                ratio = blankData.getTemplateEntity().fontHeight;
            else{
                ratio = (int)blankData.getTemplateEntity().height;
            }
            int textFontHeight = (int) (ratio * scale);
            float fitTextSize = MemoryUtil.getTextSizeForLineHeight(textFontHeight, textPaint);
            textPaint.setTextSize(fitTextSize);
        }

        textPaint.setColor(textColor);

        // vertically centered baseline
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the font's top-to-bottom box on the rect's vertical center.
        float baseline = rect.centerY() + (fm.bottom - fm.top) / 2 - fm.bottom;

        // calculate the text to draw
        if (blankData.getShow() > 0 || cleared)
            drawText(canvas, rect, blankData.getText(), baseline);
        else {
            if (answer != null) {
                drawText(canvas, rect, answer.getAnswer(), baseline);
            }
        }

    }

    protected void drawText(Canvas canvas, Rect rect, String text, float baseline) {
        if (TextUtils.isEmpty(text)) return;
        // Keeps the text to one line that fits inside the padding on both sides.
        String ellipsizedText = ellipsize(text, rect.width() - padding * 2);
        drawAlignedText(canvas, rect, ellipsizedText, baseline);
    }

    protected void drawAlignedText(Canvas canvas, Rect rect, String text, float baseline) {
        // Align 0, 1 and 2 draw left, centered and right; any other value draws nothing.
        if (element.align == 0) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(text, rect.left + padding, baseline, textPaint);
        } else if (element.align == 1) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, rect.centerX(), baseline, textPaint);
        } else if (element.align == 2) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, rect.right - padding, baseline, textPaint);
        }
    }

    public BlankData getBlankData() {
        return blankData;
    }

    protected String ellipsize(String text, float width) {
        // Copies the paint into a TextPaint because TextUtils.ellipsize takes one; the original
        // paint's align setting is left untouched.
        TextPaint textPaint = new TextPaint(this.textPaint);

        CharSequence result = TextUtils.ellipsize(text, textPaint, width, TextUtils.TruncateAt.END);
        String str = result.toString();

        // An empty result is replaced by "...", so callers never receive an empty line.
        if (TextUtils.isEmpty(str)) return "...";

        return str;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCleared() {
        return cleared;
    }

    public TemplateElementEntity getElement() {
        return element;
    }

    public int getTextColor() { return textColor; }

    public BlankAnswer getAnswer() {
        return answer;
    }

    protected void init() {
        rightBackground = context.getResources().getColor(ColorRes.option_item_bg_right);
        wrongBackground = context.getResources().getColor(ColorRes.option_item_bg_wrong);

        normalTextColor = context.getResources().getColor(ColorRes.content_text_normal);
        rightTextColor = context.getResources().getColor(ColorRes.content_text_right);
        wrongTextColor = context.getResources().getColor(ColorRes.content_text_wrong);

        padding = context.getResources().getDimensionPixelSize(DimenRes.bill_blank_padding);

        // Starting size of 16dp; drawBlank replaces it with a height-fitted size whenever scale is
        // positive.
        textSize = DensityUtil.dp2px(context, 16f);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        // Runs before the answer exists. That works because showResult is still false here, and
        // only the result branch reads answer.
        updateColors();

        // init answer
        answer = new BlankAnswer();
        answer.setType(element.type);
        answer.setBasicElemId(element.serverId);
        answer.setArea(blankData.getArea());
        answer.setBlankType(blankData.getBlankType());
    }

    protected void updateColors() {
        // Blanks that cannot be edited use the default background, or the empty background when
        // their background flag is set and results are hidden.
        if (blankData.getEdit() <= 0) {
            if(blankData.getBg() <= 0 || showResult){
                fillColor = defaultBackground;
            }else{
                fillColor = emptyBackground;
            }

            textColor = normalTextColor;

            return;
        }

        // Results mode colors by answer.isRight(); otherwise the background reflects focus first,
        // then the background flag.
        if (showResult) {
            if (answer.isRight()) {
                fillColor = rightBackground;
                textColor = rightTextColor;
            } else {
                fillColor = wrongBackground;
                textColor = wrongTextColor;
            }
        } else {
            textColor = normalTextColor;

            if (selected) {
                fillColor = focusBackground;
            } else {
                if(blankData.getBg() > 0){
                    fillColor = emptyBackground;
                }else{
                    fillColor = defaultBackground;
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setShowResult(boolean showResult) {
        // Colors are recomputed at once, so the next draw shows the right or wrong colors.
        this.showResult = showResult;
        updateColors();
    }

    public void setAnswer(BlankAnswer answer) {
        // Clearing the flag makes drawBlank show the answer again instead of the template text. A
        // null argument is replaced by a new answer tagged like the one from init.
        cleared = false;

        if (answer == null) {
            this.answer = new BlankAnswer();
            this.answer.setType(element.type);
            this.answer.setBasicElemId(element.serverId);
            this.answer.setArea(blankData.getArea());
            this.answer.setBlankType(blankData.getBlankType());
        } else {
            this.answer = answer;
        }
    }

    /**
     * Disables input, leaves result mode and marks the blank cleared, so drawBlank falls back to
     * the template's text.
     */
    public void reset() {
        setEnabled(false);
        setShowResult(false);

        cleared = true;
    }
}
