/*
 * Caches one Camera.Parameters per camera id and edits that local copy. Every edit marks it
 * changed and, at most once until clearScheduledApply, posts a FeaturesReapplier to the UI thread.
 * apply sends the whole copy, so all edits made since the last apply reach the camera together.
 * getInstance keeps the cached object while the same Camera object holds the id. A different or
 * collected camera makes it re-read the parameters and drop unapplied edits. The getters read the
 * local copy, so they reflect edits not yet applied.
 */
package com.facebook.optic;

import android.graphics.Rect;
import android.hardware.Camera;
import android.util.SparseArray;

import com.facebook.optic.util.ThreadUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One camera's parameters, read once and changed in place. A change is sent to the camera by the
 * next apply, and one apply is scheduled on the UI thread for changes nobody applies at once.
 */
final class CameraFeatures {
   /**
    * Keyed by camera id, static, and read and written only under the class lock that the
    * synchronized getInstance takes.
    */
   private static final SparseArray<CameraFeatures> instances = new SparseArray<>();
   /**
    * Weak, so the cache keeps no camera alive. Once the reference is cleared, apply does nothing
    * and getInstance rebuilds for any non-null camera.
    */
   final WeakReference<Camera> cameraReference;
   /**
    * Read once in the constructor; setters edit only this copy, and only apply sends it to the
    * camera.
    */
   private final Camera.Parameters parameters;
   /**
    * Set by every edit and cleared only after setParameters returns, so an apply that throws
    * leaves it set for the next try.
    */
   private boolean changed;
   /**
    * True from the first edit until clearScheduledApply is called; meanwhile no second reapplier
    * is posted.
    */
   private boolean applyScheduled;

   private CameraFeatures(Camera camera) {
      this.cameraReference = new WeakReference<>(camera);
      this.parameters = camera.getParameters();
   }

   /**
    * The features of the camera with this id; read anew once another camera object holds the id.
    */
   static synchronized CameraFeatures getInstance(Camera camera, int cameraId) {
      CameraFeatures features = instances.get(cameraId);
      // A cleared reference reads as null and so never equals a live camera. A new Camera object
      // for the same id likewise gets fresh parameters, and its older unapplied edits are lost.
      if (features == null || features.cameraReference.get() != camera) {
         features = new CameraFeatures(camera);
         instances.put(cameraId, features);
      }
      return features;
   }

   /**
    * Sends the parameters when they changed since the last apply, or always when forced.
    */
   synchronized void apply(boolean force) {
      Camera camera = this.cameraReference.get();
      // force resends even unchanged parameters; without force, an apply with nothing pending
      // makes no camera call.
      if (camera != null && (force || this.changed)) {
         camera.setParameters(this.parameters);
         this.changed = false;
      }
   }

   synchronized void clearScheduledApply() {
      this.applyScheduled = false;
   }

   private synchronized void changed() {
      this.changed = true;
      if (!this.applyScheduled) {
         this.applyScheduled = true;
         // Posted only once per clearScheduledApply, so a burst of edits yields a single
         // reapplier.
         ThreadUtil.runOnUiThread(new FeaturesReapplier(this));
      }
   }

   /**
    * Sets a value the camera lists as supported; a null value or list changes nothing.
    */
   private boolean set(String key, List<String> supported, String value) {
      // contains compares with equals, so value must match one of the camera's listed strings
      // exactly.
      if (value == null || supported == null || !supported.contains(value)) {
         return false;
      }
      this.parameters.set(key, value);
      this.changed();
      return true;
   }

   void setRecordingHint(boolean hint) {
      this.parameters.setRecordingHint(hint);
      this.changed();
   }

