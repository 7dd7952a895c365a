/*
 * Listens once for the Facebook session state change that follows a publish-permission request
 * from ParseApi and reports it through a LoginCallback; on success it saves the updated session
 * data to the current Parse user.
 */
package com.facebook.reel.api;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.debug.log.BLog;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

/*package*/ final class SessionStatusCallback implements Session.StatusCallback {
    final Session session;
    final ParseApi.LoginCallback callback;

    SessionStatusCallback(
            Session session,
            ParseApi.LoginCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void call(Session s, SessionState state, Exception exception) {
        // Removing itself first makes this a one-shot listener, so later session changes do not
        // report to the same callback again.
        session.removeCallback(this);
        if (exception != null) {
            BLog.e(ParseApi.LOG_TAG, exception.getMessage(), exception);
            if (callback != null) {
                callback.onError(exception);
            }
        } else {
            // Any call without an exception counts as success, whatever the session state.
            ParseFacebookUtils.saveLatestSessionDataInBackground(ParseUser.getCurrentUser());
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
