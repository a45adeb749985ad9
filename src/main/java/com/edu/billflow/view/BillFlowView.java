/*
 * Shows a bill template image with blank and stroke child views laid over it, scaled to fit and
 * scrolled by dragging. setTestData resets everything, reads the template bitmap and requests
 * layout. onMeasure then computes the fit scale once, and addElementViews creates one child per
 * blank or stroke element. Each blank is registered with the navigator, the scorer and
 * RuleManager. The mInit flag keeps both steps to once per setTestData call. Drags meet growing
 * resistance past the content edges, and on release and after each global layout clampScroll pulls
 * the content back inside its bounds.
 */
package com.edu.billflow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Scroller;

import androidx.core.view.GestureDetectorCompat;

import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.data.dao.BillFlowTestDataDao;
import com.edu.billflow.data.template.BillFlowTemplateData;
import com.edu.billflow.view.answer.AnswerScorer;
import com.edu.billflow.view.answer.BlankNavigator;
import com.edu.billflow.view.bill.element.info.BaseElementInfo;
import com.edu.billflow.view.bill.element.info.StrokeInfo;
import com.edu.billflow.view.bill.view.BillImageView;
import com.edu.billflow.view.bill.view.StrokeView;
import com.edu.billflow.view.blank.BlankEditText;
import com.edu.billflow.view.blank.BlankSelectView;
import com.edu.billflow.view.blank.FlowTextBlankView;
import com.edu.billflow.view.blank2.RuleManager;
import com.edu.billflow.view.element.info.FlowBlankInfo;
import com.edu.billflow.view.layout.ItemLayoutParams;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.pub.entity.flow.BillFlowAnswerData;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据验证视图展示
 */

@SuppressLint("ClickableViewAccessibility")
public class BillFlowView extends ViewGroup implements BillImageView.BillImageLoadListener {
    private static final String TAG = BillFlowView.class.getSimpleName();
    // 图片加载
    private BillImageView billImageView;
    private Context context;
    // 图片原始高、宽
    private int billHeight;
    private int billWidth;
    // 视图大小
    private int measuredHeight;
    private int measuredWidth;
    // 试卷
    private BillFlowTemplateData mTemplate;
    private TestBillFlowData mTestData;
    // View缩放、滚动
    private Scroller mScroller;
    private GestureDetectorCompat gestureDetector;

    // 初始缩放值
    private float initialScale = -1;
    // 当前缩放值
    private float scale = -1;
    /**
     * Upper scale limit; it is handed to every blank view together with the current scale.
     */
    private float scaleMax = 1.2f;

    /**
     * Passed to the image view's initScale; nothing shown here changes it from 0.
     */
    private int drawMode = 0;
    // 抗弯阻力
    private float edgeResistance = 5f;

    private List<BlankEditText> blankViews;
    private List<StrokeView> strokeViews;

    private BlankNavigator blankNavigator;
    private AnswerScorer answerScorer;

    // 可触摸
    private boolean touchable = true;
    /**
     * Set by computeFit; true means the scale was fitted to the width, so onMeasure adjusts the
     * measured height, and otherwise the measured width.
     */
    private boolean widthFull = true;
    /**
     * Becomes true once the bitmap size is known and the element views are added; it stops
     * computeFit and addElementViews from running again until resetState clears it.
     */
    private boolean mInit = false;

