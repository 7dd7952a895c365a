/*
 * Paints a filled circle with a soft shadow ring for CircleShadowView below API 21, centered in
 * the view. The shape first draws a larger circle with a radial gradient that fades from
 * translucent black to clear. It then draws the fill circle on top with the drawable's paint.
 */
package com.facebook.reel.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A custom oval shape drawable that draws a radial shadow behind an oval.
 */
final class ShadowOvalShape extends OvalShape {
  final CircleShadowView view;

  private Paint shadowPaint = new Paint();
  private int shadowRadius;
  private int diameter;
  private RadialGradient gradient;

  public ShadowOvalShape(CircleShadowView view, int shadowR, int diameter) {
    super();

    this.view = view;
    shadowRadius = shadowR;
    this.diameter = diameter;

    gradient = new RadialGradient(
        this.diameter / 2,
        this.diameter / 2,
        shadowRadius,
        new int[] { 0x3d000000, 0x00000000 },
        null,
        Shader.TileMode.CLAMP);
    shadowPaint.setShader(gradient);
  }

  @Override
  public final void draw(Canvas canvas, Paint paint) {
    final int viewWidth = view.getWidth();
    final int viewHeight = view.getHeight();
    // The shadow circle is wider by the shadow radius: a 40 px half-diameter and a 7 px shadow
    // give 47 px.
    canvas.drawCircle(
        viewWidth / 2,
        viewHeight / 2,
        (diameter / 2) + shadowRadius,
        shadowPaint);
    // Drawn second so the fill covers the inner part of the shadow and only the outer ring shows.
    canvas.drawCircle(
        viewWidth / 2,
        viewHeight / 2,
        diameter / 2,
        paint);
  }
}
