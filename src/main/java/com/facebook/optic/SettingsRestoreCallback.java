/*
 * Wraps a preview restore callback. Once the preview is back, it puts the flash mode and HDR
 * setting saved when recording started back on the current camera's features. Only then is the
 * wrapped callback, if any, told the outcome.
 */
package com.facebook.optic;

import android.hardware.Camera;

final class SettingsRestoreCallback implements Callback<Camera.Size> {
   final CameraDevice device;
   final Callback<Camera.Size> callback;

   SettingsRestoreCallback(CameraDevice cameraDevice, Callback<Camera.Size> callback) {
      this.device = cameraDevice;
      this.callback = callback;
   }

   @Override
   public final void success(Camera.Size size) {
      CameraFeatures features = CameraFeatures.getInstance(device.camera, CameraDevice.getCameraId(device.facing));
      // On success, a null saved flash mode is left unapplied.
      if (device.savedFlashMode != null) {
         features.setFlashMode(device.savedFlashMode);
      }
      features.setHdr(device.savedHdr);
      if (callback != null) {
         callback.success(size);
      }
   }

   @Override
   public final void exception(Exception exception) {
      CameraFeatures features = CameraFeatures.getInstance(device.camera, CameraDevice.getCameraId(device.facing));
      features.setFlashMode(device.savedFlashMode);
      features.setHdr(device.savedHdr);
      if (callback != null) {
         callback.exception(exception);
      }
   }
}
