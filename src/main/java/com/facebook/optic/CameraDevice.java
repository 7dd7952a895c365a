/*
 * Wraps the android.hardware.Camera API as a process-wide singleton. Callers queue camera work
 * through run, which submits a FutureTask to a single-thread executor and attaches the callback
 * through ThreadUtil. Volatile fields carry the camera, facing, surface and sizes between threads.
 * startPreview records the surface; restorePreview and release use it to tell whether the camera
 * is still wanted. Parameter changes go through the current camera's CameraFeatures and take
 * effect on applyParameters.
 */
package com.facebook.optic;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.OrientationEventListener;

import com.facebook.optic.util.ThreadUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * The one camera of the process. Camera work runs in order on its own thread; each result is
 * handed to its callback on the UI thread.
 */
public class CameraDevice {
   public static final String TAG = CameraDevice.class.getSimpleName();
   private static final CameraDevice instance = new CameraDevice();
   /**
    * One worker thread, so queued tasks run one at a time in the order they were submitted.
    */
   private final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
   /**
    * Guards mediaRecorder; both recorder methods take it, and Java's lock is reentrant, so
    * stopMediaRecorder can call releaseMediaRecorder while holding it.
    */
   final Object recorderLock = new Object();
   volatile Camera camera;
   volatile CameraFacing facing = CameraFacing.BACK;
   volatile SurfaceTexture surfaceTexture;
   volatile int displayRotation;
   volatile int targetWidth;
   volatile int targetHeight;
   volatile int deviceOrientation;
   CaptureQuality pictureQuality;
   CaptureQuality videoQuality;
   boolean videoSnapshotSupported;
   ZoomChangeListener zoomChangeListener;
   ZoomCallback zoomCallback;
   CameraPreviewView.FocusCallback focusCallback;
   FocusResetRunnable focusResetRunnable;
   String focusMode;
   boolean savedHdr;
   String savedFlashMode;
   MediaRecorder mediaRecorder;
   VideoCaptureInfo videoCaptureInfo;
   PreviewStartedListener previewStartedListener;
   PreviewStoppedListener previewStoppedListener;
   private volatile boolean previewRunning;

   public static CameraDevice getInstance() {
      return instance;
   }

