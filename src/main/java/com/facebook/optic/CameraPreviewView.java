/*
 * A TextureView that is its own surface listener, so the camera's lifetime follows the surface.
 * When the surface becomes available, it records the size and display rotation, enables the
 * orientation tracker and starts the shared CameraDevice's preview; destruction undoes both. All
 * camera work goes through the CameraDevice singleton, mostly as a callable paired with a callback
 * through run. configureTransform keeps the displayed preview undistorted and fills the matrix
 * that maps view touches to camera coordinates.
 */
package com.facebook.optic;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.WindowManager;

/**
 * Shows the camera preview: the camera opens when the surface becomes available and is released
 * when it goes. A tap focuses on its point, a pinch zooms, and the preview follows the display's
 * rotation.
 */
public class CameraPreviewView extends TextureView implements TextureView.SurfaceTextureListener {
   public static final String TAG = CameraPreviewView.class.getSimpleName();
   /**
    * Identity until the first configureTransform, then view pixels to camera coordinates.
    */
   final Matrix touchToCameraMatrix = new Matrix();
   final OrientationTracker orientationTracker;
   final PinchZoomListener pinchZoomListener;
   private final GestureDetector tapDetector;
   private final ScaleGestureDetector scaleDetector;
   int surfaceWidth;
   int surfaceHeight;
   int displayRotation;
   /**
    * Starts on; PinchZoomListener is built with this view, so the flag is readable from it.
    */
   boolean pinchZoomEnabled = true;
   InitialisationListener initialisationListener;
   ZoomListener zoomListener;

   public CameraPreviewView(Context context) {
      this(context, null);
   }

