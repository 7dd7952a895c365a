/*
 * Orders camera sizes by pixel area, smallest first. For example, 640x480 (307200) sorts before
 * 1280x720 (921600).
 */
package com.facebook.optic;

import android.hardware.Camera;

import java.util.Comparator;

final class SizeAreaComparator implements Comparator<Camera.Size> {
   @Override
   public final int compare(Camera.Size firstSize, Camera.Size secondSize) {
      return firstSize.width * firstSize.height - secondSize.width * secondSize.height;
   }
}
