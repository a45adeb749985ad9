package app.bill.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import app.subject.view.SubmitGuard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.KeyboardUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.answer.data.BillAnswerData;
import com.edu.libsubject.core.answer.data.bill.BillItemAnswer;
import com.edu.libsubject.core.answer.data.bill.BillSubAnswer;
import com.edu.libsubject.core.impl.bill.data.BillBodyData;
import com.edu.libsubject.core.impl.bill.data.BillItemData;
import com.edu.libsubject.core.impl.bill.data.BillSubData;
import com.edu.libsubject.core.impl.bill.data.SignData;
import com.edu.libsubject.core.impl.bill.sign.SignView;
import com.edu.libsubject.core.impl.common.ContentChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The voucher form of a bill question: one BillCanvasView showing the selected bill of the
 * selected sub-question over its template picture, scrollable both ways, plus the stamp being
 * placed. It keeps the answer of every bill (BillAnswerData, one BillSubAnswer per sub-question)
 * and swaps the canvas content when another bill is selected. A tap on a blank opens it for input
 * (a long press on a stamp or a line offers to remove it). A stamp is placed by scrolling the
 * bill under it and tapping it (or Enter).
 */
public class BillView extends FrameLayout implements SignView.SignListener {

    private static final int SCROLL_STEP = 40;

    private final SubjectData subjectData;
    private final BillBodyData billBody;
    private final ContentChangeListener contentListener;
    private final BillCanvasView canvas;
    private final ScrollView verticalScroll;
    private final HorizontalScrollView horizontalScroll;
    private final GestureDetector gestures;
    private SubmitGuard resetFocusListener;
    private BillAnswerData answerData;
    private int subIndex = -1;
    private int billIndex = -1;
    private boolean showResult;
    private boolean enabled = true;
    private float scale = 1f;
    private Bitmap background;
    private SignView signView;

    public BillView(Context context, SubjectData subjectData, BillBodyData billBody, ContentChangeListener listener) {
        super(context);
        this.subjectData = subjectData;
        this.billBody = billBody;
        this.contentListener = listener;
        canvas = new BillCanvasView(context, this, listener);
        horizontalScroll = new HorizontalScrollView(context);
        horizontalScroll.addView(canvas, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        verticalScroll = new ScrollView(context);
        verticalScroll.addView(horizontalScroll);
        addView(verticalScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        answerData = readAnswer();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (signView == null && canvas.handleTouch(e, horizontalScroll.getScrollX(), verticalScroll.getScrollY()) != null) {
                    canvas.requestFocusIfNeeded();
                    KeyboardUtils.showKeyboard(canvas);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (signView == null) {
                    canvas.handleLongPress(e, horizontalScroll.getScrollX(), verticalScroll.getScrollY());
                }
            }
        });
    }

    /** Taps and long presses go to the bill's elements; the scroll views still scroll. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /** The stored answer, or an empty one shaped like the body. */
    private BillAnswerData readAnswer() {
        String uAnswer = subjectData.userAnswerEntity == null ? null : subjectData.userAnswerEntity.uAnswer;
        BillAnswerData data = TextUtils.isEmpty(uAnswer) ? null : JSON.parseObject(uAnswer, BillAnswerData.class);
        if (data == null) {
            data = new BillAnswerData();
        }
        if (data.getSubBillList() == null) {
            data.setSubBillList(new ArrayList<>());
        }
        List<BillSubData> subs = billBody.getSubSubjectList();
        for (int i = data.getSubBillList().size(); i < subs.size(); i++) {
            BillSubAnswer sub = new BillSubAnswer();
            sub.setIndex(i);
            sub.setId(subs.get(i).getId());
            sub.setBillAnswerList(new ArrayList<>());
            data.getSubBillList().add(sub);
        }
        return data;
    }

    private BillItemAnswer findAnswer(int sub, int bill) {
        List<BillItemAnswer> answers = answerData.getSubBillList().get(sub).getBillAnswerList();
        String billId = billBody.getSubSubjectList().get(sub).getBillList().get(bill).getBillId();
        if (answers != null) {
            for (BillItemAnswer answer : answers) {
                if (billId != null && billId.equals(answer.getBillId())) {
                    return answer;
                }
            }
        }
        return null;
    }

