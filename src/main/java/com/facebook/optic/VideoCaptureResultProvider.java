/*
 * Stops the media recorder and returns the capture info that was stored on the device when
 * recording began.
 */
package com.facebook.optic;

import java.util.concurrent.Callable;

final class VideoCaptureResultProvider implements Callable<VideoCaptureInfo> {
   final CameraDevice device;

   VideoCaptureResultProvider(CameraDevice cameraDevice) {
      this.device = cameraDevice;
   }

   @Override
   public final VideoCaptureInfo call() {
      this.device.stopMediaRecorder();
      return this.device.videoCaptureInfo;
   }
}
