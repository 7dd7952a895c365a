/*
 * Receives the result of the ParseFacebookUtils.logIn call started by ParseApi.login and maps it
 * onto the three outcomes of ParseApi.LoginCallback. On success it first refreshes the
 * installation record so it is linked to the newly logged-in user.
 */
package com.facebook.reel.api;

import android.app.Activity;

import com.facebook.debug.log.BLog;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

/*package*/ final class LoginCallbackHandler extends LogInCallback {
    final ParseApi.LoginCallback callback;
    /**
     * Kept only to pass as the context for saveInstallationInfo after a successful login.
     */
    final Activity activity;

    LoginCallbackHandler(
            ParseApi.LoginCallback callback,
            Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void done(ParseUser user, ParseException err) {
        // A null user with no error is treated as cancellation; an error is passed to onError.
        if (user == null && err == null) {
            BLog.d(ParseApi.LOG_TAG, "The user cancelled the Facebook login.");
            if (callback != null) {
                callback.cancel();
            }
        } else if (err != null) {
            BLog.e(ParseApi.LOG_TAG, err.getMessage(), err);
            if (callback != null) {
                callback.onError(err);
            }
        } else {
            // Runs before onSuccess so that the installation save, which reads
            // ParseUser.getCurrentUser, starts with the user who just logged in.
            ParseApi.saveInstallationInfo(activity);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
