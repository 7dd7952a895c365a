/*
 * Runs after a focus attempt to undo tap-to-focus. If the device is still initialised, it reports
 * a cancelled focus, stops autofocus, clears the focus areas, restores the device's stored focus
 * mode and applies the parameters.
 */
package com.facebook.optic;

final class FocusResetRunnable implements Runnable {
   final FocusResultCallback focusResultCallback;

   FocusResetRunnable(FocusResultCallback focusResultCallback) {
      this.focusResultCallback = focusResultCallback;
   }

   @Override
   public final void run() {
      // This check guards every camera call below.
      if (this.focusResultCallback.device.isInitialised()) {
         if (this.focusResultCallback.device.focusCallback != null) {
            this.focusResultCallback.device.focusCallback.onFocus(CameraPreviewView.FocusCallback.FocusState.CANCELLED, null);
         }
         this.focusResultCallback.device.camera.cancelAutoFocus();
         this.focusResultCallback.device.resetFocus();
         this.focusResultCallback.features.setFocusAreas(null);
         this.focusResultCallback.features.setFocusMode(this.focusResultCallback.device.focusMode);
         this.focusResultCallback.device.applyParameters(false);
      }
   }
}
