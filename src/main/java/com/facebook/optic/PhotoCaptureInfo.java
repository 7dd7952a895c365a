/*
 * An immutable result handed with a picture's JPEG to the takePicture callback; its fields are
 * package-private, with no getters.
 */
package com.facebook.optic;

import android.graphics.Rect;

/**
 * Describes a taken picture: the picture, preview and view rectangles and the JPEG's rotation.
 */
public class PhotoCaptureInfo {
   final Rect pictureRect;
   final Rect previewRect;
   final Rect viewRect;
   final Integer orientation;

   PhotoCaptureInfo(Rect pictureRect, Rect previewRect, Rect viewRect, Integer orientation) {
      this.pictureRect = pictureRect;
      this.previewRect = previewRect;
      this.viewRect = viewRect;
      this.orientation = orientation;
   }
}
