// Plain stand-in for the sign-in SDKs (not rebuilt here): every sign-in answers not signed in.
package sdk.signin;

import android.app.Activity;

import sdk.StubLog;
import wendu.dsbridge.CompletionHandler;

public class SignInSdk {
    private static final String NOT_SIGNED_IN = "{\"status\":\"fail\",\"msg\":\"not signed in\"}";

    private static void answer(String method, CompletionHandler<String> handler, Object... args) {
        StubLog.call("SignInSdk", method, args);
        handler.complete(NOT_SIGNED_IN);
    }

    public static void getThirdAuth(Activity activity, int platformId, CompletionHandler<String> handler) {
        answer("getThirdAuth", handler, platformId);
    }

    public static void miLogin(Activity activity, CompletionHandler<String> handler) {
        answer("miLogin", handler);
    }

    public static void miAutoLogin(Activity activity, CompletionHandler<String> handler) {
        answer("miAutoLogin", handler);
    }

    public static void huaweiLogin(Activity activity, CompletionHandler<String> handler) {
        answer("huaweiLogin", handler);
    }

    public static void oneClickLogin(Activity activity, CompletionHandler<String> handler) {
        answer("oneClickLogin", handler);
    }

    public static void logout(Activity activity, CompletionHandler<String> handler) {
        answer("logout", handler);
    }
}
