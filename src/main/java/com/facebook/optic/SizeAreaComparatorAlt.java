package com.facebook.optic;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders sizes by ascending pixel area, e.g. 640x480 (307200) before 1280x720 (921600).
 */
final class SizeAreaComparatorAlt implements Comparator {
   final CameraDevice device;

   SizeAreaComparatorAlt(CameraDevice cameraDevice) {
      this.device = cameraDevice;
   }

   @Override
   public final int compare(Object first, Object second) {
      Camera.Size firstSize = (Camera.Size)first;
      Camera.Size secondSize = (Camera.Size)second;
      return firstSize.width * firstSize.height - secondSize.width * secondSize.height;
   }
}
