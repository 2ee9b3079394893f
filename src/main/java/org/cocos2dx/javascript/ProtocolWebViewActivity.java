/*
 * Fills the screen with a WebView that loads one HTML page from the app's bundled protocol assets.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one protocol page, chosen by the "protocolType" extra: 0 service, 1 privacy, 2 contact.
 */
public class ProtocolWebViewActivity extends Activity {
    private static final String[] PAGES = {"service.html", "privatet.html", "contact.html"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The extra indexes PAGES directly and defaults to 0, so it must be 0, 1 or 2; index 1
        // loads privatet.html.
        webView.loadUrl("file:///android_asset/protocol/" + PAGES[getIntent().getIntExtra("protocolType", 0)]);
    }
}
