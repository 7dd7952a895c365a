/*
 * Handles the JPEG from Camera.takePicture. It logs the time since the capture began and restarts
 * the preview, which the camera stops while taking a picture. It then marks the preview running,
 * notifies listeners and hands the data to the UI thread for delivery.
 */
package com.facebook.optic;

import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;

import com.facebook.optic.util.ThreadUtil;

final class JpegCallback implements Camera.PictureCallback {
   final TakePictureCallback takePictureCallback;
   final Integer orientation;

   JpegCallback(TakePictureCallback takePictureCallback, Integer orientation) {
      this.takePictureCallback = takePictureCallback;
      this.orientation = orientation;
   }

   @Override
   public final void onPictureTaken(byte[] data, Camera camera) {
      Log.e(CameraDevice.TAG, "jpeg: " + (SystemClock.elapsedRealtime() - this.takePictureCallback.startTime));
      this.takePictureCallback.device.camera.startPreview();
      this.takePictureCallback.device.setPreviewRunning();
      this.takePictureCallback.device.notifyPreviewStarted();
      ThreadUtil.runOnUiThread(new JpegDeliveryRunnable(this, data));
   }
}
