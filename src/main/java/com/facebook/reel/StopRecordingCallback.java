/*
 * Ends the stop transition's action on success and failure alike, so either outcome lets the
 * transition go on.
 */
package com.facebook.reel;

import com.facebook.optic.Callback;

final class StopRecordingCallback implements Callback {
  final StopRecordingTransition transition;

  StopRecordingCallback(StopRecordingTransition stopRecordingTransition) {
    this.transition = stopRecordingTransition;
  }

  @Override
  public final void success(Object ignore) {
    this.transition.onActionFinished();
  }

  @Override
  public final void exception(Exception ignore) {
    this.transition.onActionFinished();
  }
}
