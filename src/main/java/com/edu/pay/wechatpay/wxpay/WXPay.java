package com.edu.pay.wechatpay.wxpay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.callback.PayCallback;

/**
 * The app's WeChat entry over the WeChat SDK: the API registered for sharing, and app payment
 * with the parameters the server signed. Without the WeChat app nothing is paid and the caller
 * is told so.
 */
public class WXPay {
    private static WXPay instance;
    private IWXAPI wxApi;

    private WXPay() {
    }

    public static synchronized WXPay getInstance() {
        if (instance == null) {
            instance = new WXPay();
        }
        return instance;
    }

    public void initShareWXApi(Context context, String appId) {
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        wxApi.registerApp(appId);
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    /**
     * Whether the WeChat app is installed; without it the code pays by a QR code instead.
     */
    public boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void pay(Activity activity, WXPayInfoImpli payInfo, PayCallback callback) {
        if (payInfo == null) {
            callback.onFailure(-1, "支付参数错误");
            return;
        }
        initShareWXApi(activity, payInfo.getAppid());
        if (!wxApi.isWXAppInstalled()) {
            callback.onFailure(-2, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        if (!wxApi.sendReq(req)) {
            callback.onFailure(-1, "支付请求失败");
        }
    }
}
