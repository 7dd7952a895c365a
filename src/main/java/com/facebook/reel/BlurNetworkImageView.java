/*
 * A Volley NetworkImageView that shows each loaded bitmap inside a two-layer TransitionDrawable:
 * the plain image, then the result of Utils.blur. showBlur moves between the layers, with or
 * without animation. The blurred flag remembers the requested state, so a bitmap that arrives
 * later starts already blurred. Setting a new URL clears the flag.
 */
package com.facebook.reel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class BlurNetworkImageView extends NetworkImageView {

    /**
     * Null until a non-null bitmap is set, and again after a null bitmap or detaching from the
     * window; showBlur then only records the state.
     */
    private TransitionDrawable transitionDrawable;
    /**
     * Requested blur state, kept even when there is no drawable to apply it to.
     */
    private boolean blurred;

    public BlurNetworkImageView(Context context) {
        this(context, null);
    }

    public BlurNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageUrl(String url, ImageLoader imageLoader) {
        super.setImageUrl(url, imageLoader);
        // A new URL always starts unblurred, so a later showBlur(true) call is needed to blur it.
        blurred = false;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            transitionDrawable = null;
            blurred = false;
            super.setImageBitmap(null);
        } else {
            // Layer 0 is the sharp bitmap and layer 1 the blurred one; a forward transition fades
            // to the blur.
            transitionDrawable = new TransitionDrawable(new Drawable[] {
                    new BitmapDrawable(getResources(), bitmap),
                    new BitmapDrawable(getResources(), Utils.blur(bitmap))
            });
            if (blurred) {
                // A zero-length transition jumps straight to the blurred layer, so a reloaded
                // bitmap keeps the blur that was already requested.
                transitionDrawable.startTransition(0);
            }
            super.setImageDrawable(transitionDrawable);
        }
    }

    public void showBlur(boolean blur, boolean animated) {
        // The early return keeps repeated calls from re-running the transition; a
        // reverseTransition on a drawable that had not moved forward would change what is shown.
        if (blur == this.blurred) {
            return;
        }
        this.blurred = blur;
        if (transitionDrawable == null) {
            return;
        }
        // Animated changes fade over 200 ms; otherwise the change is immediate.
        int duration = animated ? 200 : 0;
        if (blur) {
            transitionDrawable.startTransition(duration);
        } else {
            transitionDrawable.reverseTransition(duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the drawable makes later showBlur calls only record state until a new bitmap
        // arrives.
        transitionDrawable = null;
    }
}
