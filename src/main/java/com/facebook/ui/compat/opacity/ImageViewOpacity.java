package com.facebook.ui.compat.opacity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.facebook.infer.annotation.Assertions;

/**
 * Utility class to set opacity on an {@link ImageView}.
 */
public class ImageViewOpacity {
  /**
   * API 11 onwards has {@link View#setAlpha(float)} which applies transparency to a view.
   * Before, it's pretty difficult to get the same effect. We use short-lived animation with
   * start and end alpha value as the given alpha value to imitate it.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static void setAlpha(View view, float alpha) {
    // Alpha must lie in 0..1 on every API level.
    Assertions.assertCondition(alpha >= 0 && alpha <= 1);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      view.setAlpha(alpha);
    } else {
      // Equal start and end alpha, zero duration and fill-after hold the view at that alpha.
      AlphaAnimation anim = new AlphaAnimation(alpha, alpha);
      anim.setDuration(0);
      anim.setFillAfter(true);
      view.startAnimation(anim);
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public static void setImageAlpha(ImageView imageView, int alpha) {
    Assertions.assertCondition(alpha >= 0 && alpha <= 255);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      imageView.setImageAlpha(alpha);
    } else {
      // Scales 0..255 to 0..1 with float division, e.g. 128 becomes about 0.502.
      setAlpha(imageView, alpha / 255f);
    }
  }
}