   void initialiseFocusMode() {
      if (!this.set("focus-mode", this.parameters.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
         // Falls back to auto only when continuous-picture is unlisted; if auto is unlisted too,
         // the focus mode stays as the camera reported it.
         this.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
      }
   }

   void initialiseFocusModeForVideo() {
      this.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
   }

   void initialiseAntibanding() {
      this.set("antibanding", this.parameters.getSupportedAntibanding(), Camera.Parameters.ANTIBANDING_AUTO);
   }

   void initialiseWhiteBalance() {
      this.set("whitebalance", this.parameters.getSupportedWhiteBalance(), Camera.Parameters.WHITE_BALANCE_AUTO);
   }

   void initialiseSceneMode() {
      this.set("scene-mode", this.parameters.getSupportedSceneModes(), Camera.Parameters.SCENE_MODE_AUTO);
   }

   /**
    * Picks the range with the highest maximum rate, then the highest minimum.
    */
   void initialisePreviewFrameRate() {
      List<int[]> ranges = this.parameters.getSupportedPreviewFpsRange();
      if (ranges != null && !ranges.isEmpty()) {
         int[] best = ranges.get(0);
         for (int[] range : ranges) {
            // For example, with [15000,30000], [30000,30000], [7000,30000]: the start is the first
            // range, the second has the same maximum and a higher minimum so it wins, and the
            // third has a lower minimum so it is skipped.
            if (range[1] > best[1] || range[1] == best[1] && range[0] > best[0]) {
               best = range;
            }
         }
         this.parameters.setPreviewFpsRange(best[0], best[1]);
         this.changed();
      }
   }

   void initialiseVideoStabilisation() {
      if (this.parameters.isVideoStabilizationSupported()) {
         this.parameters.setVideoStabilization(true);
         this.changed();
      }
   }

   boolean isVideoSnapshotSupported() {
      return this.parameters.isVideoSnapshotSupported();
   }

   List<Camera.Size> getSupportedPreviewSizes() {
      return this.parameters.getSupportedPreviewSizes();
   }

   List<Camera.Size> getSupportedPictureSizes() {
      return this.parameters.getSupportedPictureSizes();
   }

   void setSizes(Camera.Size previewSize, Camera.Size pictureSize) {
      // Neither size may be null, and neither is checked against the supported lists before being
      // stored.
      this.parameters.setPreviewSize(previewSize.width, previewSize.height);
      this.parameters.setPictureSize(pictureSize.width, pictureSize.height);
      this.changed();
   }

   Camera.Size getPreviewSize() {
      return this.parameters.getPreviewSize();
   }

   Rect getPreviewRect() {
      Camera.Size size = this.parameters.getPreviewSize();
      // Starts at the origin in the camera's own orientation and is not turned for display
      // rotation.
      return new Rect(0, 0, size.width, size.height);
   }

   Rect getPictureRect() {
      Camera.Size size = this.parameters.getPictureSize();
      return new Rect(0, 0, size.width, size.height);
   }

   /**
    * The clockwise rotation the camera gives the JPEG.
    */
   void setRotation(int rotation) {
      this.parameters.setRotation(rotation);
      this.changed();
   }

   boolean isZoomSupported() {
      return this.parameters.isZoomSupported();
   }

   boolean isSmoothZoomSupported() {
      return this.parameters.isSmoothZoomSupported();
   }

   List<Integer> getZoomRatios() {
      return this.parameters.getZoomRatios();
   }

   int getCurrentZoomLevel() {
      return this.parameters.getZoom();
   }

   int getMaxZoomLevel() {
      return this.parameters.getMaxZoom();
   }

   void setZoom(int level) {
      // The level is stored unchecked; valid levels run from 0 to getMaxZoomLevel, with one
      // getZoomRatios entry each.
      this.parameters.setZoom(level);
      this.changed();
   }

   boolean isHdrOn() {
      return Camera.Parameters.SCENE_MODE_HDR.equals(this.parameters.getSceneMode());
   }

   void setHdr(boolean on) {
      // Off means auto. If the chosen mode is unlisted, nothing changes, so isHdrOn stays false
      // when HDR is unsupported.
      this.set("scene-mode", this.parameters.getSupportedSceneModes(), on ? Camera.Parameters.SCENE_MODE_HDR : Camera.Parameters.SCENE_MODE_AUTO);
   }

   String getFlashMode() {
      return this.parameters.getFlashMode();
   }

   boolean isFlashOff() {
      String mode = this.parameters.getFlashMode();
      // A null mode, as reported by a camera without flash, counts as off.
      return mode == null || Camera.Parameters.FLASH_MODE_OFF.equals(mode);
   }

   boolean isTorchModeSupported() {
      List<String> modes = this.parameters.getSupportedFlashModes();
      return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
   }

   void setFlashMode(String mode) {
      this.set("flash-mode", this.parameters.getSupportedFlashModes(), mode);
   }

   String getFocusMode() {
      return this.parameters.getFocusMode();
   }

   void setFocusMode(String mode) {
      this.set("focus-mode", this.parameters.getSupportedFocusModes(), mode);
   }

   boolean isFocusAreaSupported() {
      return this.parameters.getMaxNumFocusAreas() > 0;
   }

   /**
    * Focuses and meters on the areas, where the camera allows areas; null returns both to the
    * camera's choice.
    */
   void setFocusAreas(List<Camera.Area> areas) {
      // Each kind is set only where the camera allows at least one area, yet changed runs either
      // way, so the next apply resends everything.
      if (this.parameters.getMaxNumFocusAreas() > 0) {
         this.parameters.setFocusAreas(areas);
      }
      if (this.parameters.getMaxNumMeteringAreas() > 0) {
         this.parameters.setMeteringAreas(areas);
      }
      this.changed();
   }
}
