/*
 * Converts the "suggestions" cloud function reply, a list of ParseObjects, into their "text"
 * strings for a ParseApi.GetSuggestionsCallback, or logs and forwards the error; with a null
 * callback the result is dropped.
 */
package com.facebook.reel.api;

import com.facebook.debug.log.BLog;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.LinkedList;
import java.util.List;

/*package*/ final class SuggestionsCallback extends FunctionCallback<List<ParseObject>> {
    final ParseApi.GetSuggestionsCallback callback;

    SuggestionsCallback(
            ParseApi.GetSuggestionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void done(List<ParseObject> response, ParseException parseException) {
        if (callback != null) {
            if (parseException == null) {
                BLog.d(ParseApi.LOG_TAG, "Retrieved %d suggestions", response.size());

                final List<String> suggestions = new LinkedList<String>();
                for (ParseObject suggestion : response) {
                    // Reply order is kept, and an object without a "text" field adds null to the
                    // list.
                    suggestions.add(suggestion.getString("text"));
                }
                callback.onSuccess(suggestions);
            } else {
                BLog.e(ParseApi.LOG_TAG, "Error in getSuggestions", parseException);
                callback.onError(parseException);
            }
        }
    }
}
