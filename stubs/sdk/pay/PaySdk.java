// Plain stand-in for the payment SDKs (billing is not rebuilt here): every payment answers unpaid.
package sdk.pay;

import android.app.Activity;

import sdk.StubLog;
import wendu.dsbridge.CompletionHandler;

public class PaySdk {
    private static final String UNPAID = "{\"status\":\"fail\",\"msg\":\"unpaid\"}";

    private static void answer(String method, String order, CompletionHandler<String> handler) {
        StubLog.call("PaySdk", method, order);
        handler.complete(UNPAID);
    }

    public static void alipay(Activity activity, String orderInfo, CompletionHandler<String> handler) {
        answer("alipay", orderInfo, handler);
    }

    public static void wechatPay(Activity activity, String orderInfo, CompletionHandler<String> handler) {
        answer("wechatPay", orderInfo, handler);
    }

    public static void wechatAppPay(Activity activity, String orderInfo, CompletionHandler<String> handler) {
        answer("wechatAppPay", orderInfo, handler);
    }

    public static void xiaomiPay(Activity activity, String orderInfo, CompletionHandler<String> handler) {
        answer("xiaomiPay", orderInfo, handler);
    }

    public static void checkMissOrders(Activity activity, CompletionHandler<String> handler) {
        answer("checkMissOrders", null, handler);
    }

    public static void notifyOrderOver(Activity activity, String orderId, CompletionHandler<String> handler) {
        answer("notifyOrderOver", orderId, handler);
    }
}
