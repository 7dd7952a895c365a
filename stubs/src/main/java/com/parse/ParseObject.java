// Stand-in for the Parse SDK's ParseObject: a record of the local backend, kept as JSON.
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseObject {
  final JSONObject data;

  ParseObject(JSONObject data) {
    this.data = data;
  }

  public String getObjectId() {
    return getString("objectId");
  }

  public String getString(String key) {
    synchronized (Parse.class) {
      // A number or boolean stored under the key comes back as its text here; the Parse SDK's
      // getString gives null for any value that is not a string.
      return data.optString(key, null);
    }
  }

  /** A ParseObject value is kept as its object id. */
  public void put(String key, Object value) {
    synchronized (Parse.class) {
      try {
        data.put(key, value instanceof ParseObject
            ? ((ParseObject) value).getObjectId() : JSONObject.wrap(value));
      } catch (JSONException e) {
        throw new IllegalArgumentException(e);
      }
    }
  }
}
