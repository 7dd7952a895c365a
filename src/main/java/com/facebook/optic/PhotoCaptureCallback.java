/*
 * Turns a raw JPEG result and orientation into a PhotoCaptureInfo. On success it gathers the
 * picture and preview rectangles from the current camera features, plus the view's bounds, and
 * passes them along with the data. Exceptions pass through unchanged.
 */
package com.facebook.optic;

import android.graphics.Rect;

final class PhotoCaptureCallback implements Callback2<byte[], Integer> {
   final CameraPreviewView view;
   final Callback2<byte[], PhotoCaptureInfo> callback;

   PhotoCaptureCallback(CameraPreviewView cameraPreviewView, Callback2<byte[], PhotoCaptureInfo> callback) {
      this.view = cameraPreviewView;
      this.callback = callback;
   }

   @Override
   public final void exception(Exception exception) {
      this.callback.exception(exception);
   }

   @Override
   public final void success(byte[] data, Integer orientation) {
      CameraDevice device = CameraDevice.getInstance();
      Rect pictureRect = CameraFeatures.getInstance(device.camera, CameraDevice.getCameraId(device.facing)).getPictureRect();
      Rect previewRect = CameraFeatures.getInstance(device.camera, CameraDevice.getCameraId(device.facing)).getPreviewRect();
      // The view bounds are read at delivery time, so they reflect the view's size when the photo
      // arrives.
      Rect viewRect = new Rect(0, 0, this.view.getWidth(), this.view.getHeight());
      PhotoCaptureInfo info = new PhotoCaptureInfo(pictureRect, previewRect, viewRect, orientation);
      this.callback.success(data, info);
   }
}
