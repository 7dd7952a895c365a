/*
 * Calls the device's preview-started listener when run. The listener must be set before this
 * runnable runs.
 */
package com.facebook.optic;

final class PreviewStartedNotifier implements Runnable {
   final CameraDevice device;

   PreviewStartedNotifier(CameraDevice cameraDevice) {
      this.device = cameraDevice;
   }

   @Override
   public final void run() {
      this.device.previewStartedListener.onPreviewStarted();
   }
}
