/*
 * Receives the preview size once the camera has started, fits the preview view's transform to it,
 * reports the camera's facing to the wrapped callback and then tells the view's initialisation
 * listener. Failures go straight to the wrapped callback.
 */
package com.facebook.optic;

import android.hardware.Camera;

final class CameraReadyCallback implements Callback<Camera.Size> {
   final CameraPreviewView view;
   final Callback<CameraDevice.CameraFacing> callback;

   CameraReadyCallback(CameraPreviewView cameraPreviewView, Callback<CameraDevice.CameraFacing> callback) {
      this.view = cameraPreviewView;
      this.callback = callback;
   }

   @Override
   public final void success(Camera.Size size) {
      // Uses the surface size stored on the view, not the view's current layout size.
      this.view.configureTransform(this.view.surfaceWidth, this.view.surfaceHeight, size.width, size.height);
      this.callback.success(CameraDevice.getInstance().getCameraFacing());
      synchronized(this) {
         if(this.view.initialisationListener != null) {
            this.view.initialisationListener.cameraInitialised();
         }

      }
   }

   @Override
   public final void exception(Exception exception) {
      this.callback.exception(exception);
   }
}
