/*
 * Prepares a WebView to run the page's JavaScript and exposes the activity's @JavascriptInterface
 * methods to it as the object android. Links and redirects open inside the view rather than in
 * another app.
 */
package prinotor.custom.pydtf.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebUtil {
    /** The name under which the page reaches the activity's JavascriptInterface methods. */
    private static final String JS_NAME = "android";

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void initWebView(WebView webView, Activity activity) {
        // Must be set before the page loads, or the page's scripts will not run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Only methods annotated with @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(activity, JS_NAME);
        // Links and redirects stay in the WebView.
        webView.setWebViewClient(new WebViewClient());
    }
}
