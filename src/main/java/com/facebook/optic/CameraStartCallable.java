/*
 * Opens or reuses the camera for a requested facing, attaches the preview surface and applies
 * orientation, sizes and feature defaults. It then starts the preview and returns its size. Its
 * results are written into the shared CameraDevice fields, so the camera, facing and stored
 * request values stay in step for later calls such as rotation updates. As a Callable, it runs on
 * whatever thread its caller submits it to.
 */
package com.facebook.optic;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.Callable;

final class CameraStartCallable implements Callable<Camera.Size> {
   final CameraDevice device;
   final CameraDevice.CameraFacing facing;
   final SurfaceTexture surfaceTexture;
   final int displayRotation;
   final CameraDevice.CaptureQuality pictureQuality;
   final CameraDevice.CaptureQuality videoQuality;
   final int width;
   final int height;

   CameraStartCallable(CameraDevice cameraDevice, CameraDevice.CameraFacing cameraFacing, SurfaceTexture surfaceTexture, int displayRotation, CameraDevice.CaptureQuality pictureQuality, CameraDevice.CaptureQuality videoQuality, int width, int height) {
      this.device = cameraDevice;
      this.facing = cameraFacing;
      this.surfaceTexture = surfaceTexture;
      this.displayRotation = displayRotation;
      this.pictureQuality = pictureQuality;
      this.videoQuality = videoQuality;
      this.width = width;
      this.height = height;
   }

   @Override
   public final Camera.Size call() throws IOException {
      long startTime = SystemClock.elapsedRealtime();
      int cameraId;
      // An open camera with the same facing is kept. Otherwise the held camera is released before
      // a new one replaces the device's camera field.
      if(this.device.camera != null && this.device.facing == this.facing) {
         cameraId = CameraDevice.getCameraId(this.facing);
         // The facing is derived again from the resolved id, so it matches the camera that
         // getCameraId actually picked.
         this.device.facing = CameraDevice.CameraFacing.fromId(cameraId);
      } else {
         this.device.releaseCamera();
         this.device.facing = this.facing;
         cameraId = CameraDevice.getCameraId(this.facing);
         this.device.facing = CameraDevice.CameraFacing.fromId(cameraId);
         this.device.camera = Camera.open(cameraId);
      }

      // A null camera ends the start here with an unchecked exception, before any method is called
      // on it.
      if(this.device.camera == null) {
         throw new RuntimeException("Can\'t connect to the camera.");
      }

      this.device.camera.setPreviewTexture(this.surfaceTexture);
      this.device.camera.setDisplayOrientation(CameraDevice.calculateDisplayOrientation(this.displayRotation, cameraId));
      CameraFeatures features = CameraFeatures.getInstance(this.device.camera, cameraId);
      features.setRecordingHint(true);
      // setupSizes receives the qualities and target size as arguments. The device's own copies
      // are stored just after, for use by later calls.
      this.device.setupSizes(this.pictureQuality, this.videoQuality, this.width, this.height);
      this.device.surfaceTexture = this.surfaceTexture;
      this.device.displayRotation = this.displayRotation;
      this.device.targetWidth = this.width;
      this.device.targetHeight = this.height;
      this.device.pictureQuality = this.pictureQuality;
      this.device.videoQuality = this.videoQuality;
      features.initialiseFocusMode();
      this.device.videoSnapshotSupported = features.isVideoSnapshotSupported();
      features.initialiseAntibanding();
      features.initialiseWhiteBalance();
      features.initialisePreviewFrameRate();
      features.initialiseSceneMode();
      features.initialiseVideoStabilisation();
      this.device.applyParameters(true);
      // Created only after the camera and facing are set, because its constructor reads the zoom
      // ratios through them.
      this.device.zoomChangeListener = new ZoomChangeListener(this.device);
      this.device.camera.setZoomChangeListener(this.device.zoomChangeListener);
      // Listeners are notified and the preview is marked running only after startPreview has
      // returned.
      this.device.camera.startPreview();
      this.device.notifyPreviewStarted();
      this.device.setPreviewRunning();
      String tag = CameraDevice.TAG;
      (new StringBuilder("time to setPreviewSurfaceTexture:")).append(SystemClock.elapsedRealtime() - startTime).append("ms");
      // This is the preview size chosen by the features, which callbacks use to fit the view
      // transform.
      return features.getPreviewSize();
   }
}
