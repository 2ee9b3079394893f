package com.example.littleGame;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Keeps every script that the app sends to its pages: the bridge's async answers. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    /**
     * Shared by all web views and emptied only by a new Phone.
     */
    public static final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        // Recorded before evaluating, so a script that fails is still kept.
        scripts.add(script);
        super.evaluateJavascript(script, callback);
    }
}
