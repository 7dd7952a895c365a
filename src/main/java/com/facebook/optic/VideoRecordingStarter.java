/*
 * Starts video recording on the open camera. It switches focus to a video mode and saves the HDR
 * and flash settings for later restoring, turning on torch mode when the flash is not off. It then
 * builds a MediaRecorder from a high-quality camcorder profile resized to the preview size, with a
 * bit rate set by the device's video quality. The recorder setup runs under the device's recorder
 * lock, and the returned VideoCaptureInfo is also stored on the device for the stop path.
 */
package com.facebook.optic;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import java.io.IOException;
import java.util.concurrent.Callable;

final class VideoRecordingStarter implements Callable<VideoCaptureInfo> {
   final CameraDevice device;
   final String outputPath;

   VideoRecordingStarter(CameraDevice cameraDevice, String outputPath) {
      this.device = cameraDevice;
      this.outputPath = outputPath;
   }

   @Override
   public final VideoCaptureInfo call() throws IOException {
      return this.startRecording();
   }

   private VideoCaptureInfo startRecording() throws IOException {
      CameraFeatures features = CameraFeatures.getInstance(this.device.camera, CameraDevice.getCameraId(this.device.facing));
      features.initialiseFocusModeForVideo();
      // Remember the current settings so they can be restored after recording
      this.device.savedHdr = features.isHdrOn();
      this.device.savedFlashMode = features.getFlashMode();
      // Any flash setting other than off becomes the continuous torch, when the camera supports
      // it, so the light stays on while recording.
      if(!features.isFlashOff() && features.isTorchModeSupported()) {
         features.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
      }

      this.device.applyParameters(false);
      synchronized(this.device.recorderLock) {
         // The camera must be unlocked before MediaRecorder.setCamera so that the recorder can
         // take it over.
         this.device.camera.unlock();
         this.device.mediaRecorder = new MediaRecorder();
         this.device.mediaRecorder.setCamera(this.device.camera);
         // The sources must be set before setProfile.
         this.device.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
         this.device.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
         // The profile's frame size is replaced by the preview size below.
         CamcorderProfile profile = CamcorderProfile.get(CameraDevice.getCameraId(this.device.facing), CamcorderProfile.QUALITY_HIGH);
         Camera.Size previewSize = features.getPreviewSize();
         profile.videoFrameWidth = previewSize.width;
         profile.videoFrameHeight = previewSize.height;
         // Any other quality keeps the profile's own bit rate.
         if(this.device.videoQuality.equals(CameraDevice.CaptureQuality.HIGH)) {
            profile.videoBitRate = 5000000;
         } else if(this.device.videoQuality.equals(CameraDevice.CaptureQuality.MEDIUM)) {
            profile.videoBitRate = 3000000;
         } else if(this.device.videoQuality.equals(CameraDevice.CaptureQuality.LOW)) {
            profile.videoBitRate = 1000000;
         }

         this.device.mediaRecorder.setProfile(profile);
         this.device.mediaRecorder.setOutputFile(this.outputPath);
         // The capture info records the hint for the current device orientation, while the
         // recorder itself is given the hint for orientation 0.
         int orientationHint = this.device.getOrientationHint(this.device.deviceOrientation);
         this.device.videoCaptureInfo = new VideoCaptureInfo(profile.videoFrameWidth, profile.videoFrameHeight, this.outputPath, orientationHint);
         this.device.mediaRecorder.setOrientationHint(this.device.getOrientationHint(0));
         this.device.mediaRecorder.prepare();
         this.device.mediaRecorder.start();
      }

      return this.device.videoCaptureInfo;
   }
}
