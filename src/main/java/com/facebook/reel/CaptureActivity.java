/*
 * Runs the screen that records one clip, plays it back and queues it for upload, for either a new
 * composition (title only) or an existing one (title and UUID). The static methods that take the
 * activity carry out each user action, mostly by starting a transition on squareView with this
 * activity as the OnTransitionListener. Those callbacks disable the controls and defer back
 * presses while a transition runs. captureState (IDLE, RECORDING, PREVIEW) decides which views
 * updateViewsForState shows, and it is saved with videoFileInfo across recreation. onPause stops
 * any recording and releases playback, the timer and sounds; the first focus gain after resume
 * returns to preview or resets to idle.
 */
package com.facebook.reel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.debug.log.BLog;
import com.facebook.reel.analytics.RiffAnalytics;
import com.facebook.reel.api.ParseApi;
import com.facebook.reel.data.SharedPrefsController;
import com.facebook.reel.errors.RiffErrorReporter;
import com.facebook.reel.model.Composition;
import com.facebook.reel.ui.CaptureVideoView;
import com.facebook.reel.ui.CountdownView;
import com.facebook.reel.ui.CustomFontManager;
import com.facebook.reel.ui.NuxView;
import com.facebook.reel.ui.SquareCameraPreviewView;
import com.facebook.reel.ui.TransitionCoreographer.OnTransitionListener;
import com.facebook.reel.upload.VideoUploadTaskQueue;
import com.facebook.videotranscoderlib.model.VideoFileInfo;
import com.facebook.videotranscoderlib.util.Preconditions;

import java.io.IOException;

/**
 * Capture activity which both adds new clips to an existing composition, or start the capture
 * for a brand-new composition.
 */
public class CaptureActivity extends Activity implements OnTransitionListener {

    /**
     * Log tag for errors such as a failed preview start.
     */
    static final String TAG = CaptureActivity.class.getName();

    /**
     * Intent extra keys read in onCreate; the UUID is read only when EXTRA_EXISTING_COMPOSITION is
     * true.
     */
    public static final String EXTRA_COMPOSITION_UUID = "extra_composition_uuid";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_EXISTING_COMPOSITION = "extra_existing_composition";
    public static final int CAMERA_STOP_TIMEOUT = 5000;

    /**
     * Set by onTransitionStarted and cleared by onTransitionFinished; while it is true, back
     * presses are deferred.
     */
    boolean transitionInProgress = false;
    private View cancelButton;
    ImageView okButton;
    ImageView postButton;
    private View reloadButton;
    private TextView titleTextView;
    private CountdownView countdownView;
    ProgressBar progressBar;
    private ViewGroup rootView;
    SquareCameraPreviewView cameraPreviewView;
    CaptureVideoView playbackView;
    CountDownTimer countDownTimer;

    /**
     * The clip that startPreview plays and that postVideo queues for upload; restored from the
     * saved bundle on recreation.
     */
    VideoFileInfo videoFileInfo;
    private ProgressDialog progressDialog;
    private ImageView flipCameraButton;
    ViewGroup squareView;
    /**
     * Set in onResume and cleared by the next focus gain, so the preview-or-reset logic runs once
     * per resume.
     */
    private boolean resumed;
    private boolean existingComposition;
    String compositionUuid;
    String title;
    /**
     * Records a back press made during a transition, so onTransitionFinished can perform it
     * afterwards.
     */
    private boolean backPressedDuringTransition = false;
    NuxController nuxController;
    /**
     * Current screen state; it starts at IDLE and each change is followed by updateViewsForState.
     */
    int captureState = TransitionState.IDLE;
    private NuxView postNuxView;
    private TextView shareFbTitle;
    private TextView shareFbTagNotice;
    SwitchCompat shareSwitch;
    VideoUploadTaskQueue videoUploadTaskQueue;
    SoundController soundController;
    RiffErrorReporter errorReporter;
    ParseApi parseApi;
    SharedPrefsController sharedPrefsController;

    /**
     * When the Facebook publish permission is missing, the share switch and post button are
     * disabled and a permission request is started with a callback. Nothing happens when the
     * permission is already held.
     */
    static void requestPublishPermission(CaptureActivity activity) {
        if (!activity.parseApi.hasFbPublishPermission()) {
            activity.shareSwitch.setEnabled(false);
            activity.postButton.setEnabled(false);
            activity.parseApi.getFbPublishPermissionIfNotAvaialable(activity,
                    new PublishPermissionCallback(activity));
        }
    }

