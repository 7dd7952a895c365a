// Stand-in for the Parse SDK's ParseUser: the account signed in through ParseFacebookUtils.
package com.parse;

import org.json.JSONObject;

public class ParseUser extends ParseObject {
  ParseUser(JSONObject data) {
    super(data);
  }

  /** The signed-in user, kept in the local backend's store across starts; null when none. */
  public static ParseUser getCurrentUser() {
    return Parse.currentUser;
  }
}
