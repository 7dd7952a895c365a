/*
 * Transition that stops recording and switches to a preview of the new file. Begin arms a file
 * observer and a timeout timer on the video path before asking the camera to stop, so either the
 * file closing or the timeout ends the action. The middle moves to PREVIEW, reloads the file's
 * metadata and starts preview playback.
 */
package com.facebook.reel;

import android.os.CountDownTimer;
import android.view.View;

import com.facebook.debug.log.BLog;
import com.facebook.reel.ui.TransitionCoreographer;
import com.facebook.reel.ui.TransitionCoreographer.OnTransitionListener;

import java.io.IOException;

final class RecordStopTransition extends TransitionCoreographer {
  final CaptureActivity activity;

  RecordStopTransition(CaptureActivity captureActivity, View view, OnTransitionListener onTransitionListener) {
    super(view, onTransitionListener);
    this.activity = captureActivity;
  }

  @Override
  public final void onBegin() {
    CountDownTimer stopTimeoutTimer = new StopTimeoutTimer(this);
    // The observer starts before stopVideoRecording so the file's close cannot be missed.
    new VideoFileObserver(this, this.activity.videoFileInfo.getPath(), stopTimeoutTimer).startWatching();
    stopTimeoutTimer.start();
    this.activity.cameraPreviewView.stopVideoRecording(new RecordStopCallback(this), null);
  }

  @Override
  public final void onMiddle() {
    BLog.d(CaptureActivity.TAG, "onMiddle");
    this.activity.captureState = TransitionState.PREVIEW;
    this.activity.updateViewsForState();
    try {
      this.activity.videoFileInfo.refreshMetadata();
      // If the metadata cannot be read, preview is skipped and capture is reset instead.
      this.activity.startPreview();
    } catch (IOException e) {
      BLog.e(CaptureActivity.TAG, "Can't start playing video.", e);
      this.activity.resetCaptureWithAnimation();
    }
  }

  @Override
  public final void onFinish() {
  }
}