   public CameraPreviewView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setSurfaceTextureListener(this);
      this.orientationTracker = new OrientationTracker(this, context);
      this.pinchZoomListener = new PinchZoomListener(this);
      this.tapDetector = new GestureDetector(context, new TapToFocusListener(this));
      this.scaleDetector = new ScaleGestureDetector(context, this.pinchZoomListener);
   }

   @Override
   public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
      this.surfaceWidth = width;
      this.surfaceHeight = height;
      // Read once per surface; later rotations arrive through onDisplayRotationChanged.
      this.displayRotation = ((WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
      // Enabled before the preview starts and disabled when the surface goes, so rotation events
      // only arrive while a preview can exist.
      this.orientationTracker.enable();
      CameraDevice device = CameraDevice.getInstance();
      // Reopens the camera the device last faced, so a recreated surface keeps the front or back
      // choice.
      device.startPreview(device.facing, surface, this.displayRotation, width, height, new PreviewStartCallback(this));
   }

   @Override
   public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
   }

   @Override
   public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      this.orientationTracker.disable();
      CameraDevice.getInstance().release();
      // True tells TextureView it may release the SurfaceTexture itself, so nothing more is drawn
      // into it.
      return true;
   }

   @Override
   public void onSurfaceTextureUpdated(SurfaceTexture surface) {
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // The scale detector sees every event, but only the tap detector's answer decides whether
      // the view consumes it.
      this.scaleDetector.onTouchEvent(event);
      return this.tapDetector.onTouchEvent(event);
   }

   /**
    * Scales the preview to fill the view, cropping its overflow evenly, and maps view points to
    * camera coordinates: -1000 to 1000 across the sensor, before display rotation, mirrored for
    * the front camera as its preview is.
    */
   void configureTransform(int viewWidth, int viewHeight, int previewWidth, int previewHeight) {
      CameraDevice device = CameraDevice.getInstance();
      int orientation = device.getCurrentCameraDisplayOrientation();
      // Preview sizes come in the sensor's orientation; at 90 or 270 degrees they are swapped to
      // match the screen.
      if (orientation % 180 != 0) {
         int width = previewWidth;
         previewWidth = previewHeight;
         previewHeight = width;
      }
      // For example, a 1080x1440 view with a 1280x720 preview at 90 degrees treats the preview as
      // 720x1280. The scale is max(1.5, 1.125) = 1.5, giving scaleX 1 and scaleY 1920/1440 ≈ 1.33.
      // The preview becomes 1920 pixels tall, and 240 are cropped at top and bottom.
      float scale = Math.max((float)viewWidth / previewWidth, (float)viewHeight / previewHeight);
      float scaleX = previewWidth * scale / viewWidth;
      float scaleY = previewHeight * scale / viewHeight;
      Matrix transform = new Matrix();
      // TextureView first stretches the buffer to the view's size; this scale about the centre
      // restores the aspect ratio.
      transform.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
      this.setTransform(transform);
      Matrix cameraToView = new Matrix();
      cameraToView.setScale(device.facing == CameraDevice.CameraFacing.FRONT ? -1f : 1f, 1f);
      cameraToView.postRotate(orientation);
      // 2000 camera units span the scaled preview. In the example, 0.96 pixels per unit
      // vertically, so the view's top edge lies 750 units from the centre, not 1000, because of
      // the crop.
      cameraToView.postScale(viewWidth * scaleX / 2000f, viewHeight * scaleY / 2000f);
      cameraToView.postTranslate(viewWidth / 2f, viewHeight / 2f);
      // If a dimension is 0 the matrix cannot be inverted, and invert leaves the previous mapping
      // in place.
      cameraToView.invert(this.touchToCameraMatrix);
   }

   void onDisplayRotationChanged(int rotation) {
      CameraDevice.getInstance().run(new OrientationUpdater(CameraDevice.getInstance(), rotation), new PreviewRotationCallback(this, rotation));
   }

   boolean isTapToFocusSupported() {
      CameraDevice device = CameraDevice.getInstance();
      // Short-circuits, so CameraFeatures is looked up only once the device reports it is
      // initialised.
      return device.isInitialised() && CameraFeatures.getInstance(device.camera, CameraDevice.getCameraId(device.facing)).isFocusAreaSupported();
   }

   public void enableShutterSound(boolean enabled) {
      Camera camera = CameraDevice.getInstance().camera;
      // No camera is open before the first preview or after release; the call is then skipped.
      if (camera != null) {
         camera.enableShutterSound(enabled);
      }
   }

   public void startVideoRecording(Callback callback, String path) {
      CameraDevice device = CameraDevice.getInstance();
      device.run(new VideoRecordingStarter(device, path), new VideoStartCallback(device, callback));
   }

   /**
    * Stops the recording, if any, and restores the preview; both callbacks may be null.
    */
   public void stopVideoRecording(Callback callback, Callback previewCallback) {
      CameraDevice device = CameraDevice.getInstance();
      device.run(new VideoCaptureResultProvider(device), new VideoStopCallback(device, callback, previewCallback));
   }

   /**
    * Reopens the preview on the other camera; the callback receives the new facing.
    */
   public void switchCamera(Callback callback) {
      CameraDevice device = CameraDevice.getInstance();
      CameraDevice.CameraFacing facing = device.facing == CameraDevice.CameraFacing.BACK ? CameraDevice.CameraFacing.FRONT : CameraDevice.CameraFacing.BACK;
      // Reuses the surface, rotation and target size the device stored at the last start.
      device.startPreview(facing, device.surfaceTexture, device.displayRotation, device.targetWidth, device.targetHeight, new CameraReadyCallback(this, callback));
   }

   public CameraDevice.CameraFacing getCameraFacing() {
      return CameraDevice.getInstance().getCameraFacing();
   }

   /**
    * Takes a JPEG turned for the current device orientation; the callback receives the data and
    * its PhotoCaptureInfo.
    */
   public void takePicture(Callback2 callback) {
      CameraDevice device = CameraDevice.getInstance();
      // The timestamp is taken when the request is made, before the orientation is applied.
      device.run(new DeviceOrientationApplier(device), new TakePictureCallback(device, SystemClock.elapsedRealtime(), new PhotoCaptureCallback(this, callback)));
   }

   interface InitialisationListener {
      void cameraInitialised();

      void cameraFailure(Exception exception);
   }

   interface ZoomListener {
      void zoomStarted();

      void zoomStopped();
   }

   interface FocusCallback {
      void onFocus(FocusState state, Point point);

      enum FocusState {
         SUCCESS,
         FAILED,
         CANCELLED
      }
   }
}
