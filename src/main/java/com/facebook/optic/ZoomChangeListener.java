/*
 * Applies zoom levels to the camera and reports each change to the device's zoom callback, along
 * with that level's ratio and the largest ratio. With smooth zoom, only one zoom runs at a time.
 * Requests that arrive mid-zoom replace a single pending level, which is applied once the camera
 * reports that the zoom has stopped. Without smooth zoom, the level is set directly.
 */
package com.facebook.optic;

import android.hardware.Camera;

import java.util.List;

final class ZoomChangeListener implements Camera.OnZoomChangeListener {
   final CameraDevice device;
   /**
    * -1 means no level is waiting.
    */
   private int pendingZoom;
   private boolean zooming;
   /**
    * Read once, at construction, so levels index into the ratios of the camera that was open then.
    */
   private List<Integer> zoomRatios;

   ZoomChangeListener(CameraDevice cameraDevice) {
      this.device = cameraDevice;
      this.pendingZoom = -1;
      this.zoomRatios = CameraFeatures.getInstance(this.device.camera, CameraDevice.getCameraId(this.device.facing)).getZoomRatios();
   }

   public final void applyZoom(int level) {
      CameraFeatures cameraFeatures = CameraFeatures.getInstance(this.device.camera, CameraDevice.getCameraId(this.device.facing));
      if (cameraFeatures.isSmoothZoomSupported()) {
         // While a smooth zoom is running, remember the latest request and apply it when it stops
         if (this.zooming) {
            this.pendingZoom = level;
            return;
         }
         this.zooming = true;
         this.device.camera.startSmoothZoom(level);
         return;
      }
      cameraFeatures.setZoom(level);
      if (this.device.zoomCallback != null) {
         // The last ratio is taken as the maximum, and level must be a valid index into the list.
         this.device.zoomCallback.onZoomChange(level, this.zoomRatios.get(level).intValue(), this.zoomRatios.get(this.zoomRatios.size() - 1).intValue(), true, this.device.camera);
      }
   }

   @Override
   public final void onZoomChange(int zoomValue, boolean stopped, Camera camera) {
      this.zooming = !stopped;
      if (stopped && this.pendingZoom != -1) {
         int level = this.pendingZoom;
         this.pendingZoom = -1;
         applyZoom(level);
      }
      if (this.device.zoomCallback != null) {
         this.device.zoomCallback.onZoomChange(zoomValue, this.zoomRatios.get(zoomValue).intValue(), this.zoomRatios.get(this.zoomRatios.size() - 1).intValue(), stopped, camera);
      }
   }
}
