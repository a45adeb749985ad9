/*
 * Shows a course package's introduction and name, and lets the user unlock it with a typed code or
 * buy it through Alipay or WeChat Pay. initData reads the AppCourseVo from the intent extras and
 * picks the button state, and initView2 wires the two purchase buttons. The pay path runs
 * startPayByType, createOrder, the view model's trade result, then handleTradeResult, which either
 * starts the payment app or, when that app is not installed, shows the returned content as a QR
 * code. The code path runs requestPayment, loadPayUrl, then onPaymentLoaded, which posts a
 * PlainEvent through EventBus2. handleToastEvent receives PlainEvent from the default EventBus, so
 * registration in onCreate and removal in onDestroy must bracket the activity's life.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.eventbus.PlainEvent;
import com.edu.framework.support.dialog.PhotoDialog;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.util.LogUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.ButtonPanelBinding;
import com.edu.jijiankuke.common.dialog.PaymentDialog;
import com.edu.jijiankuke.homepage.viewmodel.CourseViewModel;
import com.edu.jijiankuke.dialog2.ActivationCodeDialog;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.TradeResultVo;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVM;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVMFactory;
import com.edu.pay.wechatpay.wxpay.WXPay;
import com.edu.pay.wechatpay.wxpay.WXPayInfoImpli;
import app.pay.AlipayHelper;
import app.pay.OrderInfo;
import app.pay.callback.PayCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePackageInfoActivity extends BaseMVVMActivity<ButtonPanelBinding, PaymentCenterVM> implements PayCallback {

    private WXPay wxPay;
    private AlipayHelper alipayHelper;
    /**
     * Created on the first QR code and reused for later ones, so only one QR dialog exists per
     * activity.
     */
    private PhotoDialog qrDialog;
    /**
     * Set by createOrder to the QR-code flag, so showPaySuccessToast acts only when the last order
     * was shown as a QR code.
     */
    private boolean payNeedsToast = false;
    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(Bundle paramBundle) {
        return R.layout.activity_course_package_info;
    }

    /**
     * Filled from the "item" extra in initData and stays null if that extra is absent;
     * startPayByType checks for null before using it.
     */
    private AppCourseVo appCourse;
    /**
     * Built lazily in showPayTypeChooser and reused on later clicks.
     */
    private ActivationCodeDialog payTypeDialog;

    @Override
    protected void initData(Bundle paramBundle) {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // The extra must hold a serializable AppCourseVo; otherwise the text, buttons and
            // title keep their layout defaults.
            appCourse = (AppCourseVo) bundle.getSerializable("item");
            if (appCourse != null) {
                binding.messageText.setText(appCourse.getIntroduction());

                if (appCourse.isBuy()) {
                    setPurchasedState(true);
                } else {
                    setPurchasedState(false);
                }

                // The title view sits inside the included dividerView, so it is looked up there,
                // not on the binding.
                TextView titleNameTextView = binding.dividerView.findViewById(R.id.tvTitleName);
                titleNameTextView.setText(appCourse.getName());
            }
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // registerEventBus checks isRegistered first, because greenrobot EventBus throws when the
        // same subscriber registers twice.
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from delivering events to, and holding, a destroyed
        // activity.
        unregisterEventBus();
    }

    @Override
    public void initView2() {
        alipayHelper = new AlipayHelper();
        wxPay = WXPay.getInstance();

        // The second button opens the payment-method dialog; the first opens the code-entry
        // dialog.
        binding.secondButton.setOnClickListener(this::onPayTypeButtonClick);
        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayTypeChooser();
            }
        });
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * onFailure, cancel and onSuccess are PayCallback methods, called by the payment helpers
     * because payWithAlipay and payWithWechat pass this activity as the callback.
     */
    @Override
    public void onFailure(int paramInt, String paramString) {
        LogUtils.logDebug("alipay---failed---" + paramString);
        ToastUtil.showShortToastWithContext(this, paramString);
    }

    @Override
    public void cancel() {
        LogUtils.logDebug("alipay---cancel");
        ToastUtil.showToast(this, "支付已取消", 5000);
    }

    @Override
    public void onSuccess() {
        LogUtils.logDebug("alipay---success");
        ToastUtil.showToast(this, "支付成功", 5000);
        setPurchasedState(true);
    }

    public void showPaySuccessToast() {
        if (payNeedsToast) {
            if (qrDialog != null && qrDialog.isShowing()) {
                qrDialog.dismiss();
            }
            ToastUtil.showToast(this, "支付成功", 5000);
        }
    }

    /**
     * true shows only the third button; false shows the first and second and hides the third.
     */
    private void setPurchasedState(boolean flag) {
        binding.thirdButton.setVisibility(flag ? View.VISIBLE : View.GONE);
        binding.secondButton.setVisibility(flag ? View.GONE : View.VISIBLE);
        binding.firstButton.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * Its listener closes the dialog and then passes the entered code to requestPayment;
     * clearInput runs after show so a reopened dialog starts empty.
     */
    private void showPayTypeChooser() {
        if (payTypeDialog == null) {
            payTypeDialog = new ActivationCodeDialog(context);
            payTypeDialog.setActivationListener(new ActivationCodeDialog.ActivationListener() {
                @Override
                public void onCodeEntered(String code) {
                    if (payTypeDialog != null) {
                        payTypeDialog.dismiss();
                    }
                    requestPayment(code);
                }
            });
        }

        if (payTypeDialog != null && !payTypeDialog.isShowing()) {
            payTypeDialog.show();
            payTypeDialog.clearInput();
        }
    }

    private void requestPayment(String courseId) {
        // loadCourses is paired with dismissDialog in onPaymentLoaded, which runs when the
        // LiveData delivers a result.
        loadCourses();
        viewModel.loadPayUrl(courseId, appCourse.getTypeId())
                .observe(this, this::onPaymentLoaded);
    }

    /**
     * A non-null result counts as success: the buttons switch to purchased and a PlainEvent is
     * posted; a null result only closes the loading dialog.
     */
    private void onPaymentLoaded(String courseId) {
        dismissDialog();
        if (courseId != null) {
            setPurchasedState(true);
            EventBus2.post(new PlainEvent());
        }
    }

    private void onPayTypeButtonClick(View paramView) {
        PaymentDialog paymentDialog = new PaymentDialog(this);
        paymentDialog.setOnPayListener(this::startPayByType);
        paymentDialog.show();
    }

    /**
     * The chosen method arrives from PaymentDialog; 1 selects Alipay and every other value selects
     * WeChat.
     */
    private void startPayByType(int payType) {
        if (appCourse == null) {
            ToastUtil.showShortToastWithContext(context, "数据出错啦");
            return;
        }
        // 获取课程id
        String courseId = appCourse.getId();

        // The price string is parsed as a double, so "0.00" or a negative price is refused with a
        // toast, "9.9" continues, and non-numeric text throws NumberFormatException.
        if (Double.parseDouble(appCourse.getPrice()) > 0) {
            if (payType == 1) { // 支付宝
                createOrder(false, !alipayHelper.isAlipayInstalled(this), courseId);
            } else { // 微信
                createOrder(true, !wxPay.isWeixinAvilible(this), courseId);
            }
        } else {
            ToastUtil.showShortToastWithContext(context, "金额为0，不可购买");
        }
    }

    /**
     * isActivationCode is true when the chosen app is missing; for example, Alipay chosen with
     * Alipay not installed calls createOrder(false, true, id), and the result is shown as a QR
     * code.
     */
    private void createOrder(boolean isWechatPay, boolean isActivationCode, String courseId) {
        payNeedsToast = isActivationCode;
        viewModel.loadTradeResult(isWechatPay, isActivationCode, courseId)
                .observe(this, tradeResultVo -> handleTradeResult(isActivationCode, isWechatPay, tradeResultVo));
    }

    /**
     * A null result or null content is only logged; otherwise the same content string is either QR
     * text, WeChat pay JSON or an Alipay order string, depending on the flags.
     */
    private void handleTradeResult(boolean isActivationCode, boolean isWechatPay, TradeResultVo tradeResultVo) {
        if (tradeResultVo != null && tradeResultVo.getContent() != null) {
            LogUtils.logDebug(tradeResultVo.getContent());
            if (isActivationCode) {
                showQrCode(tradeResultVo.getContent());
            } else {
                if (isWechatPay) {
                    payWithWechat(tradeResultVo.getContent());
                } else {
                    payWithAlipay(tradeResultVo.getContent());
                }
            }
        } else {
            LogUtils.logDebug("获取失败");
        }
    }

    private void payWithAlipay(String orderInfo) {
        OrderInfo alipayOrder = new OrderInfo();
        alipayOrder.setOrderInfo(orderInfo);
        alipayHelper.pay(this, alipayOrder, this);
    }

    /**
     * The content is parsed by fastjson into WXPayInfoImpli before it is handed to WXPay.
     */
    private void payWithWechat(String payInfoJson) {
        WXPayInfoImpli wxPayInfo = JSON.parseObject(payInfoJson, WXPayInfoImpli.class);
        wxPay.pay(this, wxPayInfo, this);
    }

    private void showQrCode(String content) {
        LogUtils.logDebug(content);
        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
        try {
            // One integer resource sets both width and height, so the QR code is square.
            int dimension = getResources().getInteger(R.integer.qr_code_width_height);
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, dimension, dimension);
            Bitmap qrBitmap = new BarcodeEncoder().createBitmap(bitMatrix);
            if (qrDialog == null) {
                qrDialog = new PhotoDialog(context, true);
                qrDialog.setCanceledOnTouchOutside(false);
            }
            qrDialog.setBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread because it changes view visibility; it marks the course purchased
     * and closes the QR dialog and toasts only in the QR case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToastEvent(PlainEvent event) {
        setPurchasedState(true);
        showPaySuccessToast();
    }

    @Override
    public PaymentCenterVM getViewModel() {
        // ViewModelProvider returns the same PaymentCenterVM for this activity on repeated calls,
        // built by a factory given the application and the CourseViewModel singleton.
        return new ViewModelProvider(this, PaymentCenterVMFactory.getInstance(getApplication(), CourseViewModel.getInstance())).get(PaymentCenterVM.class);
    }

    /**
     * Wired to imgBack by CoursePackageInfoActivity_ViewBinding; it finishes the activity.
     */
    @OnClick({R.id.imgBack})
    public void onViewClicked() {
        finish();
    }
}