    static void cancelCountDownTimer(CaptureActivity activity) {
        activity.countDownTimer.cancel();
    }

    /**
     * Idle leaves for the feed and recording runs the stop transition; in PREVIEW this does
     * nothing.
     */
    static void cancelCapture(CaptureActivity activity) {
        if (activity.captureState == TransitionState.IDLE) {
            activity.openFeed();
        } else if (activity.captureState == TransitionState.RECORDING) {
            new StopRecordingTransition(activity, activity.squareView, activity).start();
        }
    }

    /**
     * Runs FinishTransition on the square view to start again.
     */
    static void restartCapture(CaptureActivity activity) {
        new FinishTransition(activity, activity.squareView, activity).start();
    }

    /**
     * Logs the funnel event before the transition that stops recording.
     */
    static void finishRecording(CaptureActivity activity) {
        RiffAnalytics.trackFunnelEvent(RiffAnalytics.FunnelEvents.TAKEN_VIDEO);
        new RecordStopTransition(activity, activity.squareView, activity).start();
    }

    /**
     * Queues the captured video for upload and returns to the feed.
     */
    static void postVideo(CaptureActivity activity) {
        RiffAnalytics.trackFunnelEvent(RiffAnalytics.FunnelEvents.CONFIRMED_VIDEO);
        RiffAnalytics.trackFunnelEnd();
        // The switch is read before anything else changes, so the user's last choice is what gets
        // queued.
        boolean shareToFacebook = activity.shareSwitch.isChecked();
        // Disabling post stops a second tap from queueing the same clip twice before the activity
        // finishes.
        activity.postButton.setEnabled(false);
        activity.playbackView.stopVideoPlayback();
        Toast.makeText(activity, R.string.notification_upload_title, Toast.LENGTH_LONG).show();
        // For a new composition compositionUuid is still null here, because onCreate reads it only
        // when the existing flag is set.
        activity.videoUploadTaskQueue.add(activity.compositionUuid, activity.title,
                activity.videoFileInfo, shareToFacebook);
        activity.openFeed();
    }

    static void flipCamera(CaptureActivity activity) {
        new SwitchCameraTransition(activity, activity.squareView, activity).start();
    }

    /**
     * Logs the funnel event, then runs the transition that starts recording.
     */
    static void startRecording(CaptureActivity activity) {
        RiffAnalytics.trackFunnelEvent(RiffAnalytics.FunnelEvents.TAKE_VIDEO);
        new RecordStartTransition(activity, activity.squareView, activity).start();
    }

    /**
     * Turns off the camera shutter sound and system sounds; restoreSounds undoes both.
     */
    static void muteSounds(CaptureActivity activity) {
        activity.cameraPreviewView.enableShutterSound(false);
        activity.soundController.muteSystemSounds();
    }

    /**
     * Shows the progress bar at 0 and starts the RecordingProgressTimer built in onCreate from the
     * minimum and maximum capture times.
     */
    static void startProgress(CaptureActivity activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(0);
        activity.countDownTimer.start();
    }

    static void stopPlayback(CaptureActivity activity) {
        activity.playbackView.stopVideoPlayback();
    }

    /**
     * The UUID, title and true flag are all required for onCreate to read the UUID; with a null
     * composition no extras are added.
     */
    public static void startCaptureForExistingComposition(Context context, Composition composition) {
        Intent intent = new Intent(context, CaptureActivity.class);
        if (composition != null) {
            intent.putExtra(CaptureActivity.EXTRA_COMPOSITION_UUID, composition.getUUID());
            intent.putExtra(CaptureActivity.EXTRA_TITLE, composition.getTitle());
            intent.putExtra(CaptureActivity.EXTRA_EXISTING_COMPOSITION, true);
        }
        context.startActivity(intent);
    }

