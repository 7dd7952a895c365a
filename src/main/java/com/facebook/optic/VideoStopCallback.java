package com.facebook.optic;

import com.facebook.optic.util.FileUtil;

/**
 * Ends a recording; preview is restored on both paths, after the caller is notified.
 */
final class VideoStopCallback implements Callback {
   final CameraDevice device;
   final Callback callback;
   final Callback previewCallback;

   VideoStopCallback(CameraDevice cameraDevice, Callback callback, Callback callback2) {
      this.device = cameraDevice;
      this.callback = callback;
      this.previewCallback = callback2;
   }

   @Override
   public final void success(Object obj) {
      VideoCaptureInfo info = (VideoCaptureInfo)obj;
      if (callback != null) {
         callback.success(info);
      }
      device.restorePreview(previewCallback);
   }

   @Override
   public final void exception(Exception exception) {
      // On failure the partly written output file is deleted and the recorder released.
      FileUtil.deleteFile(device.videoCaptureInfo.getPath());
      device.releaseMediaRecorder();
      if (callback != null) {
         callback.exception(exception);
      }
      device.restorePreview(previewCallback);
   }
}
