/*
 * Renders a bill form as one custom view and lets the user fill it in: a background image, blank
 * fields built from the template, drawn lines, sign stamps, an editing overlay for the selected
 * blank and an optional magnifier. setBillData must run first, because loadBlanks, loadSigns,
 * loadLines and getUAnswer all read billData; setAnswer then pushes a saved answer into the
 * blanks, signs and lines, and getUAnswer collects them back. Touches arrive through handleTouch
 * and handleLongPress, hardware keys through handleKey, and soft-keyboard input through
 * CanvasInputConnection. All of these share the selection fields focusedElement, activeElement and
 * editingElement. editingElement is rebuilt in onDraw, so text input reaches a blank only after a
 * draw has run with that blank focused.
 */
package app.bill.canvas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.app.AlertDialog;

import app.nav.ItemNavigator;
import app.text.KeyCharMapper;
import subject.bill.blank.BaseBlankView;
import element.blank.BlankHighlight;
import element.blank.BlankText;
import element.blank.CharCellBlankView;
import element.blank.CheckMarkBlankView;
import element.blank.InputBlankView;
import element.blank.PlainBlankView;
import element.blank.WrappedTextBlankView;
import element.shape.FillElement;
import element.shape.LineElement;
import element.shape.PlainElement;
import element.shape.SignElement;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.KeyboardUtils;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.answer.data.bill.BillItemAnswer;
import com.edu.libsubject.core.answer.data.bill.BlankAnswer;
import com.edu.libsubject.core.answer.data.bill.SignAnswer;
import com.edu.libsubject.core.impl.bill.data.BillItemData;
import com.edu.libsubject.core.impl.bill.data.BlankData;
import com.edu.libsubject.core.impl.bill.data.LineData;
import com.edu.libsubject.core.impl.bill.data.SignData;
import com.edu.libsubject.core.impl.bill.sign.SignView;
import com.edu.libsubject.core.impl.common.ContentChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BillCanvasView extends View {
    /**
     * When false, the next focus gain skips reselecting a blank; onFocusChanged sets it back to
     * true afterwards, so one false lasts for a single focus gain.
     */
    private boolean restoreFocus = true;
    /**
     * Passed as the scroll flag of setSelectedElement when focus returns, then set back to true,
     * so a false from setWrapBlank covers one restore only.
     */
    private boolean wrapBlank = true;
    /**
     * Blank or layer the user has selected; onDraw builds the editing overlay from it whenever it
     * is a BaseBlankView.
     */
    private Layer focusedElement;
    private FillElement magnifier;
    /**
     * Draw list and hit-test list in one: the background first, then blanks, then signs and lines
     * as they get appended, so earlier entries are drawn underneath and are checked first by
     * findElementAt.
     */
    private List<Layer> elements;
    private PaintFlagsDrawFilter drawFilter;
    private float scale;
    private List<BaseBlankView> blankElements;
    private List<LineElement> lineElements;
    private List<SignElement> signElements;
    private BillItemData billData;
    private PlainElement backgroundElement;
    /**
     * Selection saved while input is locked and reselected when the view gets focus back.
     */
    private Layer pendingElement;
    private BillItemAnswer answer;
    private ItemNavigator focusNavigator;
    private boolean magnifying;
    private BillView controller;
    /**
     * Layer whose selected flag is currently set; it is cleared before another layer is selected,
     * so at most one layer is selected through this path.
     */
    private Layer activeElement;
    /**
     * Overlay that receives typed text and deletions; null until onDraw runs with a focused blank.
     */
    private InputBlankView editingElement;
    private CanvasInputConnection inputConnection;
    private ContentChangeListener contentListener;

    public BillCanvasView(Context context, BillView controller, ContentChangeListener listener) {
        super(context);
        this.controller = controller;
        this.contentListener = listener;
        initView();
    }

    private void resetBlanks() {
        for (BaseBlankView blank : blankElements) {
            blank.reset();
        }
    }

    /**
     * The answer lookup is skipped when the answer has no blanks, so blanks keep their present
     * answers in that case, but enabled and result display are still set on every blank.
     */
    private void applyBlankAnswers(boolean showResult, boolean enabled) {
        for (BaseBlankView blank : blankElements) {
            if (answer != null && answer.getBlanks() != null && answer.getBlanks().size() > 0) {
                // findBlankAnswer returns null when no entry matches the id, and that null is
                // passed to the blank as its answer.
                blank.setAnswer(findBlankAnswer(blank.getBlankData().getId()));
            }
            blank.setEnabled(enabled);
            blank.setShowResult(showResult);
        }
    }

    /**
     * Lines follow the answer's flag: when it is set they are rebuilt from billData, otherwise
     * every line is taken out of both lists.
     */
    private void updateLines() {
        if (answer != null && answer.isLines()) {
            loadLines();
        } else {
            elements.removeAll(lineElements);
            lineElements.clear();
        }
    }

    /**
     * Signs are rebuilt from the answer rather than from billData. They are removed first so
     * repeated calls do not stack duplicates.
     */
    private void refreshSigns(boolean showResult, boolean enabled) {
        //清空签名
        elements.removeAll(signElements);
        signElements.clear();
        if (answer != null && answer.getSigns() != null) {
            for (SignAnswer sign : answer.getSigns()) {
                SignData data = new SignData();
                data.setId(sign.getSignId());
                data.setUrl(sign.getUrl());
                data.setX(sign.getX());
                data.setY(sign.getY());
                // A sign is marked as an error only when results are shown and the sign is not
                // right; for example isRight false with showResult false gives no error.
                data.setError(!sign.isRight() && showResult);
                SignElement ele = new SignElement(this, getContext(), scale, data, enabled);
                ele.loadImage(data.getUrl());
                signElements.add(ele);
                elements.add(ele);
            }
        }
    }

    private void selectElement(Layer ele) {
        setSelectedElement(ele, true);
    }

    /**
     * A null element is ignored and the current selection stays as it is, which also covers
     * navigator calls that find nothing. Otherwise the old active layer is deselected, the new one
     * is selected and redrawn, and the controller is asked to scroll, with scrollTo as its second
     * argument.
     */
    private void setSelectedElement(Layer ele, boolean scrollTo) {
        if (ele == null) {
            return;
        }
        focusedElement = ele;
        //取消其他的选中
        if (this.activeElement != null) {
            this.activeElement.setSelected(false);
        }
        ele.setSelected(true);
        activeElement = ele;
        invalidate();
        controller.scrollToBorder(true, scrollTo);
    }

    private BaseBlankView createBlankElement(TemplateElementEntity tpl, BlankData data) {
        LogUtils.logDebug("createBlankElement " + JSON.toJSONString(tpl) + "," + data);
        BaseBlankView obj;
        // The template is attached to the data before the view is built, so every blank view type
        // gets it through its data.
        data.setTemplateEntity(tpl);
        if (tpl.type == 1) {//普通空
            obj = new PlainBlankView(this, getContext(), scale, tpl, data);
        } else if (tpl.type == 3) {//分割块
            obj = new CharCellBlankView(this, getContext(), scale, tpl, data);
        } else if (tpl.type == 12) {//高亮
            obj = new BlankHighlight(this, getContext(), scale, tpl, data);
        } else if (tpl.type == 4) {//打勾
            obj = new CheckMarkBlankView(this, getContext(), scale, tpl, data);
        } else if (tpl.type == 7) {
            obj = new BlankText(this, getContext(), scale, tpl, data);
        } else if (tpl.type == 2) {//多行文本
            obj = new WrappedTextBlankView(this, getContext(), scale, tpl, data);
        } else {//默认
            obj = new PlainBlankView(this, getContext(), scale, tpl, data);
        }
        return obj;
    }

    /**
     * Returns the first hit, with ox and oy as the scroll offset. The editing overlay is checked
     * before the list, and only when active elements are accepted. List elements count only if
     * they are active and acceptActive is set, or done and acceptDone is set.
     */
    private Layer findElementAt(MotionEvent event, int ox, int oy, boolean acceptActive, boolean acceptDone) {
        //检测是否点击到编辑输入框
        if (editingElement != null && acceptActive) {
            //空区域检测
            Rect hitRect = editingElement.getDrawnRect();
            //加上滚动偏移
            hitRect.offset(-ox, -oy);
            // Bounds are in content coordinates; shifting by the negative scroll offset moves them
            // to view coordinates. For example, a left edge of 100 with ox 30 becomes 70, so a
            // touch at x 75 lands inside it.
            if (hitRect.contains((int) event.getX(), (int) event.getY())) {
                return editingElement;
            }
        }

        Layer obj = null;
        for (Layer ele : elements) {
            if (!(acceptActive && ele.isActive()) && !(acceptDone && ele.isDone())) {
                continue;
            }

            Rect hitRect = ele.getBounds();
            LogUtils.logDebugWithTag("CanvasView", hitRect.toString());
            //考虑滚动偏移
            hitRect.offset(-ox, -oy);
            LogUtils.logDebugWithTag("CanvasView", "offset:" + hitRect.toString() + "," + event.getX() + "," + event.getY());
            if (hitRect.contains((int) event.getX(), (int) event.getY())) {
                obj = ele;
                break;
            }
        }
        return obj;
    }

    /**
     * The enhanced-for loop variable shadows the answer field only inside the loop body; the
     * header still reads the field. Callers must make sure the field and its blank list are
     * non-null, which applyBlankAnswers checks before calling.
     */
    private BlankAnswer findBlankAnswer(String id) {
        for (BlankAnswer answer : answer.getBlanks()) {
            if (answer.getBasicElemId().equals(id)) {
                return answer;
            }
        }
        return null;
    }

    /**
     * Only DOWN, LEFT and RIGHT always report the key as handled; UP is handled only while the
     * view has focus and the editing blank is not the navigator's first item.
     */
    private boolean handleNavigationKey(KeyEvent event) {
        boolean handled = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            //上
            if (isFocused() && !focusNavigator.isFirst(editingElement)) {
                selectElement(this.focusNavigator.first());
                handled = true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            //下
            if (editingElement != null && !focusNavigator.isLast(editingElement)) {
                selectElement(this.focusNavigator.last());
            } else {
                selectElement(this.focusNavigator.first());
            }
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            //左
            navigateLeft();
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            //右
            navigateRight();
            handled = true;
        }
        return handled;
    }

    private void navigateRight() {
        selectElement(this.focusNavigator.next(editingElement));
    }

    private void navigateLeft() {
        selectElement(this.focusNavigator.previous(editingElement));
    }

    private void initView() {
        // Both focus flags are needed so the view can take focus from a touch as well as from
        // keys; without that, onCreateInputConnection and key events would not reach it.
        setFocusable(true);
        //启用触屏模式获取焦点
        setFocusableInTouchMode(true);
        this.inputConnection = new CanvasInputConnection(this, false);
        // The background is created with the scale field's current value, which is still the float
        // default of 0 until setScale runs.
        backgroundElement = new PlainElement(this, getContext(), scale);
        this.elements = new ArrayList<>();
        this.blankElements = new ArrayList<>();
        this.signElements = new ArrayList<>(1);
        this.lineElements = new ArrayList<>(1);
        this.focusNavigator = new ItemNavigator();
        // Clears no paint flags and adds anti-aliasing and bitmap filtering on every draw, so
        // scaled bitmaps and edges are smoothed.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Removes the layer from its typed list as well as the draw list, so getUAnswer stops
     * reporting it, and then notifies the content listener.
     */
    private void removeElement(Layer element, DialogInterface dialog, int which) {
        if (element instanceof SignElement) {
            this.signElements.remove(element);
        } else if (element instanceof LineElement) {
            this.lineElements.remove(element);
        }
        this.elements.remove(element);
        invalidate();
        if (this.contentListener != null) {
            this.contentListener.onContentChanged();
        }
    }

    /**
     * Clears every layer, so signs and lines loaded earlier are gone until loadSigns or loadLines
     * runs again.
     */
    private void loadBlanks() {
        elements.clear();
        blankElements.clear();
        //加载空对象
        if (billData.getBlanks() != null && billData.getBlanks().size() > 0) {
            // Works on a copy so that matched blanks can be removed without changing billData's
            // own list; whatever remains at the end is unmatched.
            List<BlankData> cloneBlanks = new ArrayList<>();
            cloneBlanks.addAll(billData.getBlanks());
            //按照模板元素顺序编排
            for (TemplateElementEntity temp : billData.getBillTemplateData().getElements()) {
                // The loop runs backwards so that removing index i does not shift entries still to
                // be visited. If two blanks share one serverId, both are created, the higher index
                // first.
                for (int i = cloneBlanks.size() - 1; i >= 0; i--) {
                    if (cloneBlanks.get(i).getId().equals(temp.serverId)) {
                        BaseBlankView blanks = createBlankElement(temp, cloneBlanks.get(i));
                        blankElements.add(blanks);
                        cloneBlanks.remove(i);
                    }
                }
            }

            if (cloneBlanks.size() > 0) {
                ToastUtil.showShortToast("该单据有几个空未对应上:" + cloneBlanks.size());
                LogUtils.logDebug("该单据有几个空未对应上:" + cloneBlanks.size() + "," + cloneBlanks);
            }

        } else {
            ToastUtil.showShortToast("该单据没有需要作答的空");
        }
        // The background goes in before the blanks so that it sits first in the draw order and is
        // drawn below them.
        elements.add(backgroundElement);
        //加入空对象
        elements.addAll(blankElements);
        //设置导航
        focusNavigator.setItems(blankElements);
    }

    /**
     * Unlike reset, this also destroys the background and does not trigger a redraw; neither
     * method touches the magnifier.
     */
    public void release() {
        if (backgroundElement != null) {
            backgroundElement.destroy();
        }
        pendingElement = null;
        clearSelection();
        blankElements.clear();
        signElements.clear();
        lineElements.clear();
        elements.clear();
    }

    public void reset() {
        pendingElement = null;
        clearSelection();
        blankElements.clear();
        signElements.clear();
        lineElements.clear();
        elements.clear();
        invalidate();
    }

    /**
     * An empty selection does not overwrite a pending element that was saved earlier.
     */
    public void savePendingElement() {
        if (this.focusedElement != null) {
            this.pendingElement = this.focusedElement;
        }
    }

    public void requestFocusIfNeeded() {
        if (!isFocused()) {
            requestFocus();
            requestFocusFromTouch();
        }
    }

    public void setInputLocked(boolean locked, boolean restoreFocus) {
        this.restoreFocus = restoreFocus;
        // The pending element is saved only while the view is still focusable, so a second lock in
        // a row does not replace the first saved selection with nothing.
        if (locked) {
            if (isFocusable()) {
                savePendingElement();
                setFocusable(false);
            }
        } else {
            // Unlocking requests focus again, and onFocusChanged then uses restoreFocus to decide
            // whether to reselect a blank.
            setFocusable(true);
            requestFocusIfNeeded();
        }
    }

    /**
     * Resets the blank contents and reloads signs and lines from billData, not from the current
     * answer.
     */
    public void refresh() {
        clearSelection();
        resetBlanks();
        loadSigns();
        loadLines();
        invalidate();
    }

    public void loadLines() {
        // Old line layers are removed first, so calling this again replaces the lines instead of
        // duplicating them.
        elements.removeAll(lineElements);
        lineElements.clear();
        if (billData.getLines() != null) {
            //加载线条
            for (LineData data : billData.getLines()) {
                LineElement ele = new LineElement(this, getContext(), scale, data);
                lineElements.add(ele);
                elements.add(ele);
            }
        }

        invalidate();
    }

    public void loadSigns() {
        //加载签名
        elements.removeAll(signElements);
        signElements.clear();
        if (billData.getSigns() != null) {
            for (SignData data : billData.getSigns()) {
                SignElement ele = new SignElement(this, getContext(), scale, data, false);
                // The image path comes from the local sign table, looked up by sign id; these
                // signs are created disabled.
                ele.loadImage(EduDatabase.getSingleton().signDao().getSignPath(data.getId()));
                signElements.add(ele);
                elements.add(ele);
            }
        }
    }

    /**
     * The magnifier is created once and reused afterwards. Clearing the selection keeps the
     * editing overlay from being drawn, and the magnifying flag makes Enter commit a sign and
     * blocks text input.
     */
    public void showMagnifier(int x, int y) {
        //第一次需要加载
        if (this.magnifier == null) {
            magnifier = new FillElement(this, getContext(), scale);
        }
        this.magnifier.setFill(x, y);
        //开启时需要清除焦点区域
        clearSelection();
        this.magnifying = true;
        invalidate();
    }

    /**
     * Selection is cleared before the answer is applied, so no stale overlay stays on top; then
     * blanks, signs and lines are refreshed in turn.
     */
    public void setAnswer(boolean showResult, boolean enabled, BillItemAnswer answer) {
        clearSelection();
        this.answer = answer;
        applyBlankAnswers(showResult, enabled);

        refreshSigns(showResult, enabled);

        updateLines();
        invalidate();
    }

    /**
     * The sign is enabled and shows the bitmap from the sign view directly instead of loading its
     * URL. Duplicate ids are not checked here; callers can use hasSign for that.
     */
    public void addSign(SignView sv) {
        if (sv == null) {
            return;
        }
        SignElement ele = new SignElement(this, getContext(), scale, sv.getData(), true);
        ele.showBitmap(sv.getBitmap());
        signElements.add(ele);
        elements.add(ele);
        invalidate();
    }

    public Layer getFocusedElement() {
        return focusedElement;
    }

    public BillItemAnswer getUAnswer() {
        BillItemAnswer userData = new BillItemAnswer();
        if (blankElements != null && blankElements.size() > 0) {
            List<BlankAnswer> answers = new ArrayList<>(blankElements.size());
            for (BaseBlankView blank : blankElements) {
                // When the voucher value is 1, blanks with area 2 are submitted even if they
                // cannot be edited. For example, area 2 with edit 0 is included and carries its
                // preset text, while area 1 with edit 0 is left out.
                if (billData.getVoucher() == 1) {
                    if (blank.getBlankData().getArea() == 2 || blank.getBlankData().getEdit() > 0) {
                        answers.add(blank.getAnswer());
                        //不可编辑的空使用预置文本作为答案
                        if (blank.getBlankData().getEdit() == 0) {
                            blank.getAnswer().setAnswer(blank.getBlankData().getText());
                        }
                    }
                } else {
                    //只提交可编辑的空
                    if (blank.getBlankData().getEdit() > 0) {
                        answers.add(blank.getAnswer());
                    }
                }
            }
            // The blanks and signs lists stay unset on the result when there is nothing to report.
            userData.setBlanks(answers);
        }

        if (this.signElements != null && this.signElements.size() > 0) {
            List<SignAnswer> signs = new ArrayList<>(this.signElements.size());
            for (SignElement ele : this.signElements) {
                SignAnswer answer = new SignAnswer();
                answer.setSignId(ele.getSignData().getId());
                answer.setX(ele.getSignData().getX());
                answer.setY(ele.getSignData().getY());
                answer.setUrl(ele.getSignData().getUrl());
                signs.add(answer);
            }

            userData.setSigns(signs);
        }

        if (this.lineElements != null && lineElements.size() > 0) {
            // The lines flag depends only on whether any line layer is still present, so deleting
            // every line through the long-press dialog turns it off.
            userData.setLines(true);
        }

        //线分赋值
        if (billData.getLines() != null && billData.getLines().size() > 0) {
            // Only the first line's score is used as the line score.
            userData.setLineScore(billData.getLines().get(0).getScore());
        }

        userData.setBillId(billData.getBillId());
        userData.setLabel(billData.getLabel());
        userData.setBasicTableId(billData.getTemplateId());
        return userData;
    }

    /**
     * The focused and active elements are deselected separately because they can point to
     * different layers; editingElement is then nulled until onDraw builds it again.
     */
    public void clearSelection() {
        if (this.focusedElement != null) {
            this.focusedElement.setSelected(false);
        }
        if (this.activeElement != null) {
            this.activeElement.setSelected(false);
        }
        focusedElement = null;
        editingElement = null;
        activeElement = null;
    }

    /**
     * Linear search by sign id; a null list counts as having no sign.
     */
    public boolean hasSign(String signId) {
        if (this.signElements == null) {
            return false;
        }

        for (SignElement ele : signElements) {
            if (ele.getSignData().getId().equals(signId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only active elements are hit-tested. A hit on the editing overlay only marks it selected, a
     * hit on a blank goes through selectElement and its scroll, and any other layer is just
     * updated. A miss clears all three selection fields and hides the soft keyboard.
     */
    public Layer handleTouch(MotionEvent event, int ox, int oy) {
        Layer touchLayer = findElementAt(event, ox, oy, true, false);
        if (touchLayer != null) {
            touchLayer.update();
            if (touchLayer instanceof InputBlankView) {
                touchLayer.setSelected(true);
            } else if (touchLayer instanceof BaseBlankView) {
                this.selectElement(touchLayer);
                return touchLayer;
            }
        } else {
            //清除原来的聚焦区域
            this.focusedElement = null;
            //清除原来的编辑区域
            this.editingElement = null;
            //清除原来编辑的焦点
            if (this.activeElement != null) {
                this.activeElement.setSelected(false);
            }
            this.activeElement = null;
            //关闭软键盘
            KeyboardUtils.hideKeyboardForView(this);
        }
        invalidate();
        return touchLayer;
    }

    /**
     * Navigation, delete and Enter are handled only on key-down. Delete is consumed even with
     * nothing being edited, and Enter commits the sign while the magnifier is showing. Any other
     * key goes to the editing blank and returns false when there is none.
     */
    public boolean handleKey(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //处理导航热键
            if (handleNavigationKey(event)) {
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                //退格删除字符
                if (editingElement != null) {
                    editingElement.deleteLast();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (this.magnifying) {
                    this.controller.commitSign();
                } else {
                    if (!isFocused()) {
                        return false;
                    }

                    this.navigateRight();
                }
                return true;
            }
        }
        //处理字符输入
        return editingElement != null && editingElement.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        //返回true才能调用InputConnection接口
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Turning off the extract UI keeps the IME from opening its full-screen editor, so typing
        // stays drawn on the canvas.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        // The same connection instance is returned every time, so IME calls always reach this
        // view's selection state.
        return this.inputConnection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        //绘制背景
        backgroundElement.draw(canvas);

        // The background is also the first list entry, so it is drawn again here.
        for (Layer ele : elements) {
            ele.draw(canvas);
        }

        //绘制编辑模式元素
        if (focusedElement instanceof BaseBlankView) {
            editingElement = new InputBlankView(this, getContext(), (BaseBlankView) focusedElement, scale, contentListener);
            editingElement.draw(canvas);
        }

        // Drawn last so that it sits above every other layer.
        if (magnifier != null) {
            magnifier.draw(canvas);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Reselection on focus gain happens only when a hardware keyboard is present and
        // restoreFocus is true. The saved pending element is used first, otherwise the navigator's
        // first blank; wrapBlank then returns to true.
        if (gainFocus) {
            if (DeviceUtil.hasKeyboardDevice() && restoreFocus) {
                if (this.pendingElement != null) {
                    setSelectedElement(this.pendingElement, wrapBlank);
                    wrapBlank = true;
                    this.pendingElement = null;
                } else {
                    setSelectedElement(this.focusNavigator.first(), wrapBlank);
                    wrapBlank = true;
                }
            }
            restoreFocus = true;
        } else {
            // Losing focus drops the selection, so no editing overlay is drawn while the view is
            // unfocused.
            clearSelection();
            invalidate();
        }
    }

    /**
     * Only done elements are hit-tested. Only signs and lines open a delete dialog, and confirming
     * it calls removeElement; the hit layer is returned even when no dialog is shown.
     */
    public Layer handleLongPress(MotionEvent event, int ox, int oy) {
        LogUtils.logDebugWithTag("CanvasView", "handleLongClick:" + ox + "," + oy + "===" + event);
        Layer obj = findElementAt(event, ox, oy, false, true);
        if (obj != null && (obj instanceof SignElement || obj instanceof LineElement)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setTitle("提示");
            if (obj instanceof SignElement) {
                dialogBuilder.setMessage("确定要删除该印章吗?");
            } else if (obj instanceof LineElement) {
                dialogBuilder.setMessage("确定要删除该划线吗?");
            }
            dialogBuilder.setPositiveButton("确认", (dialog, which) -> removeElement(obj, dialog, which));
            dialogBuilder.setNegativeButton("取消", null);
            dialogBuilder.create().show();
        }
        return obj;
    }

    /**
     * Dropping the reference means the next showMagnifier builds a new FillElement.
     */
    public void hideMagnifier() {
        magnifier = null;
        magnifying = false;

        invalidate();
    }

    public void setBgBitmap(Bitmap bitmap) {
        backgroundElement.setBitmap(bitmap);
    }

    /**
     * When the template has no elements, the method returns before loadBlanks, so any layers from
     * a previous bill stay in place.
     */
    public void setBillData(BillItemData billData) {
        this.billData = billData;
        if (billData.getBillTemplateData().getElements() == null || billData.getBillTemplateData().getElements().size() <= 0) {
            ToastUtil.showShortToast("该单据不存在空");
            LogUtils.logError("该单据不存在空," + billData);
            return;
        }

        this.loadBlanks();
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setWrapBlank(boolean wrapBlank) {
        this.wrapBlank = wrapBlank;
    }

    /**
     * Pairs with restoreBackground, which reloads the bitmap that this call recycles.
     */
    public void releaseBackground() {
        backgroundElement.recycleBitmap();
    }

    public void restoreBackground() {
        backgroundElement.reloadBitmap();
    }

    /**
     * Every layer gets the new scale, including the background, which is also in the list. The
     * overlay is updated too, though onDraw rebuilds it from this.scale anyway.
     */
    public void setScale(float size) {
        this.scale = size;
        this.backgroundElement.setScale(size);
        for (Layer ele : elements) {
            ele.setScale(size);
        }
        //编辑的空也要变
        if (editingElement != null) {
            editingElement.setScale(this.scale);
        }
        invalidate();
    }

    /**
     * Routes IME input to the editing blank. Most overrides only log and delegate to
     * BaseInputConnection; text commits, deletes, editor actions and key events are handled here.
     */
    class CanvasInputConnection extends BaseInputConnection {

        public CanvasInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        @Override
        public boolean beginBatchEdit() {
            LogUtils.logDebug("beginBatchEdit");
            return super.beginBatchEdit();
        }

        @Override
        public boolean clearMetaKeyStates(int states) {
            LogUtils.logDebug("clearMetaKeyStates");
            return super.clearMetaKeyStates(states);
        }

        @Override
        public boolean commitCompletion(CompletionInfo text) {
            LogUtils.logDebug("commitCompletion");
            return super.commitCompletion(text);
        }

        @Override
        @SuppressLint("NewApi")
        public boolean commitCorrection(CorrectionInfo correctionInfo) {
            LogUtils.logDebug("commitCorrection");
            return super.commitCorrection(correctionInfo);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            LogUtils.logDebug("text:" + text);
            // Text is dropped while the magnifier is showing or no blank is editing, yet true is
            // still returned so the IME treats it as accepted.
            if (editingElement != null && !magnifying) {
                //使用输入法输入文字
                editingElement.inputText(text.toString());
            }
            return true;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            LogUtils.logDebug("deleteSurroundingText");
            // Exactly one character is removed whatever beforeLength and afterLength are; for
            // example, a request to delete 3 characters before the cursor still removes only the
            // last one.
            if (editingElement != null) {
                editingElement.deleteLast();
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean endBatchEdit() {
            LogUtils.logDebug("endBatchEdit");
            return super.endBatchEdit();
        }

        @Override
        public boolean finishComposingText() {
            LogUtils.logDebug("finishComposingText");
            return super.finishComposingText();
        }

        @Override
        public boolean performContextMenuAction(int id) {
            LogUtils.logDebug("performContextMenuAction");
            return super.performContextMenuAction(id);
        }

        @Override
        public boolean performEditorAction(int actionCode) {
            LogUtils.logDebug("performEditorAction");
            // IME_NULL, which Enter on some keyboards sends as its action, moves to the next blank
            // unless the magnifier is showing.
            if (actionCode == EditorInfo.IME_NULL && !magnifying) {
                //移动到下一个
                navigateRight();
                return true;
            }
            return super.performEditorAction(actionCode);
        }

        @Override
        public boolean performPrivateCommand(String action, Bundle data) {
            LogUtils.logDebug("performPrivateCommand");
            return super.performPrivateCommand(action, data);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            LogUtils.logDebug("sendKeyEvent:" + event);
            // Only key-down events act, and true is always returned, so no key event is passed on
            // to BaseInputConnection.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    //删除上一个字符
                    if (editingElement != null) {
                        editingElement.deleteLast();
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (magnifying) {
                        //提交
                        controller.commitSign();
                    } else {
                        //导航到下一个空
                        navigateRight();
                    }
                } else {

                    if (editingElement != null) {
                        // Keys are turned into text through KeyCharMapper; a null result means the
                        // key has no mapping and is ignored.
                        String str = KeyCharMapper.digitForKeyCode(event.getKeyCode());
                        if (str != null) {
                            editingElement.inputText(str);
                        }
                    }
                }
            }

            return true;
        }

    }

}
