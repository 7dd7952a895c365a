// Stand-in for the Parse SDK's ParseInstallation: this install's record in the local backend.
package com.parse;

import bolts.Task;

import org.json.JSONObject;

public class ParseInstallation extends ParseObject {
  ParseInstallation(JSONObject data) {
    super(data);
  }

  public static ParseInstallation getCurrentInstallation() {
    return Parse.installation;
  }

  public String getInstallationId() {
    return getString("installationId");
  }

  public Task saveInBackground() {
    // Writes the whole local store, not only this installation, where the Parse SDK sends just
    // this object to its server.
    return Parse.runInBackground(Parse::save);
  }
}
