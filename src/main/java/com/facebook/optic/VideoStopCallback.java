/*
 * Reports the result of stopping a recording to the optional caller callback, then restores the
 * camera preview with the given preview callback in both cases. On failure, the output file named
 * in the stored capture info is deleted and the recorder released before the caller is told.
 */
package com.facebook.optic;

import android.hardware.Camera;

import com.facebook.optic.util.FileUtil;

final class VideoStopCallback implements Callback<VideoCaptureInfo> {
   final CameraDevice device;
   final Callback<VideoCaptureInfo> callback;
   final Callback<Camera.Size> previewCallback;

   VideoStopCallback(CameraDevice cameraDevice, Callback<VideoCaptureInfo> callback, Callback<Camera.Size> previewCallback) {
      this.device = cameraDevice;
      this.callback = callback;
      this.previewCallback = previewCallback;
   }

   @Override
   public final void success(VideoCaptureInfo info) {
      if (callback != null) {
         callback.success(info);
      }
      device.restorePreview(previewCallback);
   }

   @Override
   public final void exception(Exception exception) {
      FileUtil.deleteFile(device.videoCaptureInfo.getPath());
      device.releaseMediaRecorder();
      if (callback != null) {
         callback.exception(exception);
      }
      device.restorePreview(previewCallback);
   }
}
