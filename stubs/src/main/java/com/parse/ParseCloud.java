// Stand-in for the Parse SDK's ParseCloud and for the hosted backend's cloud functions: answers
// the app's eight functions from the local backend's store, and its seed data from the settings.
package com.parse;

import bolts.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ParseCloud {
  public static <T> void callFunctionInBackground(
      String name, Map<String, ?> params, FunctionCallback<T> callback) {
    callInBackground(name, params, callback);
  }

  public static Task callFunctionInBackground(String name, Map<String, ?> params) {
    return callInBackground(name, params, null);
  }

  @SuppressWarnings("unchecked")
  private static <T> Task callInBackground(
      final String name, final Map<String, ?> params, final FunctionCallback<T> callback) {
    return Parse.runInBackground(() -> {
      Object result = null;
      ParseException error = null;
      try {
        result = call(name, params);
      } catch (Exception e) {
        // Every failure reaches the caller as a ParseException that carries only the exception's
        // text, where the Parse SDK gives each error a code.
        error = e instanceof ParseException ? (ParseException) e : new ParseException(e.toString());
      }
      if (callback != null) {
        final Object answer = result;
        final ParseException failure = error;
        Parse.onMainThread(() -> callback.done((T) answer, failure));
      }
      if (error != null) {
        throw error;
      }
      return result;
    });
  }

  @SuppressWarnings("unchecked")
  private static Object call(String name, Map<String, ?> params)
      throws Exception {
    synchronized (Parse.class) {
      JSONArray compositions = Parse.store.optJSONArray("compositions");
      if (compositions == null) {
        compositions = new JSONArray();
        Parse.store.put("compositions", compositions);
      }
      HashMap<String, Object> result = new HashMap<String, Object>();
      switch (name) {
        case "compositions_v2":
          result.put("compositions", listCompositions(compositions));
          return result;
        case "suggestions":
          return suggestions(String.valueOf(params.get("locale")));
        case "minVersionsUpdateAndroid":
          JSONObject versions = Parse.settings.getJSONObject("minVersions")
              .optJSONObject(String.valueOf(params.get("buildType")));
          if (versions == null) {
            throw new ParseException("No minimum versions for " + params.get("buildType"));
          }
          result.put("nagMinVersionUpdate", versions.getInt("nagMinVersionUpdate"));
          result.put("forceMinVersionUpdate", versions.getInt("forceMinVersionUpdate"));
          result.put("updateUrl", Parse.settings.getString("updateUrl"));
          return result;
        case "compositionsViewed":
          for (Map.Entry<String, ?> increment
              : ((Map<String, ?>) params.get("viewIncrements")).entrySet()) {
            int index = indexOf(compositions, increment.getKey());
            if (index >= 0) {
              JSONObject composition = compositions.getJSONObject(index);
              int count = composition.getInt("viewCount") + ((Number) increment.getValue()).intValue();
              composition.put("viewCount", count);
              result.put(increment.getKey(), count);
            }
          }
          break;
        case "createComposition":
          if (indexOf(compositions, params.get("uniqueCompositionId")) >= 0) {
            throw new ParseException("Composition exists: " + params.get("uniqueCompositionId"));
          }
          compositions.put(new JSONObject()
              .put("uniqueId", params.get("uniqueCompositionId"))
              .put("title", params.get("title"))
              .put("viewCount", 0)
              .put("videos", new JSONArray().put(newVideo(params))));
          result = null;
          break;
        case "addVideo":
          videos(compositions, params).put(newVideo(params));
          result = null;
          break;
        case "deleteVideo": {
          JSONArray videos = videos(compositions, params);
          int video = indexOf(videos, params.get("uniqueVideoId"));
          if (video < 0) {
            throw new ParseException("No video " + params.get("uniqueVideoId"));
          }
          // The first video is the composition's own: deleting it deletes the composition.
          if (video == 0) {
            compositions.remove(indexOf(compositions, params.get("uniqueCompositionId")));
          } else {
            videos.remove(video);
          }
          result = null;
          break;
        }
        case "reportVideo":
          if (indexOf(videos(compositions, params), params.get("uniqueVideoId")) < 0) {
            throw new ParseException("No video " + params.get("uniqueVideoId"));
          }
          JSONArray reports = Parse.store.optJSONArray("reports");
          if (reports == null) {
            reports = new JSONArray();
            Parse.store.put("reports", reports);
          }
          reports.put(new JSONObject(params).put("reporterFBID", signedInFbid()).put("createdAt", now()));
          result = null;
          break;
        default:
          throw new ParseException("No cloud function " + name);
      }
      Parse.save();
      return result;
    }
  }

  private static ArrayList<HashMap<String, Object>> listCompositions(JSONArray compositions)
      throws JSONException {
    ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    // Newest composition first; each one's videos oldest first.
    for (int i = compositions.length() - 1; i >= 0; i--) {
      JSONObject stored = compositions.getJSONObject(i);
      ArrayList<HashMap<String, String>> videos = new ArrayList<HashMap<String, String>>();
      JSONArray storedVideos = stored.getJSONArray("videos");
      for (int j = 0; j < storedVideos.length(); j++) {
        JSONObject storedVideo = storedVideos.getJSONObject(j);
        HashMap<String, String> video = new HashMap<String, String>();
        video.put("uniqueId", storedVideo.getString("uniqueId"));
        video.put("videoUrl", Parse.baseUrl() + "/files/" + storedVideo.getString("file"));
        video.put("thumbnailUrl", Parse.baseUrl() + "/files/" + storedVideo.getString("thumbnail"));
        video.put("ownerFBID", storedVideo.getString("ownerFBID"));
        video.put("createdAt", storedVideo.getString("createdAt"));
        videos.add(video);
      }
      HashMap<String, Object> composition = new HashMap<String, Object>();
      composition.put("uniqueId", stored.getString("uniqueId"));
      composition.put("title", stored.optString("title"));
      composition.put("permalinkUrl", Parse.baseUrl() + "/compositions/" + stored.getString("uniqueId"));
      composition.put("viewCount", stored.getInt("viewCount"));
      // A stored composition is open to new clips and not featured unless it says otherwise.
      composition.put("isModifiable", stored.optBoolean("isModifiable", true));
      composition.put("isFeatured", stored.optBoolean("isFeatured", false));
      composition.put("videos", videos);
      list.add(composition);
    }
    return list;
  }

  /** The settings' titles for the locale, else for its language, else the default ones. */
  private static ArrayList<ParseObject> suggestions(String locale) throws JSONException {
    JSONObject all = Parse.settings.getJSONObject("suggestions");
    JSONArray texts = all.optJSONArray(locale);
    if (texts == null) {
      texts = all.optJSONArray(locale.split("_")[0]);
    }
    if (texts == null) {
      texts = all.getJSONArray("default");
    }
    ArrayList<ParseObject> suggestions = new ArrayList<ParseObject>();
    for (int i = 0; i < texts.length(); i++) {
      suggestions.add(new ParseObject(new JSONObject().put("text", texts.getString(i))));
    }
    return suggestions;
  }

  private static JSONArray videos(JSONArray compositions, Map<String, ?> params)
      throws ParseException, JSONException {
    int index = indexOf(compositions, params.get("uniqueCompositionId"));
    if (index < 0) {
      throw new ParseException("No composition " + params.get("uniqueCompositionId"));
    }
    return compositions.getJSONObject(index).getJSONArray("videos");
  }

  private static int indexOf(JSONArray records, Object uniqueId) throws JSONException {
    for (int i = 0; i < records.length(); i++) {
      if (records.getJSONObject(i).getString("uniqueId").equals(uniqueId)) {
        return i;
      }
    }
    return -1;
  }

  private static JSONObject newVideo(Map<String, ?> params) throws ParseException, JSONException {
    return new JSONObject()
        .put("uniqueId", params.get("uniqueVideoId"))
        .put("file", savedName(params.get("file")))
        .put("thumbnail", savedName(params.get("thumbnail")))
        .put("ownerFBID", signedInFbid())
        .put("createdAt", now())
        .put("shareToFacebook", params.get("shareToFacebook"));
  }

  private static String savedName(Object file) throws ParseException {
    String name = file instanceof ParseFile ? ((ParseFile) file).savedName : null;
    if (name == null) {
      throw new ParseException("File not saved");
    }
    return name;
  }

  private static String signedInFbid() throws ParseException {
    if (Parse.currentUser == null) {
      throw new ParseException("Not signed in");
    }
    return Parse.currentUser.getString("fbid");
  }

  private static String now() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date());
  }
}
