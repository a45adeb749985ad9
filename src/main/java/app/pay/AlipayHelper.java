/*
 * Starts an Alipay payment and reports its outcome through PayCallback. pay stores the activity,
 * order and callback, then runs the blocking PayTask.payV2 call on a new thread and posts the
 * result map as a message. The static handler parses that map with PayResult and picks success,
 * cancel or failure from the status string. The callback is static, so each pay call replaces the
 * callback that any earlier pending payment will report to.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.pay.callback.PayCallback;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper {

  private Activity activity;
  private OrderInfo orderInfo;
  private static PayCallback callback;
  /**
   * <p>判断支付宝安装</p>
   */
  public boolean isAlipayInstalled(Activity activity) {
    // Resolves a VIEW intent for this URI; a null component means no installed activity handles
    // the scheme.
    Uri uri = Uri.parse("alipays://platformapi/startApp");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
    return componentName != null;
  }

  /**
   * <p>请求支付</p>
   */
  public void pay(Activity activity, OrderInfo orderInfo, PayCallback callback) {
    this.activity = activity;
    this.orderInfo = orderInfo;
    this.callback = callback;
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(AlipayHelper.this.activity);
        Map<String, String> result = alipay.payV2(AlipayHelper.this.orderInfo.getOrderInfo(), true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        handler.sendMessage(msg);
      }
    };
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  private static final int SDK_PAY_FLAG = 6406;
  /**
   * Created with no Looper argument, so it delivers messages on the Looper of the thread that
   * initializes this class.
   */
  @SuppressLint("HandlerLeak")
  private static Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG:
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          payResult.parse();
          String resultInfo = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultInfo, "9000")) {
            if (callback != null) {
              callback.onSuccess();
            }
          } else if (TextUtils.equals(resultInfo, "6001")) {
            if (callback != null) {
              callback.cancel();
            }
          } else {
            if (callback != null) {
              callback.onFailure(PayStatus.getCode(resultInfo), PayStatus.getMessage(resultInfo));
            }
          }
          break;
      }
    };
  };
}
