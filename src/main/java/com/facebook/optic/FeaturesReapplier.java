/*
 * Re-applies the camera features' parameters while the camera is still referenced, then clears the
 * scheduled-apply mark. All of this happens under the features lock.
 */
package com.facebook.optic;

final class FeaturesReapplier implements Runnable {
   final CameraFeatures features;

   FeaturesReapplier(CameraFeatures cameraFeatures) {
      this.features = cameraFeatures;
   }

   @Override
   public final void run() {
      synchronized(this.features) {
         if(this.features.cameraReference.get() != null) {
            this.features.apply(false);
         }

         this.features.clearScheduledApply();
      }
   }
}