    /** Writes what the canvas shows into the answer of the current bill. */
    private void saveCurrent() {
        if (subIndex < 0 || !isLoaded()) {
            return;
        }
        BillSubAnswer sub = answerData.getSubBillList().get(subIndex);
        if (sub.getBillAnswerList() == null) {
            sub.setBillAnswerList(new ArrayList<>());
        }
        BillItemAnswer old = findAnswer(subIndex, billIndex);
        BillItemAnswer current = canvas.getUAnswer();
        if (old != null) {
            sub.getBillAnswerList().set(sub.getBillAnswerList().indexOf(old), current);
        } else {
            sub.getBillAnswerList().add(current);
        }
    }

    private boolean isLoaded() {
        BillItemData item = currentItem();
        return item != null && item.getBillTemplateData() != null;
    }

    private BillItemData currentItem() {
        if (subIndex < 0) {
            return null;
        }
        return billBody.getSubSubjectList().get(subIndex).getBillList().get(billIndex);
    }

    private void applyAnswer() {
        if (isLoaded()) {
            canvas.setAnswer(showResult, enabled, findAnswer(subIndex, billIndex));
            canvas.setInputLocked(!enabled, false);
        }
    }

    /** Shows bill billIndex of sub-question subIndex, keeping the answer of the bill shown before. */
    public void selectQuestion(int subIndex, int billIndex, boolean clickByUser) {
        saveCurrent();
        cancelSignPlacement();
        this.subIndex = subIndex;
        this.billIndex = billIndex;
        if (showBill()) {
            loadBackground(currentItem().getBillTemplateData().getBillTemplateEntity().url);
        }
    }

    /** Fresh blanks for the current bill, then its answer; false when its template is missing. */
    private boolean showBill() {
        BillItemData item = currentItem();
        if (item == null) {
            return false;
        }
        canvas.reset();
        if (item.getBillTemplateData() == null) {
            ToastUtil.showShortToast("该单据的模板未下载");
            return false;
        }
        canvas.setBillData(item);
        applyAnswer();
        return true;
    }

    private void loadBackground(String url) {
        GlideImageLoader.loadBitmap(url, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (!isLoaded() || !TextUtils.equals(url, currentItem().getBillTemplateData().getBillTemplateEntity().url)) {
                    return;
                }
                background = bitmap;
                canvas.setBgBitmap(bitmap);
                fitScale();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** The picture may come before this view has its size: fit it once the size is known. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::fitScale);
    }

    /** Scales the bill to the width of this view. */
    private void fitScale() {
        if (background != null && getWidth() > 0) {
            setScale((float) getWidth() / background.getWidth());
        }
    }

    private void setScale(float value) {
        scale = value;
        canvas.setScale(scale);
        if (background != null) {
            // the scroll views measure the canvas with no bound: its minimum is its size
            int width = (int) (background.getWidth() * scale);
            int height = (int) (background.getHeight() * scale);
            canvas.setMinimumWidth(width);
            canvas.setMinimumHeight(height);
            canvas.setLayoutParams(new LayoutParams(width, height));
        }
    }

    /**
     * fromSelection: scroll so that the selected blank shows; otherwise fit the bill to the view
     * again (its width changes when the stem panel closes).
     */
    public void scrollToBorder(boolean fromSelection, boolean scrollTo) {
        if (!fromSelection) {
            fitScale();
            return;
        }
        Layer focused = canvas.getFocusedElement();
        Rect bounds = focused == null ? null : focused.getBounds();
        if (scrollTo && bounds != null) {
            verticalScroll.smoothScrollTo(0, Math.max(0, bounds.top - getHeight() / 3));
            horizontalScroll.smoothScrollTo(Math.max(0, bounds.left - getWidth() / 3), 0);
        }
    }

    public BillAnswerData getUAnswer() {
        saveCurrent();
        return answerData;
    }

    /** Shows the stored answer; showScore marks it right or wrong, showAnswer keeps it open for input. */
    public void loadAnswers(boolean showScore, boolean showAnswer) {
        showResult = showScore;
        enabled = showAnswer;
        notifyAnswerChanged();
    }

    /** The stored answer changed (it was cleared or judged): show it again. */
    public void notifyAnswerChanged() {
        answerData = readAnswer();
        showBill();
    }

