package com.facebook.reel.ui;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * Utility methods related to animation.
 */
public class AnimationUtils {

    /**
     * Fade out a view with default values.
     */
    public static void fadeOut(View view) {
        fadeOut(view, null);
    }

    /**
     * Fade out a view with default values and define an end action to be executed.
     */
    public static void fadeOut(View view, Runnable endAction) {
        // Cancelling drops any running fade and its end action, so an interrupted fade in never
        // runs its own end action.
        view.animate()
            .cancel();

        ViewHideRunnable runnable = new ViewHideRunnable(view, endAction);

        // withLayer draws the view on a hardware layer only for the fade's duration.
        view.animate()
            .alpha(0)
            .setDuration(200L)
            .setInterpolator(new AccelerateInterpolator())
            .withLayer()
            .withEndAction(runnable)
            .start();
    }

    /**
     * Fade in a view with default values.
     */
    public static void fadeIn(View view) {
        fadeIn(view, null, 1.0F);
    }

    /**
     * Fade in a view with default values and the view alpha.
     */
    public static void fadeIn(View view, float alpha) {
        fadeIn(view, null, alpha);
    }

    /**
     * Fade in a view with default values and an end action.
     */
    public static void fadeIn(View view, Runnable endAction, float alpha) {
        view.animate()
            .cancel();

        // Callers pass null for no action; the wrapper is what reaches withEndAction.
        endAction = new NullSafeRunnable(endAction);

        view.setVisibility(View.VISIBLE);
        // Forcing alpha to 0 makes every fade in start fully transparent, even if an earlier fade
        // left the view part way.
        view.setAlpha(0);

        view.animate()
            .alpha(alpha)
            .setDuration(200L)
            .setInterpolator(new DecelerateInterpolator())
            .withLayer()
            .withEndAction(endAction)
            .start();
    }

    /**
     * Change the visibility of a view, optionally with animation.
     */
    public static void changeVisibility(View view, boolean visibility, boolean animate) {
        // Cancelling first lets the instant branches win over any fade still in progress.
        view.animate()
            .cancel();

        if (visibility) {
            if (animate) {
                fadeIn(view);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1.0F);
            }
        } else {
            if (animate) {
                fadeOut(view);
            } else {
                view.setVisibility(View.GONE);
                // Alpha is reset so a later instant show is not left partly transparent by a
                // cancelled fade.
                view.setAlpha(1.0F);
            }
        }
    }
}