    /**
     * Kept in a field so that setTestData can remove this exact instance before adding it again,
     * leaving one registration across repeated calls.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener clampLayoutListener = this::clampScrollAnimated;


    public BillFlowView(Context context) {
        super(context);
        this.context = context;
        initViews();

    }

    public BillFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * 视图滚动边界
     *
     * @return 左、上、右、下边界
     */
    private int[] getScrollBorder() {
        // Each value is how far the content can still scroll in that direction; a negative value
        // means it is already past that edge. Example: scale 0.5, bill width 2000, view width 800,
        // scrollX 150 gives left 150 and right 1000 - 800 - 150 = 50.
        int left = 0, right = 0, top = 0, bottom = 0;
        int[] result = new int[4];
        left = getScrollX();
        top = getScrollY();
        right = Math.round(scale * billWidth - measuredWidth - getScrollX());
        bottom = Math.round(scale * billHeight - measuredHeight - top);
        Log.d(TAG, String.format("getBorder left:%s,top:%s,right:%s,bottom:%s", left, top, right, bottom));
        result[0] = left;
        result[1] = top;
        result[2] = right;
        result[3] = bottom;
        return result;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // init mScroller
        mScroller = new Scroller(this.context);
        // init billImageView
        billImageView = new BillImageView(context);
        // Lets onLoadComplete reread the bitmap size and request a new layout when an asynchronous
        // load finishes.
        billImageView.setImageLoadListener(this);
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());
        blankViews = new ArrayList<>();
        strokeViews = new ArrayList<>(1);
        // Lets this group take focus before its blank children, and in touch mode too.
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setFocusableInTouchMode(true);
        setFocusable(true);

