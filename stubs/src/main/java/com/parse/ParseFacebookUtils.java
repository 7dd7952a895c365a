// Stand-in for the Parse SDK's ParseFacebookUtils: signs in, with no Facebook, as the account the
// local backend's settings name ("account": {"fbid", "name"}); with none, a login is cancelled.
package com.parse;

import android.app.Activity;
import android.content.Intent;

import bolts.Task;

import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class ParseFacebookUtils {
  /** Restores the session of the user the store keeps signed in. */
  public static void initialize(String facebookAppId) {
    ParseUser user = Parse.currentUser;
    Session.setActiveSession(user == null ? null
        : new Session(user.getString("accessToken"), permissions(user)));
  }

  public static boolean isLinked(ParseUser user) {
    return user != null && user.getString("fbid") != null;
  }

  public static Session getSession() {
    return Session.getActiveSession();
  }

  /** Completes on the main thread with the settings' account, or as cancelled when there is none. */
  public static void logIn(
      Collection<String> permissions, Activity activity, final LogInCallback callback) {
    JSONObject account = Parse.settings.optJSONObject("account");
    ParseUser user = null;
    if (account != null) {
      try {
        synchronized (Parse.class) {
          String fbid = account.getString("fbid");
          ParseUser previous = Parse.currentUser;
          JSONObject data = new JSONObject()
              .put("objectId", previous != null && fbid.equals(previous.getString("fbid"))
                  ? previous.getObjectId() : UUID.randomUUID().toString().replace("-", "").substring(0, 10))
              .put("fbid", fbid)
              .put("name", account.optString("name"))
              .put("accessToken", UUID.randomUUID().toString())
              .put("permissions", new JSONArray(permissions));
          Parse.store.put("user", data);
          user = Parse.currentUser = new ParseUser(data);
        }
      } catch (JSONException e) {
        throw new IllegalStateException("Bad account in the backend settings", e);
      }
      initialize(null);
      Parse.runInBackground(Parse::save);
    }
    final ParseUser signedIn = user;
    Parse.onMainThread(() -> callback.done(signedIn, null));
  }

  /** Keeps the session's permissions on the user, so a restart restores them. */
  public static Task saveLatestSessionDataInBackground(ParseUser user) {
    user.put("permissions", getSession().getPermissions());
    return Parse.runInBackground(Parse::save);
  }

  /** logIn starts no sign-in activity, so there is no result to finish with. */
  public static void finishAuthentication(int requestCode, int resultCode, Intent data) {
  }

  private static List<String> permissions(ParseUser user) {
    List<String> permissions = new ArrayList<String>();
    JSONArray stored = user.data.optJSONArray("permissions");
    for (int i = 0; stored != null && i < stored.length(); i++) {
      permissions.add(stored.optString(i));
    }
    return permissions;
  }
}
