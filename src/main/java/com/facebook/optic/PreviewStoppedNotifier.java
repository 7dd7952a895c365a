/*
 * Calls the device's preview-stopped listener when run. The listener must be set before this
 * runnable runs.
 */
package com.facebook.optic;

final class PreviewStoppedNotifier implements Runnable {
   final CameraDevice device;

   PreviewStoppedNotifier(CameraDevice cameraDevice) {
      this.device = cameraDevice;
   }

   @Override
   public final void run() {
      this.device.previewStoppedListener.onPreviewStopped();
   }
}
