/*
 * Runs on the UI thread. It passes the JPEG bytes and the capture orientation to the picture
 * callback, or passes an exception when the camera returned no data.
 */
package com.facebook.optic;

final class JpegDeliveryRunnable implements Runnable {
   final byte[] jpegData;
   final JpegCallback jpegCallback;

   JpegDeliveryRunnable(JpegCallback jpegCallback, byte[] data) {
      this.jpegCallback = jpegCallback;
      this.jpegData = data;
   }

   @Override
   public final void run() {
      if(this.jpegData != null) {
         this.jpegCallback.takePictureCallback.callback.success(this.jpegData, this.jpegCallback.orientation);
      } else {
         this.jpegCallback.takePictureCallback.callback.exception(new RuntimeException("Jpeg data returned by Camera.PictureCallback was null"));
      }
   }
}
