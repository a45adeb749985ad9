package app.pay;

/**
 * Alipay result status codes and their messages.
 */
public final class PayStatus {

  private PayStatus() {
  }

  /** The status as a number, -1 when it is missing or not a number. */
  public static int getCode(String resultStatus) {
    try {
      return Integer.parseInt(resultStatus);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  public static String getMessage(String resultStatus) {
    switch (getCode(resultStatus)) {
      case 9000:
        return "支付成功";
      case 8000:
        return "正在处理中";
      case 4000:
        return "订单支付失败";
      case 5000:
        return "重复请求";
      case 6001:
        return "用户中途取消";
      case 6002:
        return "网络连接出错";
      case 6004:
        return "支付结果未知";
      default:
        return "支付失败";
    }
  }
}
