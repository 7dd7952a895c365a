/*
 * Wraps the Parse and Facebook SDKs for the app. The constructor initializes Parse, Facebook
 * login, the push subscription, a public-read default ACL and the installation record, and is
 * expected to run before the other methods. Login, publish-permission requests and activity
 * results go through the Facebook session, and the helper callback classes translate SDK results
 * into the small callback interfaces declared here. Reads and small writes call cloud functions in
 * the background and report through those callbacks. In contrast, uploadVideo and
 * uploadComposition block the calling thread: they save the video, build and save a JPEG
 * thumbnail, then call a cloud function, and they throw on any failed step.
 */
package com.facebook.reel.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import bolts.Task;

import com.facebook.Session;
import com.facebook.debug.log.BLog;
import com.facebook.reel.BuildConfig;
import com.facebook.reel.R;
import com.facebook.reel.UserAgentUtil;
import com.facebook.reel.Utils;
import com.facebook.reel.errors.RiffErrorReporter;
import com.facebook.reel.model.CompositionState;
import com.facebook.reel.model.MinVersions;
import com.parse.FunctionCallback;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseAnalytics;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseUser;
import com.parse.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ParseApi {
    public static final String FB_PUBLISH_ACTIONS_PERMISSION = "publish_actions";
    /**
     * Shared log tag, used by the package's callback adapters as well as by this class.
     */
    final static String LOG_TAG = ParseApi.class.getName();

    public interface LoginCallback {
        /**
         * Called when a ParseApi.login() operation completes
         */
        void onSuccess();

        /**
         * Called when an error occurs during a login request.
         *
         * @param e An exception, indicating some type of error occurred.
         */
        void onError(Exception e);

        /**
         * Called when the user cancelled the login flow
         */
        void cancel();
    }

    public interface GetMinVersionsUpdateCallback {
        /**
         * Called when a ParseApi.getMinVersionsUpdate() operation completes
         *
         * @param minVersions Minimum supported versions for the app.
         */
        void onSuccess(MinVersions minVersions);

        /**
         * Called when an error occurs during a ParseApi.getMinVersionsUpdate() request.
         *
         * @param e Parse exception
         */
        void onError(ParseException e);
    }

    public interface GetCompositionsCallback {
        /**
         * Called when a ParseApi.refreshCompositions() operation completes
         *
         * @param compositions New compositions ready to be displayed
         */
        void onSuccess(List<CompositionState> compositions);

        /**
         * Called when an error occurs during a ParseApi.refreshCompositions() request.
         *
         * @param e Parse exception.
         */
        void onError(ParseException e);
    }

    public interface PostVideoProgressCallback {
        /**
         * Periodic callback during a file upload indicating the percent completed.
         */
        void onProgress(int percentDone);
    }

    public interface GetSuggestionsCallback {
        /**
         * Called when a ParseApi.getSuggestions() operation completes
         *
         * @param suggestions Array of video suggestions to use as titles
         */
        void onSuccess(List<String> suggestions);

        /**
         * Called when an error occurs during a ParseApi.getSuggestions() request.
         *
         * @param e Parse exception.
         */
        void onError(ParseException e);
    }

    public interface CompositionsViewedCallback {
        /**
         * Called when a ParseApi.compositionsViewed() operation completes.
         *
         * @param viewUpdates User view counts, keyed by compositionId
         */
        void onSuccess(HashMap<String, Integer> viewUpdates);

        /**
         * Called when an error occurs during a ParseApi.compositionsViewed() request.
         *
         * @param e Parse exception.
         */
        void onError(ParseException e);
    }

    /**
     * Used only to report a video frame that could not be extracted for a thumbnail.
     */
    private final RiffErrorReporter errorReporter;

    /**
     * The Parse app id, the client key and the Facebook app id are kept encoded in string
     * resources and passed through Utils.getDecodedString before use.
     */
    public ParseApi(Context context, RiffErrorReporter errorReporter) {
        // Enable Parse
        Parse.initialize(
                context,
                Utils.getDecodedString(context.getString(R.string.parse_id)),
                Utils.getDecodedString(context.getString(R.string.parse_key)));
        ParseFacebookUtils
                .initialize(Utils.getDecodedString(context.getString(R.string.fb_app_id)));
        ParsePush.subscribeInBackground("");
        this.errorReporter = errorReporter;

        // Objects saved without their own ACL become publicly readable, and the true flag also
        // grants read and write access to the user logged in when each object is created.
        final ParseACL defaultACL = new ParseACL();
        defaultACL.setPublicReadAccess(true);
        ParseACL.setDefaultACL(defaultACL, true);

        // Saving here keeps the build number and locale current even when nobody logs in during
        // this run.
        ParseApi.saveInstallationInfo(context);
    }

    /**
     * A current Parse user is not enough on its own; the user must also be linked to Facebook to
     * count as logged in.
     */
    public boolean isUserLoggedIn() {
        final ParseUser currentUser = ParseUser.getCurrentUser();
        return currentUser != null && ParseFacebookUtils.isLinked(currentUser);
    }

    public static String getCurrentUserFbId() {
        final ParseUser currentUser = ParseUser.getCurrentUser();
        // Returns null when nobody is logged in, and otherwise the user's "fbid" field.
        return currentUser != null ? currentUser.getString("fbid") : null;
    }

    public void login(
            final Activity activity,
            final LoginCallback callback) {
        // Login asks only for read permissions; publish_actions is requested separately through
        // getFbPublishPermissionIfNotAvaialable.
        final List<String> permissions = Arrays.asList(
                "public_profile",
                "user_friends");
        ParseFacebookUtils.logIn(
                permissions,
                activity,
                new LoginCallbackHandler(callback, activity));
    }

    private static Session getOpenSession() {
        Session session = ParseFacebookUtils.getSession();
        // A session that exists but is not opened is treated the same as no session.
        return session == null || !session.isOpened() ? null : session;
    }

    public boolean hasFbPublishPermission() {
        Session session = getOpenSession();
        return session != null && hasPublishPermissionInSession(session);
    }

    private static boolean hasPublishPermissionInSession(Session session) {
        return session.getPermissions().contains(FB_PUBLISH_ACTIONS_PERMISSION);
    }

    /**
     * There are three outcomes: with no open session, onError is called with a null exception; if
     * the permission is already granted, onSuccess is called at once; otherwise a permission
     * request starts and SessionStatusCallback reports its result.
     */
    public void getFbPublishPermissionIfNotAvaialable(Activity activity, LoginCallback callback) {
        Session session = getOpenSession();
        if (session == null) {
            if (callback != null) {
                callback.onError(null);
            }
        } else if (hasPublishPermissionInSession(session)) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            // The status callback is attached before the request so that it sees the resulting
            // state change, and it removes itself on its first call.
            session.addCallback(new SessionStatusCallback(session, callback));
            Session.NewPermissionsRequest newPermissionsRequest =
                    new Session.NewPermissionsRequest(activity,
                            Arrays.asList(FB_PUBLISH_ACTIONS_PERMISSION));
            // finishAuthenticationCallback checks for this same code to route the activity result
            // to this session instead of to Parse's login handling.
            newPermissionsRequest.setRequestCode(100);
            session.requestNewPublishPermissions(newPermissionsRequest);
        }
    }

    /**
     * In dev builds no request is sent and the callback is never called.
     */
    public void getMinVersionsUpdate(final GetMinVersionsUpdateCallback callback) {
        // Don't try to force upgrade the dev version
        if (!BuildConfig.IS_DEV) {
            final HashMap<String, String> params = new HashMap<String, String>();
            if (BuildConfig.IS_RELEASE) {
                params.put("buildType", "release");
            } else {
                params.put("buildType", "inhouse");
            }
            ParseCloud.callFunctionInBackground(
                    "minVersionsUpdateAndroid",
                    params,
                    new MinVersionsCallback(callback));
        }
    }

    public void refreshCompositions(final GetCompositionsCallback callback) {
        // The function takes no arguments, so an empty map is sent.
        final HashMap<String, Object> params = new HashMap<String, Object>();
        ParseCloud.callFunctionInBackground(
                "compositions_v2",
                params,
                new CompositionsCallback(callback));
    }

    public void getSuggestions(Locale currentLocale, final GetSuggestionsCallback callback) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        // The locale is sent in Locale.toString form, e.g. "en_US".
        params.put("locale", currentLocale.toString());
        ParseCloud.callFunctionInBackground(
                "suggestions",
                params,
                new SuggestionsCallback(callback));
    }

    public void compositionsViewed(
            HashMap<String, Integer> viewIncrements,
            final CompositionsViewedCallback callback) {
        // A null or empty map sends no request and never calls the callback.
        if (viewIncrements == null || viewIncrements.isEmpty()) {
            return;
        }
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("viewIncrements", viewIncrements);
        ParseCloud.callFunctionInBackground(
                "compositionsViewed",
                params,
                new ViewCountsCallback(callback));
    }

    /**
     * Blocks until each step finishes, so it has to run off the main thread. The order is: upload
     * the video, make the thumbnail, upload the thumbnail, then call "addVideo" with both saved
     * files. The same progress callback receives percentages for both uploads, so it runs from 0
     * to 100 twice. If no frame can be read, the video stays uploaded, addVideo is not called and
     * the method returns normally.
     */
    public void uploadVideo(
            final String uniqueCompositionId,
            final String uniqueVideoId,
            final File videoFile,
            final boolean shareToFacebook,
            final PostVideoProgressCallback callback)
            throws IOException, InterruptedException {
        final ParseFile savedFile = uploadFile(callback, videoFile);
        final File thumbnailFile = createThumbnail(videoFile);

        if (thumbnailFile != null) {
            final ParseFile savedThumb = uploadFile(callback, thumbnailFile);

            final HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("uniqueCompositionId", uniqueCompositionId);
            params.put("uniqueVideoId", uniqueVideoId);
            params.put("file", savedFile);
            params.put("thumbnail", savedThumb);
            params.put("shareToFacebook", shareToFacebook);
            waitForSuccess(ParseCloud.callFunctionInBackground(
                    "addVideo",
                    params));
        }
    }

    /**
     * Follows the same blocking flow as uploadVideo, but ends in "createComposition" and also
     * sends the title.
     */
    public void uploadComposition(
            final String uniqueCompositionId,
            final String title,
            final String uniqueVideoId,
            final File videoFile,
            final boolean shareToFacebook,
            final PostVideoProgressCallback callback)
            throws IOException, InterruptedException {
        final ParseFile savedFile = uploadFile(callback, videoFile);
        final File thumbnailFile = createThumbnail(videoFile);

        if (thumbnailFile != null) {
            final ParseFile savedThumb = uploadFile(callback, thumbnailFile);

            final HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("uniqueVideoId", uniqueVideoId);
            params.put("file", savedFile);
            params.put("thumbnail", savedThumb);
            params.put("shareToFacebook", shareToFacebook);
            params.put("title", title);
            params.put("uniqueCompositionId", uniqueCompositionId);
            waitForSuccess(ParseCloud.callFunctionInBackground(
                    "createComposition",
                    params));
        }
    }

    /**
     * Reads the whole file into memory, saves it as a ParseFile named after the local file, and
     * blocks until the save ends. Read and interrupt failures are logged with the path and
     * rethrown; a failed save surfaces from waitForSuccess as an IOException and goes through the
     * same catch.
     */
    private ParseFile uploadFile(
            final PostVideoProgressCallback callback,
            final File videoFile)
            throws IOException, InterruptedException {
        try {
            final byte[] data = Utils.fileToByteArray(videoFile);
            final ParseFile parseFile = new ParseFile(videoFile.getName(), data);

            final ProgressCallback progressCallback = new UploadProgressCallback(callback);

            waitForSuccess(parseFile.saveInBackground(progressCallback));
            return parseFile;
        } catch (IOException e) {
            BLog.e(LOG_TAG, e, "Unable to read file %s", videoFile.getAbsolutePath());
            throw e;
        } catch (InterruptedException e) {
            BLog.e(LOG_TAG, e, "Interrupted while uploading file %s", videoFile.getAbsolutePath());
            throw e;
        }
    }

    /**
     * A failed save or cloud call throws, so the upload is retried instead of counted as done.
     */
    private static void waitForSuccess(Task task) throws IOException, InterruptedException {
        // waitForCompletion itself can throw InterruptedException; the task's own error is wrapped
        // in an IOException so callers handle one checked type for failed work.
        task.waitForCompletion();
        if (task.getError() != null) {
            throw new IOException(task.getError());
        }
    }

    private File createThumbnail(final File videoFile)
            throws IOException {
        try {
            // The thumbnail path is the video path with ".jpeg" appended, e.g. clip.mp4 becomes
            // clip.mp4.jpeg, and a file left from an earlier run is deleted first.
            final File thumbnailfile = new File(videoFile.getAbsolutePath() + ".jpeg");

            if (thumbnailfile.exists()) {
                thumbnailfile.delete();
            }

            final MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            final Bitmap bitmap;
            try {
                metadataRetriever.setDataSource(videoFile.getAbsolutePath());
                // Takes the sync frame closest to time 0. The release call in finally frees the
                // retriever even when reading fails.
                bitmap = metadataRetriever.getFrameAtTime(
                        0,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } finally {
                metadataRetriever.release();
            }

            // A missing frame is reported softly and returns null, which makes both upload methods
            // skip their cloud call instead of failing.
            if (bitmap == null) {
                errorReporter.softReport(LOG_TAG, "Thumbnail creation failed");
                return null;
            }

            final FileOutputStream outputStream = new FileOutputStream(thumbnailfile);
            try {
                // Quality 100 is the highest JPEG quality, and the stream is closed in finally
                // even if compression throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            return thumbnailfile;
        } catch (Exception e) {
            BLog.e(LOG_TAG, "Error saving thumbnail.", e);
            throw e;
        }
    }

    /**
     * The result and any error go straight to the caller's FunctionCallback, with no conversion.
     */
    public void deleteVideo(
            final String compositionId,
            final String videoId,
            final FunctionCallback<Map<String, String>> deleteVideoCallback) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uniqueCompositionId", compositionId);
        params.put("uniqueVideoId", videoId);
        ParseCloud.callFunctionInBackground(
                "deleteVideo",
                params,
                deleteVideoCallback);
    }

    public void reportVideo(
            final String compositionId,
            final String videoId,
            final String reason,
            final FunctionCallback<Map<String, String>> reportVideoCallback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uniqueCompositionId", compositionId);
        params.put("uniqueVideoId", videoId);
        // A null or empty reason leaves the "reason" key out.
        if (!TextUtils.isEmpty(reason)) {
            params.put("reason", reason);
        }
        ParseCloud.callFunctionInBackground(
                "reportVideo",
                params,
                reportVideoCallback);
    }

    public void trackAppOpened(final Intent intent) {
        ParseAnalytics.trackAppOpened(intent);
    }

    public void finishAuthenticationCallback(
            final Activity activity,
            final int requestCode,
            final int resultCode,
            final Intent data) {
        // Code 100 marks the publish-permission request from
        // getFbPublishPermissionIfNotAvaialable. Its result goes to the active session so that
        // SessionStatusCallback fires, and any other code is handled as Parse's Facebook login
        // result.
        if (requestCode == 100) {
            Session session = Session.getActiveSession();
            if (session != null) {
                session.onActivityResult(activity, requestCode, resultCode, data);
            }
        } else {
            ParseFacebookUtils.finishAuthentication(requestCode, resultCode, data);
        }
    }

    /**
     * Called from the constructor and after each successful login. It links the installation to
     * the current user when there is one and records the build number and locale; the save runs in
     * the background and reports no result.
     */
    static void saveInstallationInfo(Context context) {
        final ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        final ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            installation.put("user", currentUser);
        }
        installation.put("buildNumber", BuildConfig.VERSION_CODE);
        installation.put("locale", UserAgentUtil.getLocale(context));
        installation.saveInBackground();
    }
}
