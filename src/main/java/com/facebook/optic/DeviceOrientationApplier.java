/*
 * A Callable that takePicture runs through CameraDevice.run; it reads the device orientation when
 * called, not when built.
 */
package com.facebook.optic;

import java.util.concurrent.Callable;

/**
 * Reapplies the stored device orientation; its result becomes this call's result.
 */
final class DeviceOrientationApplier implements Callable<Integer> {
   final CameraDevice device;

   DeviceOrientationApplier(CameraDevice cameraDevice) {
      this.device = cameraDevice;
   }

   @Override
   public final Integer call() {
      return this.device.applyDeviceOrientation(this.device.deviceOrientation);
   }
}
