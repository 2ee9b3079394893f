package com.example.littleGame.model;

/**
 * A page's payment request: type "1" is Alipay, any other WeChat.
 */
public class PayInfo {
    private String type;
    /**
     * wechatPay passes only this value, through getOrder_info, to the pay SDK.
     */
    private String order_info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }
}
