/*
 * Outcome of a payment: success, cancellation, or failure with a code and message.
 */
package app.pay.callback;

/**
 * 第三方支付回调
 */
public interface PayCallback {
  void onSuccess();

  void onFailure(int code, String message);

  void cancel();
}
