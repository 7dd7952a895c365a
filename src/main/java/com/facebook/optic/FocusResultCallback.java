/*
 * Receives the autofocus result for a tap at the given camera coordinates and reports success or
 * failure, with that point, to the device's focus callback. It then schedules a FocusResetRunnable
 * to restore normal focus two seconds later on the UI thread.
 */
package com.facebook.optic;

import android.graphics.Point;
import android.hardware.Camera;

import com.facebook.optic.util.ThreadUtil;

final class FocusResultCallback implements Camera.AutoFocusCallback {
   final int focusX;
   final int focusY;
   final CameraDevice device;
   final CameraFeatures features;

   FocusResultCallback(CameraDevice cameraDevice, int focusX, int focusY, CameraFeatures cameraFeatures) {
      this.device = cameraDevice;
      this.focusX = focusX;
      this.focusY = focusY;
      this.features = cameraFeatures;
   }

   @Override
   public final void onAutoFocus(boolean success, Camera camera) {
      if (this.device.focusCallback != null) {
         this.device.focusCallback.onFocus(success ? CameraPreviewView.FocusCallback.FocusState.SUCCESS : CameraPreviewView.FocusCallback.FocusState.FAILED, new Point(this.focusX, this.focusY));
      }
      // Reset the focus after a delay
      this.device.focusResetRunnable = new FocusResetRunnable(this);
      // The runnable is stored on the device before it is posted, so the device holds the pending
      // reset.
      ThreadUtil.runOnUiThreadDelayed(this.device.focusResetRunnable, 2000L);
   }
}
