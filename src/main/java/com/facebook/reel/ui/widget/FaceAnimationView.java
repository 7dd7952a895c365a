/*
 * Places three circular face images in a row, with an arrow circle under the middle face, and runs
 * a looping spin animation over them. The constructor decodes the face bitmap once to size every
 * circle. It chains the views with RelativeLayout rules that refer to ids: face2 right of face1,
 * face3 right of face2, and the arrow below face2. It then builds one AnimatorSet in which the
 * faces spin in turn and a further animator on the first face follows the third spin. A
 * LoopAnimatorListener restarts the set after each end. start() and stop() begin or cancel it, and
 * the view's own animation callbacks go to listener when it is set.
 */
package com.facebook.reel.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.reel.R;

/**
 * An animated row of faces with a refresh arrow beneath them.
 */
final class FaceAnimationView extends RelativeLayout implements Animatable {
  final ImageView face1View;
  final ImageView face2View;
  final ImageView face3View;
  final ImageView refreshArrow;
  Animation.AnimationListener listener;

  private final AnimatorSet animatorSet;
  private final float density = getContext().getResources().getDisplayMetrics().density;
  private final float faceHalfSize;

  public FaceAnimationView(Context context) {
    super(context);

    // Size the faces from the width of the face bitmap
    final int faceWidth =
        BitmapFactory.decodeResource(context.getResources(), R.drawable.face_omg).getWidth();
    // CircleShadowView takes a radius in dp and multiplies it by density. Converting the pixel
    // width to dp and halving it gives circles as wide as the bitmap: 120 px at density 2 gives 30
    // dp, then back to 120 px. This field must be set before createFaceView runs.
    faceHalfSize = faceWidth / density / 2.f;

    // With clipping off, children can draw into the 50 dp top and bottom padding bands set next.
    setClipToPadding(false);
    setPadding(0, (int) (50 * density), 0, (int) (50 * density));
    setGravity(Gravity.CENTER);
    // Each view gets its id here, before any later RIGHT_OF, BELOW or ALIGN rule names that id.
    face1View = createFaceView(context, Color.TRANSPARENT, R.drawable.face_omg, R.id.face1);
    RelativeLayout.LayoutParams face1Params = createFaceLayoutParams();
    face1Params.addRule(ALIGN_PARENT_LEFT);
    addView(face1View, face1Params);

    face2View = createFaceView(context, Color.TRANSPARENT, R.drawable.face_happy, R.id.face2);
    RelativeLayout.LayoutParams face2Params = createFaceLayoutParams();
    face2Params.addRule(RIGHT_OF, R.id.face1);
    addView(face2View, face2Params);

    face3View = createFaceView(context, Color.TRANSPARENT, R.drawable.face_winky, R.id.face3);
    RelativeLayout.LayoutParams face3Params = createFaceLayoutParams();
    face3Params.addRule(RIGHT_OF, R.id.face2);
    addView(face3View, face3Params);

    // Add the refresh arrow
    refreshArrow = createFaceView(context, Color.WHITE, R.drawable.arrow_up_pink, R.id.refresh_arrow);
    refreshArrow.setScaleType(ImageView.ScaleType.CENTER);
    // A square of faceWidth pixels, the same size as a face circle, so the arrow lines up under
    // face2.
    RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(
        faceWidth,
        faceWidth);
    refreshParams.addRule(BELOW, R.id.face2);
    refreshParams.addRule(ALIGN_LEFT, R.id.face2);
    refreshParams.addRule(ALIGN_RIGHT, R.id.face2);
    addView(refreshArrow, refreshParams);

    // Add initial scale:
    refreshArrow.setScaleX(0.7f);
    refreshArrow.setScaleY(0.7f);
    refreshArrow.setRotation(180);

    // Make the animation sets
    animatorSet = new AnimatorSet();
    final int animationTime = 800;

    final ObjectAnimator face1Rotation = createRotationAnimator(face1View, 0);
    // The spins start at 0, 200 and 400 ms, so the three faces turn one after another with
    // overlap.
    final ObjectAnimator face2Rotation = createRotationAnimator(face2View, animationTime / 4);
    final ObjectAnimator face3Rotation = createRotationAnimator(face3View, animationTime / 2);

    final ObjectAnimator wobbleFace1 = ObjectAnimator.ofFloat(
        face1View, "rotation", 0f, 0f)
        .setDuration(600);

    animatorSet.playTogether(face1Rotation, face2Rotation, face3Rotation);
    // face3's spin ends at 400 + 800 = 1200 ms, so this 600 ms animator runs until 1800 ms, when
    // the set ends.
    animatorSet.play(wobbleFace1).after(face3Rotation);
    // The listener restarts the set whenever it ends, except after a cancel.
    animatorSet.addListener(new LoopAnimatorListener(this, animatorSet));
  }

  private ImageView createFaceView(Context context, int backgroundColor, int faceRes, int id) {
    ImageView faceView = new CircleShadowView(context, backgroundColor, faceHalfSize);
    final Bitmap face = BitmapFactory.decodeResource(context.getResources(), faceRes);
    faceView.setId(id);
    faceView.setImageBitmap(face);
    return faceView;
  }

  private RelativeLayout.LayoutParams createFaceLayoutParams() {
    RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    final int hPadding = (int) (6 * density);
    faceParams.setMargins(hPadding, 0, hPadding, 0);
    return faceParams;
  }

  @Override
  public final void onAnimationStart() {
    super.onAnimationStart();
    if (listener != null) {
      // getAnimation() is the view's legacy Animation and is null when none is set.
      listener.onAnimationStart(getAnimation());
    }
  }

  @Override
  public final void onAnimationEnd() {
    super.onAnimationEnd();
    if (listener != null) {
      listener.onAnimationEnd(getAnimation());
    }
  }

  /**
   * Maps progress 0 to 1 onto a full turn and takes the offset in dp. Progress 0.25 gives 90
   * degrees, and an offset of 10 at density 2 gives 20 px.
   */
  final void applyFrameState(View view, float progress, float scale, float offset) {
    view.setRotation(360f * progress);
    view.setScaleX(scale);
    view.setScaleY(scale);
    view.setTranslationY(offset * density);
  }

  @Override
  public final void start() {
    animatorSet.start();
  }

  private static ObjectAnimator createRotationAnimator(View view, int delay) {
    ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
    rotation.setDuration(800);
    rotation.setStartDelay(delay);
    // A tension of 2 carries each spin past 360 degrees before it settles back.
    rotation.setInterpolator(new OvershootInterpolator(2.f));
    rotation.setStartDelay(delay);
    return rotation;
  }

  @Override
  public final void stop() {
    // cancel() makes the loop listener set its cancelled flag, so the end event that follows does
    // not restart the set.
    animatorSet.cancel();
  }

  @Override
  public final boolean isRunning() {
    return false;
  }
}
