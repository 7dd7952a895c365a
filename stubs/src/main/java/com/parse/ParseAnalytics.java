// Stand-in for the Parse SDK's ParseAnalytics: events go to parse-analytics.log in the files dir.
package com.parse;

import android.content.Intent;

import org.json.JSONObject;

import java.util.Map;

public class ParseAnalytics {
  public static void trackAppOpened(Intent intent) {
    Parse.log("appOpened " + (intent != null ? intent.getAction() : null));
  }

  public static void trackEventInBackground(String name, Map<String, String> dimensions) {
    Parse.log(name + " " + new JSONObject(dimensions));
  }
}
