/*
 * Turns single taps on the preview view into camera focus requests. onDown returns true so the
 * gesture detector keeps following the tap. onSingleTapUp maps the touch point through the view's
 * touch-to-camera matrix and asks the device to focus there when tap to focus is supported.
 */
package com.facebook.optic;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TapToFocusListener extends GestureDetector.SimpleOnGestureListener {
   final CameraPreviewView view;

   TapToFocusListener(CameraPreviewView cameraPreviewView) {
      this.view = cameraPreviewView;
   }

   @Override
   public final boolean onDown(MotionEvent motionEvent) {
      return true;
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
      return true;
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent motionEvent) {
      boolean handled;
      if(this.view.isTapToFocusSupported()) {
         // Map the touch point from view coordinates into camera coordinates
         float[] points = new float[]{motionEvent.getX(), motionEvent.getY()};
         this.view.touchToCameraMatrix.mapPoints(points);
         CameraDevice.getInstance().focus((int)points[0], (int)points[1]);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
