/*
 * Shows a paged list of courses for one package and lets the user buy a course with Alipay or
 * WeChat Pay. The package id arrives through newInstance's arguments. initData wires
 * pull-to-refresh and load-more, then starts the first load. Every load goes through requestPage
 * into the view model and comes back through onPageLoaded and handlePageData, which advance the
 * shared page counter. A purchase starts from an item child click: a dialog picks the pay type,
 * payCourse checks the price, and requestPayment asks the view model for a trade payload, which
 * goes to the installed payment app or, when that app is missing, is shown as a QR code.
 */
package com.edu.jijiankuke.fghomepage.ui.v1;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.pay.AlipayHelper;
import app.pay.OrderInfo;
import app.pay.callback.PayCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSON;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.support.dialog.PhotoDialog;
import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.util.LogUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.TaskListBindingBase;
import com.edu.jijiankuke.common.dialog.PaymentDialog;
import com.edu.jijiankuke.homepage.viewmodel.CourseViewModel;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.TradeResultVo;
import com.edu.jijiankuke.fghomepage.ui.CoursePackageInfoActivity;
import com.edu.jijiankuke.fghomepage.ui.course.AppCourseAdapter;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVM;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVMFactory;
import com.edu.pay.wechatpay.wxpay.WXPay;
import com.edu.pay.wechatpay.wxpay.WXPayInfoImpli;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.annotations.NonNull;

/**
 * Implements PayCallback so both payment helpers report success, failure and cancellation back
 * here.
 */
public class PaymentCenterFragment extends BaseMVVMSupportFragment<TaskListBindingBase, PaymentCenterVM> implements PayCallback {
    /**
     * Next page number to request. It is reset to 1 on refresh and increased only after a
     * non-empty page arrives, so an empty response asks for the same page again next time.
     */
    private int page = 1;
    /**
     * Course package whose courses are listed. It is read from the "id" argument; when it is null,
     * no initial load happens.
     */
    private String packageId="";
    private int pageSize = 20;
    /**
     * Last search text passed to reloadPage, reused by pull-to-refresh and load-more so paging
     * stays within the same search.
     */
    private String searchKey = "";
    /**
     * Layout captured from the latest pull or load-more callback. It stays null until the user
     * first pulls, so handlePageData checks it before ending animations.
     */
    private RefreshLayout refreshLayout;
    private AppCourseAdapter adapter;
    private AlipayHelper aliPay;
    private WXPay wxPay;
    /**
     * Set by requestPayment when the chosen payment app is not installed, so the trade content is
     * shown as a QR code instead of opening the app.
     */
    private boolean fallbackToWeb = false;
    /**
     * Created on the first QR display and reused afterwards with a new bitmap.
     */
    private PhotoDialog qrDialog;

