package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * The answer to a payment request: an order string, the WeChat pay JSON or the QR code text.
 */
public class TradeResultVo implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
