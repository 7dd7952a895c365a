/*
 * Keeps link navigation inside the web view: each URL loads in the same view, and returning true
 * tells the WebView the load is handled.
 */
package com.facebook.reel;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebviewUrlClient extends WebViewClient {
  final WebviewActivity activity;

  WebviewUrlClient(WebviewActivity webviewActivity) {
    this.activity = webviewActivity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    webView.loadUrl(url);
    return true;
  }
}