    /**
     * Builds the payment helpers and the list adapter. The adapter starts with no data, so its
     * empty view shows until the first page arrives. A tap on a row opens course details, while a
     * tap on a child view inside the row starts the purchase flow.
     */
    @Override
    public void initLazyView() {
        aliPay = new AlipayHelper();
        wxPay = WXPay.getInstance();
        adapter = new AppCourseAdapter(R.layout.item_payment_center);
        adapter.setNewData(null);
        adapter.openLoadAnimation(2);
        adapter.setEmptyView(View.inflate(getContext(), R.layout.item_task_empty_view, null));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener((adapter1, view, position) -> { //点击
            onCourseClick(adapter1,view,position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> { //购课
            showPayTypeDialog(adapter,view,position);
        });
    }


    /**
     * The listener passes the row position on, so payCourse reads the item from the adapter only
     * when the user picks a pay type.
     */
    private void showPayTypeDialog(BaseQuickAdapter adapter, View view, int position) {
        PaymentDialog paymentDialog = new PaymentDialog(getActivity());
        paymentDialog.setOnPayListener(payType -> payCourse(position,payType));
        paymentDialog.show();
    }

    /**
     * Refresh listeners are set up before initParam, which may start the first load at once.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initRefresh();
        initParam(savedInstanceState);
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //上啦
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps the layout so handlePageData can stop this load-more animation later.
                PaymentCenterFragment.this.refreshLayout = refreshLayout;
                loadMore();
            }
            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PaymentCenterFragment.this.refreshLayout = refreshLayout;
                // Only warns when offline; the refresh request is still made.
                checkNetwork();
                refreshData(false);
            }
        });
    }

    private void checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable()) {
            //网络不可用
            ToastUtil.showShortToastWithContext(getContext(), "\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }

    /**
     * Resets paging to the first page and reloads with the current search key. When loading is
     * true, a loading indicator is added, which onPageLoaded dismisses.
     */
    private void refreshData(boolean loading) {
        if (loading) {
            showDefaultLoading();
        }
        page = 1;
        loadPage(true);
    }

    private void loadMore() {
        loadPage(false);
    }

    /**
     * isRefresh decides whether the result replaces the adapter data or is appended to it.
     */
    private void loadPage(final boolean isRefresh) {
        requestPage(isRefresh, searchKey);

    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        LogUtils.debug("alipay---failed---" + errMsg);
        ToastUtil.showShortToastWithContext(getContext(), errMsg);
    }

    /**
     * The factory hands CourseViewModel's shared instance to the view model. Because it is scoped
     * to this fragment, repeated calls return the same PaymentCenterVM while the fragment's store
     * lives.
     */
    @Override
    public PaymentCenterVM getViewModel() {
        PaymentCenterVMFactory factory =
                PaymentCenterVMFactory.getInstance(getActivity().getApplication(), CourseViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(PaymentCenterVM.class);
    }

    @Override
    public void cancel() {
        LogUtils.debug("alipay---cancel");
        ToastUtil.showToast(getContext(), "支付已取消", 5000);
    }

    @Override
    public int getLayoutId(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.fragment_payment_center;
    }

    /**
     * Stores the package id under "id", the key initParam reads.
     */
    public static PaymentCenterFragment newInstance(String id) {
        PaymentCenterFragment paymentCenterFragment = new PaymentCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        paymentCenterFragment.setArguments(bundle);
        return paymentCenterFragment;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    private void initParam(Bundle savedInstanceState) {
        // This is the id set by newInstance; if it is null, the list stays empty until reloadPage
        // is called.
        packageId = getArguments().getString("id");
        if (packageId!=null){
            refreshData(true);
        }

        LogUtils.debug("id===="+packageId);
    }

    /**
     * Starts a new search from page 1 and remembers the text, so later pulls and load-mores keep
     * using it. Unlike refreshData, it always shows the loading indicator.
     */
    public void reloadPage(boolean isRefresh, String content) {
        page = 1;
        searchKey = content;
        showDefaultLoading();
        requestPage(isRefresh, content);
    }

    private void requestPage(final boolean isRefresh, final String key) {
        // The current page value is read when the request is made. Observing with the fragment as
        // owner ties delivery to its lifecycle.
        viewModel.loadCoursePage(page, pageSize,packageId ,key).observe(this, pageInfo -> onPageLoaded(isRefresh, pageInfo));
    }

    /**
     * Dismisses the loading indicator on every response, including a null one.
     */
    private void onPageLoaded(boolean isRefresh, RespPageInfo pageInfo) {
        dismissDialog();
        if (pageInfo != null) {
            handlePageData(pageInfo, isRefresh);
        }
    }

    /**
     * Example: a refresh returning 20 items moves page from 1 to 2 and replaces the list. A later
     * load-more returning 0 items leaves page at 2, appends nothing and shows a no-more-data
     * toast.
     */
    private void handlePageData(RespPageInfo<AppCourseVo> pageInfo, boolean isRefresh) {
        // A missing page or list still ends both refresh and load-more, so neither animation keeps
        // running.
        if (pageInfo == null || pageInfo.getList() == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        try {
            boolean hasMore = pageInfo.getList() != null ? true : false;
            if (pageInfo.getList() != null && (pageInfo.getList().size()) > 0) {
                page++;
            }
            if (isRefresh) {
                adapter.setNewData(pageInfo.getList());
                if (refreshLayout != null)
                    refreshLayout.finishRefresh(hasMore);
            } else {
                adapter.addData(pageInfo.getList());
                if (pageInfo.getList() == null || pageInfo.getList().size() <= 0) {
                    ToastUtil.showShortToastWithContext(getContext(), "没有更多数据了");
                }
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore(hasMore);

            }

        } catch (Exception e) {
            LogUtils.error(e);
            ToastUtil.showShortToastWithContext(getContext(), "请求出错：" + e.getMessage());
        }
    }

    /**
     * Called by a payment helper after an in-app payment; the list is reloaded from page 1 behind
     * the loading indicator.
     */
    @Override
    public void onSuccess() {
        LogUtils.debug("alipay---success");
        ToastUtil.showToast(getContext(), "支付成功", 5000);
        refreshData(true);
    }

    /**
     * Public completion entry outside the PayCallback flow. When the QR route was used, the QR
     * dialog is closed and success is announced. In every case the list reloads from page 1.
     */
    public void paySuccess() {
        if (fallbackToWeb) {
            if (qrDialog != null && qrDialog.isShowing()) {
                qrDialog.dismiss();
            }
            ToastUtil.showToast(getContext(), "支付成功", 5000);
        }
        refreshData(true);
    }

    /**
     * The price is a string parsed here, and only a positive price proceeds. payType 1 selects
     * Alipay and any other value selects WeChat. The second argument of requestPayment is true
     * when that app is missing, which switches to the QR route.
     */
    private void payCourse(int position,int payType) {
        AppCourseVo appCourseVo = adapter.getItem(position);
        if(appCourseVo!=null && Double.parseDouble(appCourseVo.getPrice())>0){
            String courseId = adapter.getItem(position).getId();
            if(payType == 1){
                requestPayment(false,!aliPay.isAlipayInstalled(getActivity()),courseId);

            }else{
                requestPayment(true,!wxPay.isWeixinAvilible(getContext()),courseId);
            }
        }else{
            ToastUtil.showShortToastWithContext(getContext(),"金额为0，不可购买");
        }
    }

    private void onCourseClick(BaseQuickAdapter adapter1, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item",adapter.getItem(position));

        startActivityWithBundle(CoursePackageInfoActivity.class,bundle);
    }

    private void payByWeChat(String signString) {
        // For WeChat, the trade content is JSON, parsed into the pay-info object that WXPay takes.
        WXPayInfoImpli wxPayInfo =  JSON.parseObject(signString,WXPayInfoImpli.class);
        wxPay.pay(getActivity(), wxPayInfo, this);
    }

    private void payByAlipay(String content) {
        // For Alipay, the trade content is passed unchanged as the order string.
        OrderInfo order = new OrderInfo();
        order.setOrderInfo(content);
        aliPay.pay(getActivity(),order,this);
    }
    private void requestPayment(boolean isWx,boolean fallbackToWeb,String id) {
        // Stored so paySuccess can later tell whether a QR dialog may need closing.
        this.fallbackToWeb = fallbackToWeb;
        viewModel.loadTradeResult(isWx,fallbackToWeb,id).observe(this, (tradeResultVo) -> {
            handleTradeResult(fallbackToWeb, isWx, tradeResultVo);
        });

    }

    /**
     * fallbackToWeb takes priority: a missing app always leads to a QR code, whatever the pay
     * type. A null result or null content is only logged, and the user sees no message.
     */
    private void handleTradeResult(boolean fallbackToWeb, boolean isWx, TradeResultVo tradeResultVo) {
        if(tradeResultVo != null && tradeResultVo.getContent() != null ){
            LogUtils.debug(tradeResultVo.getContent());
            //未安装支付应用时显示二维码
            if(fallbackToWeb){
                showQrCode(tradeResultVo.getContent());
            } else{
                if(isWx){
                    payByWeChat(tradeResultVo.getContent());
                }else{
                    payByAlipay(tradeResultVo.getContent());
                }


            }
        } else{
            LogUtils.debug("获取失败");
        }

    }

    private void showQrCode(String content) {
        LogUtils.debug(content);
        BitMatrix bitMatrix;
        MultiFormatWriter writer = new MultiFormatWriter();

        try {
            // The QR code is square, with its side length taken from an integer resource.
            int px = getResources().getInteger(R.integer.qr_code_width_height);
            bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, px, px);
            BarcodeEncoder bitmapQRCoreHints = new BarcodeEncoder();
            Bitmap bmp = bitmapQRCoreHints.createBitmap(bitMatrix);
            if (qrDialog == null) {
                qrDialog = new PhotoDialog(getContext(), true);
                qrDialog.setCanceledOnTouchOutside(false);
            }
            // The new bitmap replaces the previous one each time. On an encoding failure, the
            // exception is only printed and no dialog is updated.
            qrDialog.setBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }
}
