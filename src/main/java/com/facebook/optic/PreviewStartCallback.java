/*
 * Completes a preview start. It fits the view's transform to the stored surface size and the
 * preview size, then reports success or failure to the view's initialisation listener if one is
 * set. Failures are also logged with their stack trace.
 */
package com.facebook.optic;

import android.hardware.Camera;
import android.util.Log;

final class PreviewStartCallback implements Callback<Camera.Size> {
   final CameraPreviewView view;

   PreviewStartCallback(CameraPreviewView cameraPreviewView) {
      this.view = cameraPreviewView;
   }

   @Override
   public final void success(Camera.Size size) {
      String tag = CameraPreviewView.TAG;
      (new StringBuilder("Started camera preview ")).append(size.width).append(" x ").append(size.height);
      // Uses the surface size saved on the view rather than its current layout size.
      this.view.configureTransform(this.view.surfaceWidth, this.view.surfaceHeight, size.width, size.height);
      synchronized(this) {
         if(this.view.initialisationListener != null) {
            this.view.initialisationListener.cameraInitialised();
         }

      }
   }

   @Override
   public final void exception(Exception exception) {
      synchronized(this) {
         if(this.view.initialisationListener != null) {
            this.view.initialisationListener.cameraFailure(exception);
         }
      }

      Log.e(CameraPreviewView.TAG, exception.getMessage(), exception);
   }
}
