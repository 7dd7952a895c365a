package com.facebook.optic;

import android.hardware.Camera;

/**
 * Restores the flash mode and HDR saved when recording started, on success and on failure alike.
 */
final class SettingsRestoreCallback implements Callback {
   final CameraDevice device;
   final Callback callback;

   SettingsRestoreCallback(CameraDevice cameraDevice, Callback callback) {
      this.device = cameraDevice;
      this.callback = callback;
   }

   @Override
   public final void success(Object obj) {
      Camera.Size size = (Camera.Size)obj;
      CameraFeatures features = CameraFeatures.getInstance(device.camera, CameraDevice.getCameraId(device.facing));
      // A null saved flash mode leaves the current flash mode unchanged.
      if (device.savedFlashMode != null) {
         features.setFlashMode(device.savedFlashMode);
      }
      features.setHdr(device.savedHdr);
      // The restored preview size is passed through; the callback may be null.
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
