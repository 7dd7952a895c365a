package com.facebook.reel.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.optic.CameraPreviewView;

/**
 * A camera preview as tall as it is wide.
 */
public class SquareCameraPreviewView extends CameraPreviewView {
  public SquareCameraPreviewView(Context context) {
    super(context);
  }

  public SquareCameraPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width spec is also passed as the height spec, so the height follows the width.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
