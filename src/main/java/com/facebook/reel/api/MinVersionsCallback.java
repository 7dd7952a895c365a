/*
 * Builds a MinVersions from the "minVersionsUpdateAndroid" cloud function reply and passes it to a
 * ParseApi.GetMinVersionsUpdateCallback, or logs and forwards the error; nothing happens when the
 * callback is null.
 */
package com.facebook.reel.api;

import com.facebook.debug.log.BLog;
import com.facebook.reel.model.MinVersions;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.HashMap;

/*package*/ final class MinVersionsCallback extends FunctionCallback<HashMap<String, Object>> {
    final ParseApi.GetMinVersionsUpdateCallback callback;

    MinVersionsCallback(
            ParseApi.GetMinVersionsUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void done(HashMap<String, Object> response, ParseException parseException) {
        if (callback != null) {
            if (parseException == null) {
                // The reply is expected to hold Integer values for both version keys and a String
                // url; a missing key gives null, and a value of another type throws
                // ClassCastException here.
                final MinVersions minVersions = new MinVersions(
                        (Integer) response.get("nagMinVersionUpdate"),
                        (Integer) response.get("forceMinVersionUpdate"),
                        (String) response.get("updateUrl"));
                callback.onSuccess(minVersions);
            } else {
                BLog.e(ParseApi.LOG_TAG, "Error in getMinVersions", parseException);
                callback.onError(parseException);
            }
        }
    }
}
