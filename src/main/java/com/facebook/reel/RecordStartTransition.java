/*
 * Transition that starts video recording. Begin creates a new file target, mutes sounds and asks
 * the camera to record, with the camera's answer coming back through RecordStartCallback. The
 * middle restores sounds, sets the state to RECORDING, starts the progress timer and refreshes
 * views, and finish does nothing.
 */
package com.facebook.reel;

import android.view.View;

import com.facebook.optic.CameraDevice;
import com.facebook.reel.ui.TransitionCoreographer;
import com.facebook.reel.ui.TransitionCoreographer.OnTransitionListener;
import com.facebook.videotranscoderlib.model.VideoFileInfo;

final class RecordStartTransition extends TransitionCoreographer {
  final CaptureActivity activity;

  RecordStartTransition(CaptureActivity captureActivity, View view, OnTransitionListener onTransitionListener) {
    super(view, onTransitionListener);
    this.activity = captureActivity;
  }

  @Override
  public final void onBegin() {
    // Each recording gets a fresh unique path, and the boolean records whether the front camera is
    // in use.
    this.activity.videoFileInfo = new VideoFileInfo(Utils.getUniqueVideoFilePath(this.activity.getApplicationContext()), this.activity.cameraPreviewView.getCameraFacing() == CameraDevice.CameraFacing.FRONT);
    CaptureActivity.muteSounds(this.activity);
    // The camera records to the path just stored, so videoFileInfo describes the file being
    // written.
    this.activity.cameraPreviewView.startVideoRecording(new RecordStartCallback(this), this.activity.videoFileInfo.getPath());
  }

  @Override
  public final void onMiddle() {
    // The sounds muted for the recorder's start come back once the recording runs.
    this.activity.restoreSounds();
    // State becomes RECORDING only at the transition's middle.
    this.activity.captureState = TransitionState.RECORDING;
    CaptureActivity.startProgress(this.activity);
    this.activity.updateViewsForState();
  }

  @Override
  public final void onFinish() {
  }
}
