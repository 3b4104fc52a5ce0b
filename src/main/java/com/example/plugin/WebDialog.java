/*
 * A dialog holding one WebView with JavaScript on and a chrome client built from the activity. The
 * dialog loads the given URL and, whenever a page finishes, passes that page's cookies from the
 * shared CookieManager to the listener.
 */
package com.example.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebDialog extends Dialog {
    public WebDialog(Activity activity, DataListener dataListener, String url, int theme) {
        super(activity, theme);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ChromeClient(activity));
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String pageUrl) {
                // Runs for every page that finishes, including redirects. getCookie gives null
                // when the page has no cookie, and that null is passed on unchanged.
                dataListener.onCookieReceived(CookieManager.getInstance().getCookie(pageUrl));
                }
            });
        setContentView(webView);
        webView.loadUrl(url);
        }
    }
