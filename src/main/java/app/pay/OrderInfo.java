/*
 * Holds the order string that AlipayHelper passes unchanged to the payment SDK.
 */
package app.pay;

import app.pay.model.PayInfo;

public class OrderInfo implements PayInfo {
  private String orderInfo;

  public String getOrderInfo() {
    return orderInfo;
  }

  public void setOrderInfo(String orderInfo) {
    this.orderInfo = orderInfo;
  }
}
