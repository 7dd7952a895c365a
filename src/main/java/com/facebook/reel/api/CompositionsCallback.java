/*
 * Turns the "compositions_v2" cloud function reply into CompositionState objects for a
 * ParseApi.GetCompositionsCallback, or logs and forwards the Parse error; with a null callback the
 * reply is dropped.
 */
package com.facebook.reel.api;

import com.facebook.debug.log.BLog;
import com.facebook.reel.model.CompositionState;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/*package*/ final class CompositionsCallback extends FunctionCallback<HashMap<String, Object>> {
    final ParseApi.GetCompositionsCallback callback;

    CompositionsCallback(
            ParseApi.GetCompositionsCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void done(HashMap<String, Object> response, ParseException parseException) {
        if (callback != null) {
            if (parseException == null) {
                // The logged count is the number of top-level keys in the reply, not the number of
                // compositions.
                BLog.d(ParseApi.LOG_TAG, "Retrieved %d compositions", response.size());

                final List<CompositionState> compositions = new LinkedList<CompositionState>();
                // Each entry of the "compositions" list is a raw map passed to the
                // CompositionState constructor, in reply order; the unchecked cast relies on the
                // server sending a list of maps.
                for (HashMap<String, Object> state : (List<HashMap<String, Object>>) response
                        .get("compositions")) {
                    compositions.add(new CompositionState(state));
                }
                callback.onSuccess(compositions);
            } else {
                BLog.e(ParseApi.LOG_TAG, "Error in refreshCompositions", parseException);
                callback.onError(parseException);
            }
        }
    }
}
