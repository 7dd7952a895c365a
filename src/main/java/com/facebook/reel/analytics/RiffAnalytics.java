/*
 * Sends app analytics to Parse through ParseAnalytics.trackEventInBackground, as "userActivity"
 * events for single actions and video plays and as "funnel" events for multi-step flows. The
 * nested constant classes supply the event ids, tags, funnel names and funnel steps that callers
 * pass in. The trackUserActivity overloads all narrow down to the three-argument String form,
 * which builds the dimension map. Funnel tracking shares static state: trackFunnelStart sets the
 * funnel name that every later trackFunnelEvent sends, and trackFunnelEnd clears it, so calls are
 * expected in start, events, end order.
 */
package com.facebook.reel.analytics;

import android.text.TextUtils;

import com.parse.ParseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RiffAnalytics {

    public static class Activities {
        public final static String FEED_REFRESHED = "feedRefreshed";
        public final static String SHARE_RIFF = "riffShareSheetOpened";
        public final static String VIDEO_PLAYED = "videoPlayed";
        public final static String COMPOSITION_OPTIONS_VIEWED = "compositionOptionsViewed";
        public final static String APP_OPENED = "appOpened";
        public final static String APP_BACKGROUNDED = "appBackgrounded";
    }

    public static class Tags {
        public final static String FEED_REFRESHED_LOGIN = "login";
        public final static String FEED_REFRESHED_APP_LAUNCH = "appLaunch";
        public final static String FEED_REFRESHED_PUSH = "push";
        public final static String FEED_REFRESHED_PTR = "ptr";
        public final static String START_COLD = "cold";
        public final static String SHARE_STARTED = "started";
    }

    public static class Funnels {
        public final static String CREATE_COMPOSITION = "createComposition";
        public final static String ADD_VIDEO = "addVideo";
    }

    public static class FunnelEvents {
        public final static String START = "start";
        public final static String TAKE_VIDEO = "takeVideo";
        public final static String TAKEN_VIDEO = "takenVideo";
        public final static String CONFIRMED_VIDEO = "confirmedVideo";
        public final static String SELECT_TITLE = "selectTitle";
        public final static String CHOSEN_TITLE = "chosenTitle";
        public final static String END = "end";
    }

    /**
     * Generated once when the class loads, so every funnel event sent during one process lifetime
     * carries the same sessionID.
     */
    private final static String sessionId = UUID.randomUUID().toString();
    /**
     * Name of the funnel in progress; null before any trackFunnelStart and after trackFunnelEnd,
     * and shared by all callers because it is static.
     */
    private static String funnelName = null;

    public static void trackUserActivity(
            final String eventId) {
        // The casts select the String/Number overload; a bare pair of nulls would match the List
        // overload too and not compile.
        trackUserActivity(eventId, (String) null, (Number) null);
    }

    public static void trackUserActivity(
            final String eventId,
            final String activityTag) {
        trackUserActivity(eventId, activityTag, null);
    }

    public static void trackUserActivity(
            final String eventId,
            final List<String> activityTags,
            final Number activityValue) {
        // Tags are joined with commas and sent as one activityTags value, e.g. ["cold","push"]
        // becomes "cold,push".
        final String activityTag = TextUtils.join(",", activityTags);
        trackUserActivity(eventId, activityTag, activityValue);
    }

    public static void trackUserActivity(
            final String eventId,
            final String activityTag,
            final Number activityValue) {
        final Map<String, String> action = new HashMap<String, String>();
        action.put("eventId", eventId);
        // A null tag or value leaves its key out of the map instead of sending it; numbers are
        // sent through toString, e.g. 3 becomes "3".
        if (activityTag != null) {
            action.put("activityTags", activityTag);
        }
        if (activityValue != null) {
            action.put("activityValue", activityValue.toString());
        }
        ParseAnalytics.trackEventInBackground("userActivity", action);
    }
    
    public static void trackVideoPlayed(
            final String compositionId,
            final String videoId,
            final String fbId) {
        final Map<String, String> action = new HashMap<String, String>();
        action.put("eventId", Activities.VIDEO_PLAYED);
        action.put("compositionId", compositionId);
        action.put("ownerFBID", fbId);
        action.put("videoId", videoId);
        ParseAnalytics.trackEventInBackground("userActivity", action);
    }

    public static void trackFunnelStart(
            final String name) {
        funnelName = name;
        trackFunnelEvent(FunnelEvents.START);
    }

    public static void trackFunnelEnd() {
        // The end event is sent before the name is cleared so that it still carries the funnel
        // name.
        trackFunnelEvent(FunnelEvents.END);
        funnelName = null;
    }

    public static void trackFunnelEvent(
            final String event) {
        final Map<String, String> action = new HashMap<String, String>();
        action.put("funnelName", funnelName);
        action.put("eventId", event);
        action.put("sessionID", sessionId);
        ParseAnalytics.trackEventInBackground("funnel", action);
    }
}
