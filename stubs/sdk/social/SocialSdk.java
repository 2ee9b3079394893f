// Plain stand-in for the share and analytics SDK (not rebuilt here): sharing answers not shared,
// events are only logged.
package sdk.social;

import android.app.Activity;
import android.content.Context;

import sdk.StubLog;
import wendu.dsbridge.CompletionHandler;

public class SocialSdk {
    public static void init(Context context) {
        StubLog.call("SocialSdk", "init");
    }

    public static void openShareBoard(Activity activity, String title, String text, String imgUrl, CompletionHandler<Boolean> handler) {
        StubLog.call("SocialSdk", "openShareBoard", title, text, imgUrl);
        handler.complete(false);
    }

    public static void onEventPurchase(String type, String name, String id, int count, String channel, boolean status, int price) {
        StubLog.call("SocialSdk", "onEventPurchase", type, name, id, count, channel, status, price);
    }
}
