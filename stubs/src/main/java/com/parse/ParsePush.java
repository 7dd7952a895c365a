// Stand-in for the Parse SDK's ParsePush: records the channels this installation takes pushes on.
package com.parse;

import bolts.Task;

import org.json.JSONArray;

public class ParsePush {
  /**
   * Nothing rejects a null channel up front here, unlike the Parse SDK, which throws
   * IllegalArgumentException.
   */
  public static Task subscribeInBackground(String channel) {
    ParseInstallation installation = Parse.installation;
    synchronized (Parse.class) {
      JSONArray channels = installation.data.optJSONArray("channels");
      if (channels == null) {
        channels = new JSONArray();
        installation.put("channels", channels);
      }
      boolean subscribed = false;
      for (int i = 0; i < channels.length(); i++) {
        subscribed |= channel.equals(channels.optString(i));
      }
      if (!subscribed) {
        channels.put(channel);
      }
    }
    return installation.saveInBackground();
  }
}