    public void resetBill() {
        showResult = false;
        enabled = true;
        notifyAnswerChanged();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        saveCurrent();
        this.enabled = enabled;
        applyAnswer();
    }

    public boolean isInitState() {
        return signView == null;
    }

    public boolean dispatchKeyIfFocused(KeyEvent event) {
        return canvas.isFocused() && canvas.handleKey(event.getKeyCode(), event);
    }

    /** Up from the first blank leaves the bill for the buttons above. */
    public boolean handleKeyIfFocused(KeyEvent event) {
        if (!canvas.isFocused()) {
            return false;
        }
        if (canvas.handleKey(event.getKeyCode(), event)) {
            return true;
        }
        canvas.clearSelection();
        return resetFocusListener != null && resetFocusListener.canSubmit();
    }

    public boolean dispatchKey(int keyCode, KeyEvent event) {
        return canvas.isFocused() && canvas.handleKey(keyCode, event);
    }

    public void onContentFocus(boolean gainFocus, int from) {
        if (gainFocus && from == 0 && enabled) {
            canvas.requestFocusIfNeeded();
        } else if (!gainFocus) {
            canvas.clearSelection();
        }
    }

    public void clearContentFocus() {
        canvas.clearSelection();
        canvas.clearFocus();
    }

    /** While Ctrl is held, typed keys are shortcuts and not input of the blank. */
    public void setShortcutMode(boolean active) {
        if (enabled) {
            canvas.setInputLocked(active, true);
        }
    }

    /** Shortcut 4 zooms by param (1 in, -1 out); shortcut 5 scrolls the bill (also under a stamp). */
    public void applySignAction(int action, int param) {
        if (action == 4) {
            setScale(param > 0 ? scale * 1.1f : scale / 1.1f);
        } else if (action == 5) {
            if (param == KeyEvent.KEYCODE_DPAD_UP || param == KeyEvent.KEYCODE_DPAD_DOWN) {
                verticalScroll.smoothScrollBy(0, param == KeyEvent.KEYCODE_DPAD_UP ? -SCROLL_STEP : SCROLL_STEP);
            } else {
                horizontalScroll.smoothScrollBy(param == KeyEvent.KEYCODE_DPAD_LEFT ? -SCROLL_STEP : SCROLL_STEP, 0);
            }
        }
    }

    public void setOnResetFocusListener(SubmitGuard resetFocusListener) {
        this.resetFocusListener = resetFocusListener;
    }

    /** Floats the stamp over the middle of the bill, which is dimmed until the stamp is placed. */
    public void startSign(SignData data) {
        if (!isLoaded()) {
            return;
        }
        if (canvas.hasSign(data.getId())) {
            ToastUtil.showShortToast("该印章已经盖过了");
            return;
        }
        cancelSignPlacement();
        signView = new SignView(getContext(), data, this);
        addView(signView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        signView.loadStampImage(data.getUrl());
        signView.playEnterAnimation();
        canvas.showMagnifier(Color.BLACK, 60);
        canvas.requestFocusIfNeeded();
    }

    /** Places the floating stamp where it stands over the bill. */
    public void commitSign() {
        if (signView == null || signView.getBitmap() == null) {
            return;
        }
        int[] stamp = new int[2];
        int[] bill = new int[2];
        signView.getLocationOnScreen(stamp);
        canvas.getLocationOnScreen(bill);
        SignData data = signView.getData();
        float factor = scale > 0 ? scale : 1f;
        data.setX((stamp[0] - bill[0]) / factor);
        data.setY((stamp[1] - bill[1]) / factor);
        canvas.addSign(signView);
        removeView(signView);
        signView = null;
        canvas.hideMagnifier();
        if (contentListener != null) {
            contentListener.onContentChanged();
        }
    }

    public void cancelSignPlacement() {
        if (signView != null) {
            removeView(signView);
            signView = null;
            canvas.hideMagnifier();
        }
    }

    public void resetSignState() {
        cancelSignPlacement();
    }

    /** The question view goes away: drop the canvas content and the stamp. */
    public void refreshContent() {
        cancelSignPlacement();
        canvas.release();
    }

    @Override
    public void onPressed(SignData sign) {
        commitSign();
    }

    @Override
    public void onAnimationFinished(SignData sign) {
    }

    @Override
    public void onStampLoaded(SignData sign) {
    }
}
