/*
 * Passes the result of starting a recording to the optional caller callback. On failure it first
 * locks the camera again and releases the recorder, undoing the unlock done during recorder setup.
 */
package com.facebook.optic;

final class VideoStartCallback implements Callback<VideoCaptureInfo> {
   final CameraDevice device;
   final Callback<VideoCaptureInfo> callback;

   VideoStartCallback(CameraDevice cameraDevice, Callback<VideoCaptureInfo> callback) {
      this.device = cameraDevice;
      this.callback = callback;
   }

   @Override
   public final void success(VideoCaptureInfo info) {
      if (callback != null) {
         callback.success(info);
      }
   }

   @Override
   public final void exception(Exception exception) {
      device.camera.lock();
      device.releaseMediaRecorder();
      if (callback != null) {
         callback.exception(exception);
      }
   }
}
