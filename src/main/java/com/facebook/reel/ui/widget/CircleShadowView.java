/*
 * Shows an image over a filled circle of the given color with a drop shadow. On API 21+ the
 * platform draws the shadow from a 4 dp elevation. On older levels a ShadowOvalShape paints a
 * gradient ring, and the view pads itself and enlarges its measured size by the shadow radius so
 * the ring fits. setBackgroundColor recolors the existing shape's paint instead of replacing the
 * background.
 */
package com.facebook.reel.ui.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.widget.ImageView;

/**
 * A circle drawable with a drop shadow. Uses platform elevation on API 21+ and draws the shadow
 * itself otherwise.
 */
final class CircleShadowView extends ImageView {
  private int shadowRadius;

  public CircleShadowView(Context context, int backgroundColor, float radius) {
    super(context);

    float density = getContext().getResources().getDisplayMetrics().density;
    // The radius is in dp, so a radius of 20 at density 2 gives an 80 px diameter.
    int diameter = (int) (radius * density * 2f);
    int shadowYOffset = (int) (1.75f * density);
    int shadowXOffset = (int) (0f * density);
    // Kept in a field because onMeasure also needs it; at density 2 it is 7 px.
    shadowRadius = (int) (3.5f * density);

    ShapeDrawable circle;
    if (supportsElevation()) {
      // Use a shape drawable and let the elevation platform deal with shadows
      circle = new ShapeDrawable(new OvalShape());
      ViewCompat.setElevation(this, 4f * density);
    } else {
      // Draw radial gradients
      ShadowOvalShape background = new ShadowOvalShape(this, shadowRadius, diameter);
      circle = new ShapeDrawable(background);

      circle.getPaint().setShadowLayer(
          shadowRadius,
          shadowXOffset,
          shadowYOffset,
          0x1e000000);
      // Padding each side by the shadow radius keeps the image inside the circle, clear of the
      // shadow ring.
      setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
    }

    circle.getPaint().setColor(backgroundColor);
    setBackgroundDrawable(circle);
  }

  private static boolean supportsElevation() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (!supportsElevation()) {
      // Adds the shadow radius on each side to what super measured, so a 7 px shadow radius grows
      // each dimension by 14 px.
      setMeasuredDimension(
          getMeasuredWidth() + shadowRadius * 2,
          getMeasuredHeight() + shadowRadius * 2);
    }
  }

  @Override
  public final void setBackgroundColor(int color) {
    // Only a ShapeDrawable background is recolored, and super is not called, so the circular
    // background is never swapped for a flat color.
    if (getBackground() instanceof ShapeDrawable) {
      ((ShapeDrawable) getBackground()).getPaint().setColor(color);
    }
  }
}
