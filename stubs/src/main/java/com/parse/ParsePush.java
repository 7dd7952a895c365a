// Stand-in for the Parse SDK's ParsePush: records the channels this installation takes pushes on.
package com.parse;

import org.json.JSONArray;
import org.json.JSONException;

public class ParsePush {
  public static ParseTask subscribeInBackground(String channel) {
    ParseInstallation installation = Parse.installation;
    synchronized (Parse.class) {
      JSONArray channels = installation.data.optJSONArray("channels");
      if (channels == null) {
        channels = new JSONArray();
        installation.put("channels", channels);
      }
      for (int i = 0; i < channels.length(); i++) {
        if (channel.equals(channels.optString(i))) {
          return installation.saveInBackground();
        }
      }
      channels.put(channel);
    }
    return installation.saveInBackground();
  }
}
