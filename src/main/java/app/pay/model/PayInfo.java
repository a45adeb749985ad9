package app.pay.model;

/**
 * 支付参数接口，方便参数区别
 */
public interface PayInfo {
}
