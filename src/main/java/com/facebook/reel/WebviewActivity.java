package com.facebook.reel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one web page under the given title; links followed from it stay in this screen.
 */
public class WebviewActivity extends Activity {
  public static final String EXTRA_TITLE = "extra_title";
  public static final String EXTRA_URL = "extra_url";

  public static void launchActivity(Context context, String title, String url) {
    Intent intent = new Intent(context, WebviewActivity.class)
        .putExtra(EXTRA_TITLE, title)
        .putExtra(EXTRA_URL, url);
    // A context that is no activity has no task to start the screen in.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.webview_layout);
    setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    WebView webView = (WebView) findViewById(R.id.webview);
    webView.setWebViewClient(new WebviewUrlClient(this));
    webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
  }
}