    /**
     * @param context the context from which this method was called
     * @param videoTitle the title of the new composition
     */
    public static void startCaptureForNewComposition(Context context, String videoTitle) {
        // No UUID is added; the false flag makes onCreate skip reading it.
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(CaptureActivity.EXTRA_TITLE, videoTitle);
        intent.putExtra(CaptureActivity.EXTRA_EXISTING_COMPOSITION, false);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared dependencies come from the application object before any view or listener uses
        // them.
        videoUploadTaskQueue = RiffApplication.getVideoUploadTaskQueue();
        sharedPrefsController = RiffApplication.getSharedPrefsController();
        parseApi = RiffApplication.getParseApi();
        errorReporter = RiffApplication.getRiffErrorReporter();
        soundController = RiffApplication.getSoundController();
        nuxController = RiffApplication.getNuxController();

        // The extras are required, because the title and the existing flag are read from them
        // below.
        Preconditions.checkNotNull(getIntent().getExtras(),
                "Activity can't be started without a title extra");

        Bundle extras = getIntent().getExtras();
        existingComposition = extras.getBoolean(EXTRA_EXISTING_COMPOSITION);
        title = extras.getString(EXTRA_TITLE);
        if (existingComposition) {
            compositionUuid = extras.getString(EXTRA_COMPOSITION_UUID);
        }

        // On recreation the state and clip come back from the bundle written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            captureState = TransitionState.values()[savedInstanceState.getInt("KEY_CAPTURE_STATE")];
            videoFileInfo = VideoFileInfo.fromBundle(savedInstanceState);
        }

        setContentView(R.layout.capture_layout);
        cancelButton = findViewById(R.id.btn_cancel);
        reloadButton = findViewById(R.id.btn_reload);
        okButton = (ImageView) findViewById(R.id.btn_ok);
        postButton = (ImageView) findViewById(R.id.btn_post);
        postNuxView = (NuxView) findViewById(R.id.post_nux);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        countdownView = (CountdownView) findViewById(R.id.timer_text);
        rootView = (ViewGroup) findViewById(R.id.root_view);
        squareView = (ViewGroup) findViewById(R.id.square_view);
        cameraPreviewView = (SquareCameraPreviewView) findViewById(R.id.texture_view);
        playbackView = (CaptureVideoView) findViewById(R.id.texture_view_playback);
        flipCameraButton = (ImageView) findViewById(R.id.btn_flip_camera);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        Resources resources = getResources();
        // The resource values are in seconds and become milliseconds; for example, a maximum of 15
        // gives 15000 ms.
        long steps = resources.getInteger(R.integer.capture_progress_bar_steps);
        long minCaptureTimeMs = resources.getInteger(R.integer.minimum_capture_time) * 1000;
        long maxCaptureTimeMs = resources.getInteger(R.integer.maximum_capture_time) * 1000;
        countDownTimer = new RecordingProgressTimer(this, minCaptureTimeMs, maxCaptureTimeMs,
                steps);

        shareSwitch = (SwitchCompat) findViewById(R.id.share_switch);
        shareFbTitle = (TextView) findViewById(R.id.share_fb_title);
        shareFbTagNotice = (TextView) findViewById(R.id.share_fb_tag_notice);
        // Applies the custom typeface to every view under the root before texts and listeners are
        // set.
        CustomFontManager.setTypefaceForAllChildren(rootView);
        // The switch starts checked only when the user chose sharing before and the publish
        // permission is still held.
        shareSwitch.setChecked(sharedPrefsController.isShareToFacebookSelected()
                && parseApi.hasFbPublishPermission());
        shareSwitch.setOnCheckedChangeListener(new ShareCheckedListener(this));

        // Each listener receives this activity and calls the matching static action method.
        cancelButton.setOnClickListener(new CaptureCancelClickListener(this));
        reloadButton.setOnClickListener(new CaptureRestartClickListener(this));
        okButton.setOnClickListener(new FinishRecordingClickListener(this));
        postNuxView.setOnDismissListener(new PostNuxDismissListener(this));
        postNuxView.setOnClickTitleListener(new PostNuxTitleClickListener(this));
        postButton.setOnClickListener(new PostVideoClickListener(this));
        flipCameraButton.setOnClickListener(new FlipCameraClickListener(this));

