// Stand-in for the Tencent X5 SDK's com.tencent.smtt.sdk.WebViewClient (not served).
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** True when the app handled the url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
