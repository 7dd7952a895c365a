/*
 * After a rotation change, refits the preview transform to the view's current size and the
 * returned preview size. It then records the new display rotation on the view. Failures are only
 * logged.
 */
package com.facebook.optic;

import android.hardware.Camera;
import android.util.Log;

final class PreviewRotationCallback implements Callback<Camera.Size> {
   final CameraPreviewView view;
   final int displayRotation;

   PreviewRotationCallback(CameraPreviewView cameraPreviewView, int displayRotation) {
      this.view = cameraPreviewView;
      this.displayRotation = displayRotation;
   }

   @Override
   public final void success(Camera.Size size) {
      this.view.configureTransform(this.view.getWidth(), this.view.getHeight(), size.width, size.height);
      this.view.displayRotation = this.displayRotation;
   }

   @Override
   public final void exception(Exception exception) {
      Log.e(CameraPreviewView.TAG, exception.getMessage());
   }
}
