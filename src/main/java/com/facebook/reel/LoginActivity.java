/*
 * Shows the login screen, hands login to ParseApi and opens the feed once a user is logged in. A
 * user who is already logged in goes straight to the feed. Otherwise the login, terms and privacy
 * views get click listeners built with this activity. Activity results are passed to ParseApi so
 * that authentication can finish, and FacebookLoginCallback receives this activity to act on the
 * outcome.
 */
package com.facebook.reel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.reel.api.ParseApi;
import com.facebook.reel.ui.CustomFontManager;

public class LoginActivity extends Activity {

  /** Tag for logging. */
  static final String loginTag = LoginActivity.class.getName();

  /** Button that starts the login. */
  private TextView loginButton;

  /** Progress Dialog to indicate a task taking place while the users waits. */
  ProgressDialog progressDialog;

  /** Used to log in. */
  ParseApi parseApi;

  /** Shows a progress dialog and starts logging in. */
  void startLogin() {
    // The dialog is indeterminate with an empty title. It is kept in a field so that
    // dismissProgressDialog can close it later.
    progressDialog = ProgressDialog.show(this, "", "Logging in...", true);
    parseApi.login(this, new FacebookLoginCallback(this));
  }

  void openTermsOfUse() {
    WebviewActivity.launchActivity(this, getString(R.string.settings_terms_of_use),
        "https://www.videoapp.example/terms");
  }

  void openPrivacyPolicy() {
    WebviewActivity.launchActivity(this, getString(R.string.settings_privacy_policy),
        "https://www.videoapp.example/privacy");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    parseApi = RiffApplication.getParseApi();
    // A logged-in user moves on without any layout being inflated, so loginButton stays null in
    // that case.
    if (parseApi.isUserLoggedIn()) {
      // Since the user is already logged in, open the feed
      openFeed();
    } else {
      setContentView(R.layout.login_layout);

      View rootLayout = findViewById(R.id.root_layout);
      CustomFontManager.setTypefaceForAllChildren(rootLayout);

      loginButton = (TextView) findViewById(R.id.login_button);
      loginButton.setOnClickListener(new LoginClickListener(this));

      View termsOfUse = findViewById(R.id.terms_of_use);
      termsOfUse.setOnClickListener(new LoginTermsOfUseClickListener(this));

      View privacyPolicy = findViewById(R.id.privacy_policy);
      privacyPolicy.setOnClickListener(new LoginPrivacyPolicyClickListener(this));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes a dialog that is still showing so it does not outlive the activity. The null check
    // covers the case where login never started.
    dismissProgressDialog();
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result is forwarded to ParseApi, which uses it to complete authentication.
    parseApi.finishAuthenticationCallback(this, requestCode, resultCode, data);
  }

  final void openFeed() {
    Intent intent = new Intent(this, FeedActivity.class);
    startActivity(intent);
    // Finishing removes the login screen from the back stack, so pressing back in the feed does
    // not return here.
    finish();
  }

  final void dismissProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }
}
