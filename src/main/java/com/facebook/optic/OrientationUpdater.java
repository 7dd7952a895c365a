/*
 * Records a new display rotation on the device and sets the camera's display orientation again
 * from it. It returns the current preview size so the caller can refit the preview transform.
 */
package com.facebook.optic;

import android.hardware.Camera;

import java.util.concurrent.Callable;

final class OrientationUpdater implements Callable<Camera.Size> {
   final CameraDevice device;
   final int displayRotation;

   OrientationUpdater(CameraDevice cameraDevice, int displayRotation) {
      this.device = cameraDevice;
      this.displayRotation = displayRotation;
   }

   @Override
   public final Camera.Size call() {
      this.device.displayRotation = this.displayRotation;
      this.device.camera.setDisplayOrientation(this.device.getCurrentCameraDisplayOrientation());
      return CameraFeatures.getInstance(this.device.camera, CameraDevice.getCameraId(this.device.facing)).getPreviewSize();
   }
}
