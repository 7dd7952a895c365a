/*
 * Scales a TextureView's content about the view's center so the frame fills the view without
 * distortion, optionally flipping it horizontally.
 */
package com.facebook.reel.ui;

import android.graphics.Matrix;
import android.view.TextureView;

public class TextureViewUtils {
  public static void setMatrixCenterCrop(TextureView textureView, int frameWidth, int frameHeight,
      boolean mirror) {
    int viewWidth = textureView.getWidth();
    int viewHeight = textureView.getHeight();
    float scaleX = 1.0f;
    float scaleY = 1.0f;
    float frameRatio = (float) frameWidth / (float) frameHeight;

    // If the frame is wider than the view, we need to zoom in.
    float viewRatio;
    // viewRatio is the long side over the short side, so it is at least 1 whatever the view's
    // orientation.
    if (viewWidth > viewHeight) {
      viewRatio = (float) viewWidth / (float) viewHeight;
    } else {
      viewRatio = (float) viewHeight / (float) viewWidth;
    }
    // Only one axis is stretched: for a 1000x500 view, viewRatio is 2; frame ratio 2.5 sets scaleY
    // to 2500/500 = 5, while ratio 1.5 sets scaleX to 333/1000 = 0.333.
    if (frameRatio > viewRatio) {
      scaleY = (int) (viewWidth * frameRatio) / (float) viewHeight;
    } else {
      scaleX = (int) (viewHeight / frameRatio) / (float) viewWidth;
    }

    Matrix matrix = new Matrix();
    matrix.setScale(mirror ? -scaleX : scaleX, scaleY, viewWidth / 2, viewHeight / 2);
    textureView.setTransform(matrix);
  }
}
