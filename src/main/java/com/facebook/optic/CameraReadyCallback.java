package com.facebook.optic;

import android.hardware.Camera;

/**
 * Sets the preview transform, reports the new facing, then signals initialisation.
 */
final class CameraReadyCallback implements Callback {
   final CameraPreviewView view;
   final Callback callback;

   CameraReadyCallback(CameraPreviewView cameraPreviewView, Callback callback) {
      this.view = cameraPreviewView;
      this.callback = callback;
   }

   @Override
   public final void success(Object obj) {
      Camera.Size size = (Camera.Size)obj;
      this.view.configureTransform(this.view.surfaceWidth, this.view.surfaceHeight, size.width, size.height);
      // The callback must be non-null.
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
