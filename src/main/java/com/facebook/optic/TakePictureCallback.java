/*
 * Receives the orientation to record with a photo and applies the device's parameters. It then
 * starts the capture with only a JPEG callback, which reads this object's start time, device and
 * result callback.
 */
package com.facebook.optic;

final class TakePictureCallback implements Callback<Integer> {
   final CameraDevice device;
   final long startTime;
   final Callback2<byte[], Integer> callback;

   TakePictureCallback(CameraDevice cameraDevice, long startTime, Callback2<byte[], Integer> callback) {
      this.device = cameraDevice;
      this.startTime = startTime;
      this.callback = callback;
   }

   @Override
   public final void exception(Exception exception) {
      this.callback.exception(exception);
   }

   @Override
   public final void success(Integer orientation) {
      this.device.applyParameters(false);
      this.device.camera.takePicture(null, null, null, new JpegCallback(this, orientation));
   }
}
