/*
 * Turns pinch gestures on the preview view into camera zoom levels. When a pinch starts, it
 * records the current zoom level, the maximum level and the finger span. Each scale step then maps
 * the span change, measured against the view width, onto the zoom range and applies the result
 * through the device's zoom listener. Gestures are ignored when pinch zoom is disabled or the
 * camera has no zoom.
 */
package com.facebook.optic;

import android.view.ScaleGestureDetector;
import android.view.ViewParent;

final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
   /**
    * These three fields are set in onScaleBegin and read in each later onScale of the same pinch.
    */
   private int startZoomLevel;
   private int maxZoomLevel;
   private float startSpan;
   final CameraPreviewView view;

   PinchZoomListener(CameraPreviewView cameraPreviewView) {
      this.view = cameraPreviewView;
   }

   @Override
   public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
      boolean notHandled = false;
      boolean handled;
      if(this.view.pinchZoomEnabled && CameraDevice.getInstance().isZoomSupported()) {
         int zoomLevel = this.startZoomLevel;
         float spanDelta = scaleGestureDetector.getCurrentSpan() - this.startSpan;
         float viewWidth = (float)this.view.getWidth();
         // For example, spreading the fingers by half the view width from level 10 with a maximum
         // of 30 gives 10 + (int)(30 * 0.5) = 25. Pinching inward gives a negative delta and
         // lowers the level.
         zoomLevel = (int)((float)this.maxZoomLevel * (spanDelta / viewWidth)) + zoomLevel;
         // Clamps the level to 0..max, so a wide spread or hard pinch cannot go out of range.
         zoomLevel = Math.min(this.maxZoomLevel, Math.max(0, zoomLevel));
         CameraDevice.getInstance().zoomChangeListener.applyZoom(zoomLevel);
         handled = true;
      } else {
         handled = notHandled;
      }

      return handled;
   }

   @Override
   public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
      if(this.view.zoomListener != null) {
         this.view.zoomListener.zoomStopped();
      }

   }

   @Override
   public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
      boolean handled = false;
      if(this.view.pinchZoomEnabled && CameraDevice.getInstance().isZoomSupported()) {
         handled = true;
         ViewParent parent = this.view.getParent();
         if(parent != null) {
            // Stops parent views from taking over the touch stream while the pinch runs.
            parent.requestDisallowInterceptTouchEvent(true);
         }

         this.startZoomLevel = CameraFeatures.getInstance(CameraDevice.getInstance().camera, CameraDevice.getCameraId(CameraDevice.getInstance().facing)).getCurrentZoomLevel();
         this.maxZoomLevel = CameraFeatures.getInstance(CameraDevice.getInstance().camera, CameraDevice.getCameraId(CameraDevice.getInstance().facing)).getMaxZoomLevel();
         this.startSpan = scaleGestureDetector.getCurrentSpan();
         if(this.view.zoomListener != null) {
            this.view.zoomListener.zoomStarted();
         }
      }

      return handled;
   }
}
