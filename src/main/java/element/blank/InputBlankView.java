/*
 * An editing overlay built from an existing BaseBlankView, sharing that view's element, blank data
 * and answer object. It turns key events and typed strings into answer changes. Each change from
 * inputText and update goes through setAnswerAndNotify, which stores the text, calls the
 * ContentChangeListener and invalidates. Drawing picks a layout by blankType: type 3 uses fixed
 * character cells. Other types get a box that fitRect widens, and if needed grows to two lines,
 * before drawWrapped renders it. Type 4 toggles a check mark and type 6 reformats through
 * MoneyFormat after every edit.
 */
package element.blank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.ui.dimen.ColorRes;
import app.bill.canvas.BillCanvasView;
import subject.bill.blank.BaseBlankView;
import app.text.KeyCharMapper;
import app.text.MoneyFormat;

import com.edu.framework.util.EmojiUtil;
import com.edu.framework.util.KeyboardUtils;
import com.edu.framework.util.MemoryUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.answer.data.bill.BlankAnswer;
import com.edu.libsubject.core.impl.common.ContentChangeListener;

public class InputBlankView extends BaseBlankView {

    /**
     * Called after every answer change made by this view; may be null.
     */
    private ContentChangeListener changeListener;

    /**
     * The rect used by the last drawBlank, possibly widened by fitRect; null until the first draw.
     */
    private Rect drawnRect;

    private int blankType;

    /**
     * Written by fitRect on each draw and read by drawWrapped in the same draw, so fitRect has to
     * run before drawText.
     */
    private boolean multiLine = false;

    private int strokeWidth;
    private Paint borderPaint;

    /**
     * Set in init from the element height; getBounds applies it on every side, growing the bounds
     * when positive and shrinking them when negative.
     */
    private int extraPadding;

    /**
     * The super constructor runs init with the source's scale, element and blank data, before any
     * field below is assigned.
     */
    public InputBlankView(BillCanvasView host, Context context, BaseBlankView source, float scale,
                          ContentChangeListener changeListener) {
        super(host, context, source.getScale(), source.getElement(), source.getBlankData());

        // The given scale replaces the source's scale for all later bounds and drawing.
        this.scale = scale;
        this.fillColor = 0xccffffff; // 默认白色背景
        this.textColor = source.getTextColor();

        this.enabled = source.isEnabled();
        this.cleared = source.isCleared();

        this.blankType = source.getBlankData().getTemplateEntity().type;

        // Takes the source's BlankAnswer reference, replacing the one created during init, so
        // edits here change that same object.
        this.answer = source.getAnswer();
        this.blankData = source.getBlankData();

        this.changeListener = changeListener;
    }

    public Rect getDrawnRect() {
        return drawnRect;
    }

    /**
     * Removes the last character. For type 6 the cut text has its commas stripped and is then
     * reformatted, e.g. "1,234" becomes "1,23", then "123" before formatMoney.
     */
    public void deleteLast() {
        if (!enabled) return;

        if (answer == null)
            return;

        if (TextUtils.isEmpty(answer.getAnswer()))
            return;

        if (blankType == 6) {
            answer.setAnswer(MoneyFormat.formatMoney(answer.getAnswer()
                    .substring(0, answer.getAnswer().length() - 1).replace(",", "")));
        } else {
            answer.setAnswer(answer.getAnswer()
                    .substring(0, answer.getAnswer().length() - 1));
        }

        if (changeListener != null) {
            changeListener.onContentChanged();
        }

        invalidate();
    }

    /**
     * Handles only ACTION_DOWN. With NumLock on, numpad codes are mapped to digits first;
     * otherwise the general key map is used with the shift state. Returns true only when a
     * character was entered.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if (event.isNumLockOn()) {
                    String text = KeyCharMapper.digitForNumpadCode(keyCode);
                    if (text != null) {
                        inputText(text);
                        return true;
                    }
                }

                String text = KeyCharMapper.charForKeyCode(keyCode, event.isShiftPressed());
                if (text != null) {
                    inputText(text);
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Tabs are dropped, and emoji are rejected with a toast.
     */
    public void inputText(String text) {
        if (!enabled) return;

        if (text.equals("\t")) return;

        if (EmojiUtil.containsEmoji(text)) {
            ToastUtil.showShortToastWithContext(context, "不支持输入表情");
            return;
        }

        // A missing or empty previous answer counts as "", so appending always starts from a
        // string.
        String oldAnswer = answer != null ? answer.getAnswer() : null;
        if (TextUtils.isEmpty(oldAnswer)) {
            oldAnswer = "";
        }

        // Type 3 stops accepting characters once the cell count is reached, e.g. 10 when
        // element.property is 0.
        if (blankType == 3) {
            if (oldAnswer.length() >= getMaxLength())
                return;
        }

        if (blankType == 4) {
            // Type 4 ignores the typed text and just toggles the check mark.
            setAnswerAndNotify(getCheckAnswer());
        } else if (blankType == 6) {

            setAnswerAndNotify(MoneyFormat.formatMoney((oldAnswer + text).replace(",", "")));
        } else {
            setAnswerAndNotify(oldAnswer + text);
        }
    }

