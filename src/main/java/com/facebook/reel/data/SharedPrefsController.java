/*
 * Keeps the app's small persistent settings in one private SharedPreferences file. The composition
 * and suggestion lists are stored as Gson JSON, the onboarding and share flags as booleans, and
 * pending push notification ids as one semicolon-joined string. The constructor wipes the whole
 * file whenever its stored version differs from VERSION, so data written in an older layout is
 * never parsed. Every write uses apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.facebook.reel.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.reel.model.CompositionState;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SharedPrefsController {

  private static final int VERSION = 4;
  private static final String PREFS_NAME = "sharedPref";
  private static final String PUSH_NOTIFICATIONS_KEY = "push_notifications";

  private final SharedPreferences preferences;
  private final Gson gson;

  public SharedPrefsController(Context context) {
    preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    gson = new GsonBuilder().create();

    // Clear prefs in case of version mismatch
    int currentVersion = preferences.getInt("version", 0);
    // A fresh install reads the default 0, which differs from 4, so it also goes through reset and
    // gets the version key written.
    if (currentVersion != VERSION) {
      reset();
    }
  }

  /**
   * Saves composition states to preferences.
   */
  public void saveCompositions(List<CompositionState> compositionStates) {
    preferences.edit().putString("compositions", gson.toJson(compositionStates)).apply();
  }

  /**
   * Retrieves compositions from preferences.
   * @return stored list of CompositionStates
   */
  public List<CompositionState> getCompositions() {
    String compositions = preferences.getString("compositions", "");
    // The stored JSON is read back as a typed list through a TypeToken; with nothing stored the
    // lookup gets the empty default text.
    return gson.fromJson(
        compositions,
        new TypeToken<List<CompositionState>>() {}.getType()
    );
  }

  public void reset() {
    // Clearing removes every key, flags and push ids included; the version is written back so the
    // next start does not reset again.
    preferences.edit().clear().putInt("version", VERSION).apply();
  }

  public boolean isFeaturedNuxEnabled() {
    // Each onboarding flag defaults to true until its setter turns it off.
    return preferences.getBoolean("featured_nux_enabled", true);
  }

  public void setFeaturedNuxEnabled(boolean enabled) {
    preferences.edit().putBoolean("featured_nux_enabled", enabled).apply();
  }

  public boolean isAppendNuxEnabled() {
    return preferences.getBoolean("append_nux_enabled", true);
  }

  public void setAppendNuxEnabled(boolean enabled) {
    preferences.edit().putBoolean("append_nux_enabled", enabled).apply();
  }

  public boolean isPostNuxEnabled() {
    return preferences.getBoolean("post_nux_enabled", true);
  }

  public void setPostNuxEnabled(boolean enabled) {
    preferences.edit().putBoolean("post_nux_enabled", enabled).apply();
  }

  public boolean isShareToFacebookSelected() {
    return preferences.getBoolean("share_to_facebook_enabled", false);
  }

  public void setShareToFacebookSelected(boolean enabled) {
    preferences.edit().putBoolean("share_to_facebook_enabled", enabled).apply();
  }

  /**
   * Retrieves the unread push notification ids from preferences.
   * @return stored list of ids
   */
  public String[] getUnreadPushNotifications() {
    String pushNotifications = preferences.getString(PUSH_NOTIFICATIONS_KEY, "");
    return pushNotifications.split(";");
  }

  /**
   * Adds an id to the push notifications shared preference.
   */
  public void addPushNotification(String pushToken) {
    String oldPushTokens = preferences.getString(PUSH_NOTIFICATIONS_KEY, "");

    // Append to list
    String newPushTokens = oldPushTokens;
    // The separator goes in only between ids: adding b to a stored a gives a;b, while adding a to
    // nothing gives just a.
    if (!TextUtils.isEmpty(oldPushTokens)) {
      newPushTokens += ";";
    }
    newPushTokens += pushToken;

    preferences.edit().putString(PUSH_NOTIFICATIONS_KEY, newPushTokens).apply();
  }

  /**
   * Clears all saved push tokens
   */
  public void clearPushNotifications() {
    preferences.edit().remove(PUSH_NOTIFICATIONS_KEY).apply();
  }

  /**
   * Retrieves saved autocompletion suggestions
   */
  public List<String> getSuggestions() {
    String suggestions = preferences.getString("suggestions", "");
    return gson.fromJson(suggestions,new TypeToken<List<String>>() {}.getType());
  }

  /**
   * Save autocompletion suggestions to share preferences
   */
  public void saveSuggestions(List<String> suggestions) {
    preferences.edit().putString("suggestions", gson.toJson(suggestions)).apply();
  }
}