   /**
    * The first camera with this facing, or camera 0 when there is none.
    */
   public static int getCameraId(CameraFacing facing) {
      // Example: a back camera at id 0 and a front one at id 1 give 1 for FRONT; with no front
      // camera FRONT also gets 0, as does any facing when there are no cameras.
      for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
         if (CameraFacing.fromId(id) == facing) {
            return id;
         }
      }
      return 0;
   }

   /**
    * The clockwise rotation that shows the preview upright for a display rotated by one of the
    * Surface.ROTATION_* values; a front camera's preview is mirrored, so it turns the other way.
    */
   public static int calculateDisplayOrientation(int surfaceRotation, int cameraId) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      Camera.getCameraInfo(cameraId, info);
      int degrees = surfaceRotation * 90;
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
         // Front sensor at 270, display at 0: (360 - 270) % 360 = 90; the outer modulo turns 360
         // into 0 when the sum is a multiple of 360.
         return (360 - (info.orientation + degrees) % 360) % 360;
      }
      // Back sensor at 90, display at 90: (90 - 90 + 360) % 360 = 0; adding 360 keeps the result
      // from going negative.
      return (info.orientation - degrees + 360) % 360;
   }

   public CameraFacing getCameraFacing() {
      return this.facing;
   }

   void run(Callable task, Callback callback) {
      FutureTask future = new FutureTask(task);
      this.cameraExecutor.execute(future);
      ThreadUtil.addTaskCompletionCallback(future, callback);
   }

   void startPreview(CameraFacing facing, SurfaceTexture texture, int rotation, int width, int height, Callback callback) {
      // Recorded on the calling thread before the start is queued, so a restorePreview called
      // right after already finds it.
      this.surfaceTexture = texture;
      this.run(new CameraStartCallable(this, facing, texture, rotation, CaptureQuality.HIGH, CaptureQuality.HIGH, width, height), callback);
   }

   /**
    * Starts the preview again with the settings it had. Skipped once the surface is gone, so a
    * late restore cannot reopen a released camera.
    */
   void restorePreview(Callback callback) {
      if (this.surfaceTexture != null) {
         this.startPreview(this.facing, this.surfaceTexture, this.displayRotation, this.targetWidth, this.targetHeight, new SettingsRestoreCallback(this, callback));
      } else if (callback != null) {
         callback.exception(new IllegalStateException("The camera is released"));
      }
   }

   /**
    * Releases the camera after the work already queued; a start still queued leaves no surface
    * behind for a later restore.
    */
   void release() {
      // Cleared at once on the caller's thread, so a restorePreview after this fails with
      // IllegalStateException even before the queued release runs.
      this.surfaceTexture = null;
      this.run(new Callable() {
         @Override
         public Object call() {
            CameraDevice.this.releaseCamera();
            CameraDevice.this.surfaceTexture = null;
            return null;
         }
      }, null);
   }

   void releaseCamera() {
      if (this.camera != null) {
         // Changes still scheduled are dropped with the camera.
         CameraFeatures.getInstance(this.camera, getCameraId(this.facing)).cameraReference.clear();
         // Cleared before stopPreview, so isInitialised already reports false while the camera
         // shuts down.
         this.previewRunning = false;
         this.camera.stopPreview();
         this.camera.release();
         this.camera = null;
         if (this.previewStoppedListener != null) {
            ThreadUtil.runOnUiThread(new PreviewStoppedNotifier(this));
         }
      }
   }

   void setupSizes(CaptureQuality pictureQuality, CaptureQuality videoQuality, int width, int height) {
      CameraFeatures features = CameraFeatures.getInstance(this.camera, getCameraId(this.facing));
      // The smallest preview that covers the surface, whichever way it is turned, else the largest.
      List<Camera.Size> previewSizes = features.getSupportedPreviewSizes();
      Collections.sort(previewSizes, new SizeAreaComparator());
      // An empty size list makes get(-1) throw IndexOutOfBoundsException.
      Camera.Size previewSize = previewSizes.get(previewSizes.size() - 1);
      for (Camera.Size size : previewSizes) {
         // Comparing long side with long side and short side with short side matches a portrait
         // surface too: for 1080x1920, a 1920x1080 preview covers it.
         if (Math.max(size.width, size.height) >= Math.max(width, height) && Math.min(size.width, size.height) >= Math.min(width, height)) {
            previewSize = size;
            break;
         }
      }
      List<Camera.Size> pictureSizes = features.getSupportedPictureSizes();
      Collections.sort(pictureSizes, new SizeAreaComparator());
      int last = pictureSizes.size() - 1;
      // With five sizes, last is 4: HIGH picks index 4, MEDIUM picks 2 (4 / 2) and LOW picks 0;
      // with one size all three pick 0.
      int index = pictureQuality == CaptureQuality.HIGH ? last : pictureQuality == CaptureQuality.MEDIUM ? last / 2 : 0;
      features.setSizes(previewSize, pictureSizes.get(index));
   }

   void applyParameters(boolean force) {
      CameraFeatures.getInstance(this.camera, getCameraId(this.facing)).apply(force);
   }

   void notifyPreviewStarted() {
      if (this.previewStartedListener != null) {
         ThreadUtil.runOnUiThread(new PreviewStartedNotifier(this));
      }
   }

   void setPreviewRunning() {
      this.previewRunning = true;
   }

   boolean isInitialised() {
      // Needs both an open camera and a running preview; otherwise focus returns early and
      // isZoomSupported returns false.
      return this.camera != null && this.previewRunning;
   }

   boolean isZoomSupported() {
      return this.isInitialised() && CameraFeatures.getInstance(this.camera, getCameraId(this.facing)).isZoomSupported();
   }

   /**
    * Keeps the device orientation in degrees, rounded to the nearest quarter turn.
    */
   void onOrientationChanged(int orientation) {
      // An unknown reading keeps the previous value.
      if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
         // Adding 45 before the integer division rounds to the nearest quarter turn: 44 gives 0,
         // 45 gives 90, and 350 gives 360, which % 360 turns into 0.
         this.deviceOrientation = (orientation + 45) / 90 * 90 % 360;
      }
   }

   int getCurrentCameraDisplayOrientation() {
      return calculateDisplayOrientation(this.displayRotation, getCameraId(this.facing));
   }

   /**
    * The clockwise rotation that shows a capture upright when the device is turned by the given
    * degrees; a front camera faces the user, so its sensor turns the other way.
    */
   int getOrientationHint(int orientation) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      Camera.getCameraInfo(getCameraId(this.facing), info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
         // Front sensor at 270, device at 90: (270 - 90 + 360) % 360 = 180.
         return (info.orientation - orientation + 360) % 360;
      }
      // Back sensor at 90, device at 90: (90 + 90) % 360 = 180.
      return (info.orientation + orientation) % 360;
   }

   /**
    * Gives pictures the rotation for this device orientation and returns it.
    */
   Integer applyDeviceOrientation(int orientation) {
      int rotation = this.getOrientationHint(orientation);
      CameraFeatures.getInstance(this.camera, getCameraId(this.facing)).setRotation(rotation);
      return rotation;
   }

   /**
    * Focuses on a point in camera coordinates (-1000 to 1000 on both axes).
    */
   void focus(int x, int y) {
      if (!this.isInitialised()) {
         return;
      }
      CameraFeatures features = CameraFeatures.getInstance(this.camera, getCameraId(this.facing));
      // A pending reset from an earlier tap is removed so it cannot undo this one.
      if (this.focusResetRunnable != null) {
         ThreadUtil.removeTaskFromUiThread(this.focusResetRunnable);
      }
      // The mode to return to is kept from before the first tap; a tap's mode is auto.
      String mode = features.getFocusMode();
      if (!Camera.Parameters.FOCUS_MODE_AUTO.equals(mode)) {
         this.focusMode = mode;
      }
      // A 200-unit square around the point, cut at the edges: x 950, y -980 gives left 850, top
      // -1000, right 1000, bottom -880.
      Rect area = new Rect(clamp(x - 100), clamp(y - 100), clamp(x + 100), clamp(y + 100));
      features.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
      features.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
      // Parameters are applied before autoFocus so the new area and mode are in effect, and
      // cancelAutoFocus stops any focus still running from an earlier tap.
      this.applyParameters(false);
      this.camera.cancelAutoFocus();
      this.camera.autoFocus(new FocusResultCallback(this, x, y, features));
   }

   private static int clamp(int value) {
      return Math.max(-1000, Math.min(1000, value));
   }

   void resetFocus() {
      this.focusResetRunnable = null;
   }

   void stopMediaRecorder() {
      synchronized (this.recorderLock) {
         if (this.mediaRecorder != null) {
            // The lock spans both stop and release, so a concurrent releaseMediaRecorder cannot
            // null the recorder between them.
            this.mediaRecorder.stop();
            this.releaseMediaRecorder();
         }
      }
   }

   void releaseMediaRecorder() {
      synchronized (this.recorderLock) {
         if (this.mediaRecorder != null) {
            // reset and release run in that order, and nulling the field afterwards makes repeat
            // calls do nothing.
            this.mediaRecorder.reset();
            this.mediaRecorder.release();
            this.mediaRecorder = null;
         }
      }
   }

   public enum CameraFacing {
      FRONT,
      BACK;

      public static CameraFacing fromId(int cameraId) {
         Camera.CameraInfo info = new Camera.CameraInfo();
         Camera.getCameraInfo(cameraId, info);
         return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? FRONT : BACK;
      }
   }

   public enum CaptureQuality {
      HIGH,
      MEDIUM,
      LOW
   }

   interface ZoomCallback {
      void onZoomChange(int level, int ratio, int maxRatio, boolean stopped, Camera camera);
   }

   interface PreviewStartedListener {
      void onPreviewStarted();
   }

   interface PreviewStoppedListener {
      void onPreviewStopped();
   }
}
