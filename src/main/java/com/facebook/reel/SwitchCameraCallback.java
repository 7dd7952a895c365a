/*
 * Ends the camera-switch transition's action whether the switch succeeds or throws, so neither
 * outcome leaves the transition waiting.
 */
package com.facebook.reel;

import com.facebook.optic.Callback;

final class SwitchCameraCallback implements Callback {
  final SwitchCameraTransition transition;

  SwitchCameraCallback(SwitchCameraTransition switchCameraTransition) {
    this.transition = switchCameraTransition;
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