    @Override
    public Rect getBounds() {
        // Grows the base bounds by extraPadding times scale on each side. It then widens them to
        // at least 35 times scale, keeping them centered: at scale 2 a 50-pixel width gets 20
        // pixels, 10 per side, and integer halving drops one pixel for odd amounts.
        Rect bounds = super.getBounds();
        bounds.set((int) (bounds.left - extraPadding * scale), (int) (bounds.top - extraPadding * scale), (int) (bounds.right + extraPadding * scale),
                (int) (bounds.bottom + extraPadding * scale));

        if (bounds.width() < scale * 35) {
            int offset = (int) (scale * 35 - bounds.width());
            bounds.set(bounds.left - offset / 2, bounds.top, bounds.right + offset / 2, bounds.bottom);
        }

        return bounds;
    }

    @Override
    public void update() {
        if (!enabled) return;

        if (blankType == 4) {
            setAnswerAndNotify(getCheckAnswer());
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected && enabled) {
            if (blankType != 4) {
                host.requestFocusIfNeeded();
                KeyboardUtils.showKeyboard(host);
            }
        }
    }

    @Override
    protected void drawBlank(Canvas canvas) {
        Rect rect = getBounds();

        fillPaint.setColor(fillColor);

        String text = blankData.getText();
        if (!cleared) {
            if (answer != null)
                text = answer.getAnswer();
            else
                text = "";
        }

        float fitTextSize = MemoryUtil.getTextSizeForLineHeight(rect.height() , textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(fitTextSize);

        // Type 3 keeps the bounds so the cells stay fixed; fitRect may change and return the same
        // Rect object.
        if (blankType == 3){
            drawnRect = rect;
        } else {
            drawnRect = fitRect(rect, text);
        }

        canvas.drawRect(drawnRect, fillPaint);
        canvas.drawRect(drawnRect, borderPaint);

        // vertically centered baseline
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the font box on the rect: with top -30, bottom 8 and center 100 the baseline is
        // 100 + 19 - 8 = 111.
        float baseline = drawnRect.centerY() + (fm.bottom - fm.top) / 2 - fm.bottom;

        drawText(canvas, drawnRect, text, baseline);
    }

    @Override
    protected void drawText(Canvas canvas, Rect rect, String text, float baseline) {
        if (TextUtils.isEmpty(text)) return;

        if (blankType == 3) {
            drawCharCells(canvas, rect, text, baseline);
        } else {
            drawWrapped(canvas, rect, text, baseline);
        }
    }

    @Override
    protected void drawAlignedText(Canvas canvas, Rect rect, String text, float baseline) {
        if (blankType == 12 || blankType == 4) {
            element.align = 1;
        } else if (blankType == 2) {
            element.align = 0;
        }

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

    @Override
    protected void init() {
        super.init();

        // Heights under 35 are padded toward 35, e.g. 29 gives 3. Heights over 40 give a negative
        // value that shrinks toward 40, e.g. 50 gives -5. Heights from 35 to 40 leave it at 0.
        if (element.height < 35) {
            extraPadding = (int) ((35 - element.height) / 2f);
        } else if (element.height > 40) {
            extraPadding = (int) ((40 - element.height) / 2f);
        }
        strokeWidth = 2;

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(context.getResources().getColor(ColorRes.blue_559BFF));
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setAntiAlias(true);

        // This answer is the one made by the base init; the constructor replaces it with the
        // source's afterwards.
        answer.setArea(blankData.getArea());
        answer.setBlankType(blankData.getBlankType());
    }

    /**
     * Uses the same cell layout as CharCellBlankView, with the cell count from getMaxLength.
     */
    private void drawCharCells(Canvas canvas, Rect rect, String text, float baseline) {
        char[] textChars = text.toCharArray();

        float charWidth = rect.width() / (float) getMaxLength();

        float textSize = MemoryUtil.getTextSizeForCharWidth('7', (int) charWidth, textPaint);
        if (textPaint.getTextSize() > textSize) {
            textPaint.setTextSize(textSize - 1);
        }

        int offsetCharCount = getMaxLength() - text.length();
        float offsetX = offsetCharCount * charWidth;

        for (int i = 0; i < textChars.length; i++) {
            float paddingChar = (charWidth - textPaint.measureText(String.valueOf(textChars[i]))) / 2;
            float x = i * charWidth + paddingChar + rect.left + offsetX;

            if (element.align == 2) {
                canvas.drawText(textChars, i, 1, x, baseline, textPaint);
            } else {
                canvas.drawText(textChars, i, 1, x, baseline, textPaint);
            }
        }
    }

    private void drawWrapped(Canvas canvas, Rect rect, String text, float baseline) {
        if (multiLine) {
            // draw first line
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // The first baseline sits one ascent-plus-descent below the rect top, since ascent is
            // negative.
            float top = rect.top + fm.descent - fm.ascent;

            // The first line takes as many characters as fit the full rect width. The rest goes
            // one font span lower, ellipsized to the width left after padding and stroke on both
            // sides.
            int breakIndex = textPaint.breakText(text, true, rect.width(), null);
            drawAlignedText(canvas, rect, text.substring(0, breakIndex), top);

            // draw second line
            float fontSpan = MemoryUtil.getFontSpan(textPaint);
            top += fontSpan;
            float maxWidth = rect.width() - padding * 2 - strokeWidth * 2;

            String secondText = ellipsize(text.substring(breakIndex), maxWidth);
            drawAlignedText(canvas, rect, secondText, top);
        } else {
            drawAlignedText(canvas, rect, text, baseline);
        }
    }

    private int getMaxLength() {
        if (element.property > 0) return element.property;
        return CharCellBlankView.defaultCharCount;
    }

    private Rect fitRect(Rect rect, String text) {
        // Cleared at the start of every fit, so a short answer goes back to one line.
        multiLine = false;

        if (answer == null) return rect;
        if (TextUtils.isEmpty(text)) return rect;

        // Width needed for the text plus padding and border stroke on both sides; the box may grow
        // only up to the host width.
        float textWidth = textPaint.measureText(text) + padding * 2 + strokeWidth * 2;

        float fontSpan = MemoryUtil.getFontSpan(textPaint);

        // widen up to the host's width, two lines are used if the text still does not fit
        float newWidth = Math.max(rect.width(), textWidth);
        newWidth = Math.min(host.getWidth(), newWidth);

        // Exact float compare: true when the text already fits, since newWidth then equals the old
        // width.
        if (newWidth == rect.width()) return rect;

        // distances to the host's left and right edges
        int leftMargin = rect.left;
        int rightMargin = host.getWidth() - rect.right;

        int minMargin = Math.min(leftMargin, rightMargin);

        // Example: rect 100..200 in a 1000-wide host with a needed width of 160 gives an offset of
        // 30; both margins allow it, so the rect becomes 70..230.
        int offset = (int) ((newWidth - rect.width()) / 2f);

        if (minMargin >= offset) {
            // grow equally on both sides
            rect.set(rect.left - offset, rect.top, Math.round(rect.left - offset + newWidth), rect.bottom);
        } else {
            // suit on one side
            if (leftMargin > rightMargin) {
                // align to the right edge
                rect.set((int) (host.getWidth() - newWidth), rect.top, host.getWidth(), rect.bottom);
            } else {
                // align to the left edge
                rect.set(0, rect.top, (int) newWidth, rect.bottom);
            }
        }


        // Still narrower than the text after capping at the host width: grow by half a font span
        // above and below and draw two lines.
        if (newWidth < textWidth) {
            rect.set(rect.left, (int) (rect.top - fontSpan / 2f), rect.right, (int) (rect.bottom + fontSpan / 2f));

            multiLine = true;
        }

        return rect;
    }

    /**
     * Toggle: a non-empty answer turns into "", an empty or missing one into the check mark.
     */
    private String getCheckAnswer() {
        if (answer != null && !TextUtils.isEmpty(answer.getAnswer()))
            return "";

        return "✔";
    }

    private void setAnswerAndNotify(String answerStr) {
        // Builds an answer on demand with the element type, area and blank type.
        if (answer == null){
            answer = new BlankAnswer();
            answer.setType(element.type);
            answer.setArea(blankData.getArea());
            answer.setBlankType(blankData.getBlankType());

        }

        answer.setAnswer(answerStr);

        if (changeListener != null)
            changeListener.onContentChanged();

        invalidate();
    }
}
