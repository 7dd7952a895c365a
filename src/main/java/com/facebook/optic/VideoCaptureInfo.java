/*
 * An immutable description of a recording; outside the package only the output path is readable,
 * through getPath.
 */
package com.facebook.optic;

/**
 * Describes a started recording: frame size, output file and the orientation hint for the device
 * orientation at its start.
 */
public class VideoCaptureInfo {
   final int width;
   final int height;
   final String path;
   final int orientationHint;

   VideoCaptureInfo(int width, int height, String path, int orientationHint) {
      this.width = width;
      this.height = height;
      this.path = path;
      this.orientationHint = orientationHint;
   }

   public String getPath() {
      return this.path;
   }
}