        titleTextView.setText(title);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoFileInfo != null) {
            videoFileInfo.saveToBundle(outState);
        }
        outState.putInt("KEY_CAPTURE_STATE", captureState - 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // An active recording is stopped before release, because the camera preview cannot keep
        // recording while paused.
        if (captureState == TransitionState.RECORDING) {
            cameraPreviewView.stopVideoRecording(null, null);
        }
        releaseCapture();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && resumed) {
            resumed = false;
            if (captureState != TransitionState.IDLE &&
                    captureState != TransitionState.RECORDING &&
                    videoFileInfo != null) {
                // if we are in a good state, restart the preview
                captureState = TransitionState.PREVIEW;
                updateViewsForState();
                try {
                    startPreview();
                } catch (IOException e) {
                    BLog.e(TAG, "Error starting video preview", e);
                    // resetCapture sets IDLE and resets the countdown; resetCaptureWithAnimation
                    // then restarts the countdown animation unless the activity is finishing.
                    resetCapture();
                    resetCaptureWithAnimation();
                }
            }
            else {
                // we're in a broken state, restart the capture
                resetCapture();
                resetCaptureWithAnimation();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to parseApi, which completes the authentication flow started by
        // the publish permission request.
        parseApi.finishAuthenticationCallback(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // During a transition the press is recorded instead of acted on, so the activity is not
        // left in a half-animated state.
        if (!transitionInProgress) {
            super.onBackPressed();
        }
        else {
            backPressedDuringTransition = true;
        }
    }

    @Override
    public void onTransitionStarted() {
        transitionInProgress = true;
        countdownView.abortAnimation(false);
        setControlsEnabled(false);
    }

    @Override
    public void onTransitionFinished() {
        transitionInProgress = false;
        setControlsEnabled(true);
        // Performs a back press that arrived during the transition.
        if (backPressedDuringTransition) {
            super.onBackPressed();
        }
    }

    /**
     * Each state sets the visibility of every view it cares about; a state value outside the three
     * cases changes nothing.
     */
    final void updateViewsForState() {
        switch (captureState) {
            case TransitionState.IDLE:
                setViewsVisibility(View.VISIBLE, countdownView, cameraPreviewView,
                        cancelButton, flipCameraButton);
                setViewsVisibility(View.INVISIBLE, progressBar, reloadButton, postButton,
                        postNuxView, okButton, playbackView, shareSwitch, shareFbTitle,
                        shareFbTagNotice);
                countdownView.reset();
                break;
            case TransitionState.RECORDING:
                setViewsVisibility(View.VISIBLE, cancelButton, cameraPreviewView);
                setViewsVisibility(View.INVISIBLE, okButton, reloadButton, postButton, postNuxView,
                        countdownView, playbackView, flipCameraButton, shareSwitch, shareFbTitle,
                        shareFbTagNotice);
                break;
            case TransitionState.PREVIEW:
                setViewsVisibility(View.VISIBLE, reloadButton, postButton, playbackView,
                        shareSwitch, shareFbTitle, shareFbTagNotice);
                setViewsVisibility(View.INVISIBLE, progressBar, cancelButton);
                // In PREVIEW the camera preview, OK and flip buttons are GONE rather than
                // INVISIBLE, so they take no layout space beside the playback view.
                setViewsVisibility(View.GONE, okButton, cameraPreviewView, flipCameraButton);
                // The post tip shows only while the POST nux is enabled.
                if (!nuxController.isNuxEnabled(NuxController.Nux.POST)) {
                    postNuxView.setVisibility(View.INVISIBLE);
                }
                else {
                    postNuxView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns to IDLE without animation.
     */
    final void resetCapture() {
        countdownView.reset();
        captureState = TransitionState.IDLE;
        updateViewsForState();
    }

    /**
     * The old animation is cleared first; a finishing activity skips the restart.
     * CaptureCountdownFinishListener is notified when the new countdown ends.
     */
    final void resetCaptureWithAnimation() {
        countdownView.clearAnimation();
        if (!this.isFinishing()) {
            captureState = TransitionState.IDLE;
            updateViewsForState();
            countdownView.startAnimation(new CaptureCountdownFinishListener(this));
        }
    }

    /*package*/final void startPreview() throws IOException {
        // An IOException from playback reaches the caller, which resets the capture.
        playbackView.startVideoPlayback(videoFileInfo);
    }

    /**
     * Stops the countdown, the progress timer and the video preview, and restores the system
     * sounds.
     */
    /*package*/final void releaseCapture() {
        // Aborts any countdown animation, then dismisses and drops a progress dialog if one is
        // held.
        countdownView.abortAnimation(true);

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        restoreSounds();

        countDownTimer.cancel();
        playbackView.stopVideoPlayback();
    }

    /**
     * Returns to the feed and finishes this activity.
     */
    final void openFeed() {
        Intent intent = new Intent(this, FeedActivity.class);
        // Pops all activities above FeedActivity in back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private static void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The share switch is not covered here; requestPublishPermission manages it separately.
     */
    private void setControlsEnabled(boolean enabled) {
        cancelButton.setEnabled(enabled);
        postButton.setEnabled(enabled);
        flipCameraButton.setEnabled(enabled);
        okButton.setEnabled(enabled);
        reloadButton.setEnabled(enabled);
    }

    /*package*/final void restoreSounds() {
        // Undoes muteSounds: the shutter sound and system sounds come back.
        cameraPreviewView.enableShutterSound(true);
        soundController.unmuteSystemSounds();
    }
}
