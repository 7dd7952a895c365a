// Stand-in for the Facebook SDK 3.x Session: the local sign-in ParseFacebookUtils opens, with a
// locally made access token. Asked for more permissions, it grants them at once.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Session {
  private static Session activeSession;
  private final String accessToken;
  private final List<String> permissions;
  private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

  public interface StatusCallback {
    void call(Session session, SessionState state, Exception exception);
  }

  public static class NewPermissionsRequest {
    final List<String> permissions;

    public NewPermissionsRequest(Activity activity, List<String> permissions) {
      this.permissions = permissions;
    }

    /** The code would route a sign-in activity's result; the stand-in starts none. */
    public NewPermissionsRequest setRequestCode(int requestCode) {
      return this;
    }
  }

  /** Made by the ParseFacebookUtils stand-in when it signs in or restores a sign-in. */
  public Session(String accessToken, List<String> permissions) {
    // The SDK builds a Session from a Context and opens it by logging in; this one starts out
    // holding its token and permissions.
    this.accessToken = accessToken;
    this.permissions = new ArrayList<String>(permissions);
  }

  public static Session getActiveSession() {
    return activeSession;
  }

  public static void setActiveSession(Session session) {
    activeSession = session;
  }

  /**
   * Open exactly when a token was given; the SDK's Session answers from a SessionState, which this
   * one does not keep.
   */
  public boolean isOpened() {
    return accessToken != null;
  }

  public List<String> getPermissions() {
    return new ArrayList<String>(permissions);
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void addCallback(StatusCallback callback) {
    callbacks.add(callback);
  }

  public void removeCallback(StatusCallback callback) {
    callbacks.remove(callback);
  }

  /** Grants the permissions and tells the callbacks, on the main thread. */
  public void requestNewPublishPermissions(NewPermissionsRequest request) {
    for (String permission : request.permissions) {
      if (!permissions.contains(permission)) {
        permissions.add(permission);
      }
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
        callback.call(this, SessionState.OPENED_TOKEN_UPDATED, null);
      }
    });
  }

  /** No sign-in activity is ever started, so no result is this session's. */
  public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    return false;
  }
}
