// Stand-in for the DSBridge library's DWebView (the library is not served): a WebView whose page
// calls native methods by name through the "_dsbridge" interface, and gets async answers back by
// evaluateJavascript.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike DSBridge's DWebView, this stub registers no built-in "_dsb" namespace, so page calls such
 * as _dsb.hasNativeMethod get code -1. It also offers no callHandler for calling page functions
 * from native code.
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new PageBridge(), "_dsbridge");
    }

    /** Adds an object whose @JavascriptInterface methods the page may call as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    private void sendToPage(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private static String answer(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            ret.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            Log.e(TAG, "answer", e);
        }
        return ret.toString();
    }

    /** The entry the page's script calls: a method name and {"data": …, "_dscbstub": "<callback>"}. */
    public class PageBridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            int dot = methodName.lastIndexOf('.');
            Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            try {
                JSONObject arg = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                Object data = arg.isNull("data") ? null : arg.get("data");
                String callback = arg.optString("_dscbstub", null);
                for (Method method : target == null ? new Method[0] : target.getClass().getMethods()) {
                    if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                        continue;
                    }
                    Object ret = method.getParameterTypes().length == 2
                            ? method.invoke(target, data, new PageCompletionHandler<Object>(callback))
                            : method.invoke(target, data);
                    return answer(0, ret);
                }
                return answer(-1, "Js bridge called, but can't find a method named " + methodName);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "call " + methodName, e.getCause());
                return answer(-1, e.getCause().toString());
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName, e);
                return answer(-1, e.toString());
            }
        }
    }

    private class PageCompletionHandler<T> implements CompletionHandler<T> {
        private final String callback;

        PageCompletionHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(T retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(T value) {
            send(value, false);
        }

        private void send(T value, boolean complete) {
            if (callback != null) {
                sendToPage(callback + "(" + answer(0, value) + ")" + (complete ? ";delete window." + callback : ""));
            }
        }
    }
}
