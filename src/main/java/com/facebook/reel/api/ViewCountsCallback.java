/*
 * Copies the "compositionsViewed" cloud function reply, a map of composition id to view count,
 * into a typed map for a ParseApi.CompositionsViewedCallback, or forwards the error without
 * logging it; with a null callback nothing is done.
 */
package com.facebook.reel.api;

import com.facebook.debug.log.BLog;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.HashMap;

/*package*/ final class ViewCountsCallback extends FunctionCallback<HashMap<String, Object>> {
    final ParseApi.CompositionsViewedCallback callback;

    ViewCountsCallback(
            ParseApi.CompositionsViewedCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void done(HashMap<String, Object> response, ParseException parseException) {
        if (callback != null) {
            if (parseException != null) {
                callback.onError(parseException);
            } else {
                BLog.d(ParseApi.LOG_TAG, "Retrieved %d view count updates", response.size());

                final HashMap<String, Integer> viewUpdates = new HashMap<String, Integer>();
                for (String compositionId : response.keySet()) {
                    // Each value is cast to Integer, so a count of another type from the server
                    // throws ClassCastException here.
                    viewUpdates.put(compositionId, (Integer) response.get(compositionId));
                }
                callback.onSuccess(viewUpdates);
            }
        }
    }
}
