/*
 * Forwards each sensor orientation change to the camera device. When the window's display rotation
 * differs from the one the preview view last recorded, it tells the view so the view can
 * re-orient.
 */
package com.facebook.optic;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

final class OrientationTracker extends OrientationEventListener {
   final CameraPreviewView view;

   OrientationTracker(CameraPreviewView view, Context context) {
      super(context);
      this.view = view;
   }

   @Override
   public final void onOrientationChanged(int orientation) {
      CameraDevice.getInstance().onOrientationChanged(orientation);

      // The view's context must be an Activity, or this cast throws.
      int displayRotation = ((Activity)this.view.getContext()).getWindowManager().getDefaultDisplay().getRotation();
      if(displayRotation != this.view.displayRotation) {
         this.view.onDisplayRotationChanged(displayRotation);
      }

   }
}