        blankNavigator = new BlankNavigator(context, this);
        answerScorer = new AnswerScorer();
    }

    /**
     * 添加试卷元件View
     */
    private void addElementViews() {
        // Without a bitmap size no scale exists yet; mInit stays false, so the next onMeasure, for
        // example the one after onLoadComplete, tries again.
        if (billWidth <= 0 || billHeight <= 0) {
            return;
        }
        // Set before any children are added, so further measure passes keep this scale and layout.
        mInit = true;
        // 初始化试卷控件
        billImageView.initScale(scale, drawMode);
        // 初始化显示划线
        boolean showStroke = true;
        // 找出哪些划线需要显示
        BillFlowAnswerData data = mTestData.getUAnswerData();
        // Strokes are shown only when the saved stroke string contains "true"; otherwise every
        // StrokeInfo below gets setRight(false).
        if (data != null && data.getStrokes() != null && data.getStrokes().contains("true")) {
            mTestData.setShowStrokes(true);
        } else {
            showStroke = false;

        }
        List<BaseElementInfo> elementDatas = mTemplate.getElementDatas();
        if (elementDatas != null) {
            // RuleManager is reset for this bill before any blank registers, and applyRules runs
            // only after all blanks are in.
            RuleManager.init(mTestData.getBillId());
            for (BaseElementInfo element : elementDatas) {
                if (element instanceof FlowBlankInfo) {
                    BlankEditText blankView;
                    // Element type 3 gets a FlowTextBlankView and type 29 a BlankSelectView; every
                    // other blank type gets a plain BlankEditText. Each one receives the current
                    // test mode and state.
                    if (element.getType() == 3) {
                        blankView = new FlowTextBlankView(context, mTestData.getTestMode(), mTestData.getState());
                    } else if (element.getType() == 29) {
                        blankView = new BlankSelectView(context, mTestData.getTestMode(), mTestData.getState());
                    } else {
                        blankView = new BlankEditText(context, mTestData.getTestMode(), mTestData.getState());
                    }
                    blankView.bindData((FlowBlankInfo) element, scale, scaleMax);
                    addView(blankView);
                    blankViews.add(blankView);
                    // 添加空位监听
                    blankNavigator.bind(blankView);
                    answerScorer.addBlank(blankView);
                    RuleManager.register(blankView);
                } else if (element instanceof StrokeInfo) {
                    StrokeView strokeView = new StrokeView(context, mTestData.getTestMode(), mTestData.getState());
                    // Writes the show flag worked out above into the element before the stroke
                    // view binds to it.
                    element.setRight(showStroke);
                    strokeView.bindData((StrokeInfo) element, scale);
                    addView(strokeView);
                    strokeViews.add(strokeView);
                }
            }
            // The scorer gets the whole stroke list only after the loop, once every stroke view
            // exists.
            answerScorer.setStrokeViews(strokeViews);
            RuleManager.applyRules();

        }

    }


    /**
     * 材料拉伸，适应屏幕
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    private void computeFit(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only before the elements are added, so later measure passes keep the scale,
        // including any scale set since.
        if (mInit) {
            return;
        }
        // Removing before adding keeps the image view a child only once; after resetState it ends
        // up as the first child.
        removeView(billImageView);
        addView(billImageView);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 单据材料的宽度大于高度，记为齐宽，齐宽放置在材料可放置区域
        if (billWidth > billHeight) {
            initialScale = (float) measuredWidth / billWidth;
            scale = initialScale;
            widthFull = true;
        } else {
            initialScale = (float) measuredHeight / billHeight;
            scale = initialScale;
            widthFull = false;
        }
    }


    /**
     * 重置状态
     */
    private void resetState() {
        // Clears the children and every list and helper that holds them, so the next measure pass
        // rebuilds them all from the new test data.
        initialScale = -1;
        mInit = false;
        removeAllViews();
        blankViews.clear();
        strokeViews.clear();
        answerScorer.clearBlanks();
        blankNavigator.clear();
    }

    /**
     * 初始化单据模板
     *
     * @param template
     */
    private void setBillTempate(BillFlowTemplateData template) {
        mTemplate = template;
        billImageView.setBitmap(mTemplate.getBitmap());
        // Read right away; if the bitmap is not loaded yet, onLoadComplete reads these sizes
        // again.
        billWidth = billImageView.getBmWidth();
        billHeight = billImageView.getBmHeight();
        if (!billImageView.isLoaded()) {
            Log.e(TAG, "底图为空或者在加载中，无法继续");
        }
        Log.i(TAG, String.format("init mBillWidth:%s,mBillHeight:%s", billWidth, billHeight));
    }

    /**
     * 切换考试模式或者浏览模式
     */
    private void switchTestMode(boolean test) {
        // Test mode uses 3 and browse mode uses 5. The blank and stroke views take the mode in
        // their constructors, so setTestData rebuilds them all.
        if (test) {
            mTestData.setTestMode(3);
        } else {
            mTestData.setTestMode(5);
        }
        setTestData(mTestData);
    }

    @Override
    public void computeScroll() {
        // 滚动动画
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * 获取显示框的填空个数
     *
     * @return
     */
    public int getBorderCount() {
        // Counts the blanks whose data has showBorder set; an empty list gives 0.
        int borderCount = 0;
        if (blankViews != null) {
            for (BlankEditText blankView : blankViews) {
                borderCount += blankView.getData().isShowBorder() ? 1 : 0;
            }
        }
        return borderCount;
    }

    /**
     * 获取拒绝角色
     *
     * @return
     */
    public int getRejectRole() {
        // Starts from the current role and lowers it to the smallest role among bordered blanks.
        // Example: current role 4 and bordered blanks with roles 3 and 2 return 2; with no lower
        // role the current role comes back.
        int current = FlowCache.getInstance().getCurrentRoleId();
        if (blankViews != null) {
            for (BlankEditText blankView : blankViews) {
                if (blankView.getData().isShowBorder() && blankView.getData().getRole() < current) {
                    current = blankView.getData().getRole();
                }
            }
        }
        return current;
    }

    public int getViewWidth() {
        return this.billWidth;
    }

    /**
     * 设置单据考试数据
     *
     * @param testData
     */
    public void setTestData(TestBillFlowData testData) {
        this.mTestData = testData;
        // The scorer gets the new data first; resetState then clears only its blank list.
        answerScorer.setBillData(this.mTestData);
        // 重置数据
        resetState();
        // 触发onMeasure
        setBillTempate(this.mTestData.getTemplate());
        // The new layout pass triggers onMeasure, which recomputes the fit and adds the element
        // views.
        requestLayout();
        // 监听视图布局完成时间
        this.getViewTreeObserver().removeOnGlobalLayoutListener(clampLayoutListener);
        this.getViewTreeObserver().addOnGlobalLayoutListener(clampLayoutListener);
    }


    /**
     * 试卷归位
     *
     * @param animate 是否使用动画滚动
     */
    public void clampScroll(boolean animate) {
        // Defaults to the right and bottom values, which are negative when the content is pulled
        // past those edges and so scroll it back. Example: scrollY -40 gives top -40 and disY 40;
        // top 0 with bottom 30 gives disY 0.
        int[] border = getScrollBorder();
        int borderLeft = border[0];
        int borderTop = border[1];
        int borderRight = border[2];
        int borderBottom = border[3];
        // 默认回弹超出右、下边界的部分
        int disX = borderRight, disY = borderBottom;
        if (borderTop < 0) {
            // 拉伸超过上边界
            disY = -borderTop;
        } else if (borderBottom > 0) {
            // 未超过下边界
            disY = 0;
        }

        if (borderLeft < 0) {
            disX = -borderLeft;
        } else if (borderRight > 0) {
            disX = 0;
        }

        if (disX == 0 && disY == 0) {
            return;
        }
        // Animated moves take 300 ms through the Scroller and computeScroll; the other branch
        // jumps in one step.
        if (animate) {
            // 动画滚动
            mScroller.startScroll(getScrollX(), getScrollY(), disX, disY, 300);
            invalidate();
        } else {
            // 即时滚动
            scrollBy(disX, disY);
        }
    }

    /**
     * 试卷归位动画
     */
    private void clampScrollAnimated() {
        clampScroll(true);
    }


    /**
     * 清除全部框
     */
    public void clearBorders() {
        // Clears the border flag in both the saved answers and the template elements; the child
        // views are not touched here.
        if (mTestData == null || mTestData.getUAnswerData() == null) {
            return;
        }
        List<BillFlowAnswerData.FlowBlankResult> results = mTestData.getUAnswerData().getBlanks();
        if (results != null)
            for (BillFlowAnswerData.FlowBlankResult result : results) {
                result.setBorder(false);
            }
        if (mTemplate == null || mTemplate.getElementDatas() == null) {
            return;
        }
        for (BaseElementInfo element : mTemplate.getElementDatas()) {
            if (element instanceof FlowBlankInfo) {
                ((FlowBlankInfo) element).setShowBorder(false);
            }
        }
    }

    /**
     * 清除划线
     */
    public void clearStrokes() {
        // Creates the answer data if needed, then saves the hidden state before touching any view,
        // so the flag is stored even for bills without strokes.
        if (mTestData.getUAnswerData() == null) {
            mTestData.setUAnswerData(new BillFlowAnswerData());
        }
        mTestData.setShowStrokes(false);
        mTestData.getUAnswerData().setStrokes("false");
        // 更新数据库
        BillFlowTestDataDao dao = BillFlowTestDataDao.getInstance(AppContext.getContext());
        dao.updateTestData(mTestData);
        // 要隐藏的划线视图
        if (strokeViews.size() == 0) {
            ToastUtil.showShortToastWithContext(context, "该单据没有划线");
            return;
        }
        for (StrokeView strokeView : strokeViews) {
            strokeView.hideStroke();
        }
    }

    /**
     * 当前划线显示状态
     *
     * @return
     */
    public boolean isStrokesShown() {
        // Needs the exact string "true", while addElementViews accepts any stroke string that
        // contains it.
        return mTestData.getUAnswerData() != null && mTestData.getUAnswerData().getStrokes() != null
                && mTestData.getUAnswerData().getStrokes().equals("true");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!billImageView.isLoaded()) {
            // 底图未加载完成,需要初始化了才能进行handle事件
        }
        // Never intercepts, so children see each touch first and this view's onTouchEvent gets
        // what they leave.
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // ItemLayoutParams row is used as the left x and column as the top y of each child.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ItemLayoutParams lp = ((ItemLayoutParams) child.getLayoutParams());

            child.layout(lp.getRow(), lp.getColumn(), lp.getRow() + lp.getWidth(), lp.getColumn() + lp.getHeight());

            // While the bitmap is not loaded, each child is stretched to this group's right and
            // bottom edges.
            if (!billImageView.isLoaded()) {
                child.layout(lp.getRow(), lp.getColumn(), getWidth(), getHeight());
            }
        }
    }

    @Override
    public void onLoadComplete() {
        // 需要使用单据原始大小
        billWidth = billImageView.getBmWidth();
        billHeight = billImageView.getBmHeight();
        requestLayout();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeFit(widthMeasureSpec, heightMeasureSpec);
        // Only the side that was not fitted is adjusted. When loaded it shrinks to the scaled
        // bill: spec height 600 with bill height 1000 at scale 0.5 gives min(600, 500) = 500.
        // While loading it takes the larger value instead.
        if (widthFull) {
            if (billImageView.isLoaded()) {
                measuredHeight = Math.round(Math.min(MeasureSpec.getSize(heightMeasureSpec), billHeight * Math.abs(initialScale)));
            } else {
                measuredHeight = Math.round(Math.max(MeasureSpec.getSize(heightMeasureSpec), billHeight * Math.abs(initialScale)));
            }
        } else {
            if (billImageView.isLoaded()) {
                measuredWidth = Math.round(Math.min(MeasureSpec.getSize(widthMeasureSpec), billWidth * initialScale));
            } else {
                measuredWidth = Math.round(Math.max(MeasureSpec.getSize(widthMeasureSpec), billWidth * initialScale));
            }
        }

        // 添加元件
        if (!mInit) {
            addElementViews();
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            ItemLayoutParams lp = ((ItemLayoutParams) child.getLayoutParams());
            // Span 1 marks the bill image, which is limited AT_MOST to the scaled bitmap size;
            // other visible children get their layout-param width and height passed straight to
            // measure.
            if (lp.getSpan() == 1) {
                // 首图
                int width = MeasureSpec.makeMeasureSpec((int) (billWidth * scale), MeasureSpec.AT_MOST);
                int height = MeasureSpec.makeMeasureSpec((int) (billHeight * scale), MeasureSpec.AT_MOST);
                child.measure(width, height);
            } else if (child.getVisibility() != GONE) {
                child.measure(lp.getWidth(), lp.getHeight());
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch turned off, events go to the default View handling.
        if (!touchable) {
            return super.onTouchEvent(event);
        }
        // While the bitmap is loading, events are consumed without scrolling.
        if (!billImageView.isLoaded()) {
            // 底图未加载完成,需要初始化了才能进行handle事件
            return true;
        } else {
            gestureDetector.onTouchEvent(event);
            // Masking drops the pointer-index bits, so multi-touch actions still match the cases.
            int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
            switch (maskedAction) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Releasing the finger or cancelling the gesture snaps any overscroll back.
                    clampScroll(true);
                    break;
            }
        }
        return true;
    }

    /**
     * 清除划线答案
     */
    public TestBillFlowData scoreAnswer(boolean single) {
        // The scorer holds the blanks, strokes and this same test data object, which is returned
        // after scoring.
        answerScorer.scoreAnswer(context, single);
        return mTestData;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public TestBillFlowData scoreAnswerFully() {
        answerScorer.scoreAnswerFully(context);
        return mTestData;
    }

    /**
     * 点击后，屏幕滚动
     * 到相应的View上
     *
     * @param blank
     */
    public void scrollToView(View blank) {
        // Only blank views are scrolled to; null or any other view is ignored.
        if (blank == null || !(blank instanceof BlankEditText)) {
            return;
        }
        int lefto = 0, topo = 0;
        int leftp = 0, topp = 0;
        int[] location = new int[2];
        blank.getLocationInWindow(location);
        lefto = location[0];
        topo = location[1];
        int[] plocation = new int[2];
        this.getLocationInWindow(plocation);
        leftp = plocation[0];
        topp = plocation[1];

        int[] border = getScrollBorder();
        int disX = 0;
        int disY = 0;

        // Window coordinates of the blank and this view are compared, and the move adds a 50 px
        // margin, limited by the scroll border. Example: blank at x 30, view at x 100 and scrollX
        // 80 give max(30 - 100 - 50, -80) = -80.
        if (lefto < leftp) {
            // 超过左边界
            disX = Math.max(lefto - leftp - 50, -border[0]);
        } else if (lefto + blank.getWidth() > leftp + this.getWidth()) {
            // 超过右边界
            disX = Math.min(lefto + blank.getWidth() - leftp - this.getWidth() + 50, border[2]);
        }

        // Vertical case, with the same 50 px margin, limited by the top and bottom borders.
        if (topo < topp) {
            // 超过上边界
            disY = Math.max(topo - topp - 50, -border[1]);
        } else if (topo + blank.getHeight() > topp + this.getHeight()) {
            // 超过下边界
            disY = Math.min(topo + blank.getHeight() - this.getHeight() - topp + 50, border[3]);
        }
        if (disX == 0 && disY == 0) {
            return;
        }
        Log.d(TAG, "scroll by :" + disX + "," + disY);
        mScroller.startScroll(getScrollX(), getScrollY(), disX, disY, 300);
        invalidate();
    }

    public void exitTestMode() {
        switchTestMode(false);
    }


    /**
     * 显示划线
     */
    public void showStrokes() {
        // Mirrors clearStrokes: the shown state is saved first, then each stroke view is shown, or
        // a toast appears if there are none.
        if (mTestData.getUAnswerData() == null) {
            mTestData.setUAnswerData(new BillFlowAnswerData());
        }
        mTestData.setShowStrokes(true);
        mTestData.getUAnswerData().setStrokes("true");
        // 更新数据库
        BillFlowTestDataDao dao = BillFlowTestDataDao.getInstance(AppContext.getContext());
        dao.updateTestData(mTestData);

        // 要显示的划线视图
        if (strokeViews.size() == 0) {
            ToastUtil.showShortToastWithContext(context, "该单据没有划线");
            return;
        }
        for (StrokeView strokeView : strokeViews) {
            strokeView.showStroke();
        }

    }

    /**
     * Turns drags into scrollBy calls and single taps into blank focus.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is positive when the finger moves left, which scrolls the content right.
            int[] border = getScrollBorder();
            int borderLeft = border[0];
            int borderTop = border[1];
            int borderRight = border[2];
            int borderBottom = border[3];

            float resistanceX = 1f;
            float resistanceY = 1f;

            // 抗弯效果（屏幕越往边缘滑行阻力越大）
            if ((borderLeft <= 0 && distanceX < 0) || (borderRight <= 0 && distanceX > 0)) {
                // 材料在视图中左右内容不足，无法左右移动
                float factor = e2.getX() / measuredWidth;
                // The divisor grows with the finger's position. Example: a finger halfway across
                // gives 5 + 0.5 * 5 = 7.5, so a 15 px drag moves 2 px.
                resistanceX = edgeResistance + factor * edgeResistance;
                distanceX /= resistanceX;
            }

            if ((borderTop <= 0 && distanceY < 0) || (borderBottom <= 0 && distanceY > 0)) {
                // 材料在视图中上下内容不足，无法上下移动
                float factor = e2.getY() / measuredHeight;
                resistanceY = edgeResistance + factor * edgeResistance;
                distanceY /= resistanceY;
            }
            // Truncation to int means very small resisted moves become 0.
            scrollBy((int) distanceX, (int) distanceY);

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!billImageView.isLoaded()) {
                // 底图未加载完成,需要初始化了才能进行handle事件
                return true;
            }
            // 点击填空
            blankNavigator.focusAt(e, getScrollBorder());
            return true;
        }

    }
}
