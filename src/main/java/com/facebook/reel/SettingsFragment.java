/*
 * Settings panel fragment that slides down over the feed and fades in a dimming overlay.
 * onCreateView inflates the layout, registers a global layout listener, and wires every row to
 * small click listeners. Those listeners call back into the static helpers here, which open web
 * pages, the store, or the problem-report flow. show adds the fragment to the back stack.
 * dismissWithAnimation slides the panel up, fades the overlay out, and can notify the listener
 * that the activity supplies in onAttach.
 */
package com.facebook.reel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.facebook.reel.ui.CustomFontManager;
import com.facebook.reportaproblem.base.ReportAProblem;

/**
 * Settings Fragment that slides down from the top of the screen.  Also dims the background by
 * animating the alpha of the transparent overlay view.
 */
public class SettingsFragment extends Fragment {
    /**
     * Notified when the settings overlay is dismissed with notification requested.
     */
    public interface OnDismissOverlayListener {
        void onOverlayDismissed();
    }

    /**
     * Length in milliseconds of both the enter and the exit animations.
     */
    public static final int ANIM_DURATION = 300;
    public static final String LINK_HELP_CENTER =
            "https://www.app.example/help";
    public static final String LINK_PRIVACY_POLICY =
            "https://www.app.example/privacy";
    public static final String LINK_TERMS_OF_USE =
            "https://www.app.example/terms";

    /**
     * Decelerate is used for entering and accelerate for leaving, so the panel eases into place
     * and speeds away.
     */
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR =
            new DecelerateInterpolator();
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR =
            new AccelerateInterpolator();

    /**
     * The overlay, the listener and the panel view are set in onAttach and onCreateView. Methods
     * that animate them assume the view has been created.
     */
    View overlayView;
    OnDismissOverlayListener dismissListener;
    ViewGroup settingsView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FeedActivity; any other activity throws
        // ClassCastException. The listener it returns may be null, which dismissWithAnimation
        // checks.
        dismissListener = ((FeedActivity) activity).getOnDismissOverlayListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View settingsFragmentView = inflater.inflate(R.layout.settings_view, container, false);
        SettingsLayoutListener layoutListener = new SettingsLayoutListener(this, settingsFragmentView);
        // The listener is added before the views are looked up. It receives the fragment and its
        // root view for work after layout.
        settingsFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        CustomFontManager.setTypefaceForAllChildren(settingsFragmentView);
        settingsView = (ViewGroup) settingsFragmentView.findViewById(R.id.settings_view);
        // Intercept touches to the settings view.
        settingsView.setOnClickListener(new SettingsNoOpClickListener(this));

        // Intercept (and handle) touches to settings overlay.
        overlayView = settingsFragmentView.findViewById(R.id.settings_overlay);
        // A tap on the dimmed area outside the panel closes settings and notifies the listener.
        overlayView.setOnClickListener(new SettingsCloseClickListener(this));

        settingsFragmentView.findViewById(R.id.terms_of_use).setOnClickListener(
                new SettingsTermsOfUseClickListener(this));
        settingsFragmentView.findViewById(R.id.help_center).setOnClickListener(new SettingsHelpCenterClickListener(this));
        settingsFragmentView.findViewById(R.id.report_problem).setOnClickListener(
                new SettingsReportProblemClickListener(this));
        settingsFragmentView.findViewById(R.id.rate_google_play).setOnClickListener(
                new SettingsRateAppClickListener(this));
        settingsFragmentView.findViewById(R.id.privacy_policy).setOnClickListener(
                new SettingsPrivacyPolicyClickListener(this));

        return settingsFragmentView;
    }

    /**
     * Added to the R.id.settings_fragment container with a back-stack entry named "settings", so
     * the transaction can be popped later.
     */
    public void show(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .add(R.id.settings_fragment, this, "settings")
                .addToBackStack("settings")
                .commit();
    }

    /**
     * notifyListener false lets a caller close the panel without firing onOverlayDismissed.
     */
    public void dismiss(boolean notifyListener) {
        dismissWithAnimation(notifyListener);
    }

    final void dismissWithAnimation(boolean notifyListener) {
        SettingsFragmentRemover endAction = new SettingsFragmentRemover(this);

        // Slides up by the panel's current height from where it is now. The layer is only used
        // while the animation runs.
        settingsView.animate()
                .translationYBy(-settingsView.getHeight())
                .setDuration(ANIM_DURATION)
                .setInterpolator(ACCELERATE_INTERPOLATOR)
                .withLayer()
                .start();
        // endAction is attached to the overlay fade only, so it runs as that animation's listener,
        // not the panel slide's.
        overlayView.animate()
                .alpha(0f)
                .setDuration(ANIM_DURATION)
                .setInterpolator(ACCELERATE_INTERPOLATOR)
                .withLayer()
                .setListener(endAction)
                .start();
        // The listener is called right away, before the exit animation ends.
        if (dismissListener != null && notifyListener) {
            dismissListener.onOverlayDismissed();
        }
    }

    static void closeSettings(SettingsFragment fragment) {
        fragment.dismissWithAnimation(true);
    }

    static void openTermsOfUse(SettingsFragment fragment) {
        WebviewActivity.launchActivity(fragment.getActivity(),
                fragment.getString(R.string.settings_terms_of_use), LINK_TERMS_OF_USE);
    }

    static void openHelpCenter(SettingsFragment fragment) {
        WebviewActivity.launchActivity(fragment.getActivity(),
                fragment.getString(R.string.settings_help_center), LINK_HELP_CENTER);
    }

    static void reportProblem(SettingsFragment fragment) {
        // The panel is closed without notifying the listener, and the report flow gets its own
        // dismiss listener for the fragment.
        fragment.dismiss(false);
        ReportAProblem.startReportAProblemFlow(fragment.getActivity(), new SettingsOverlayDismissListener(fragment));
    }

    static void rateOnGooglePlay(SettingsFragment fragment) {
        String packageName = fragment.getActivity().getPackageName();
        // The store link is tried first. The package name is used only for the web fallback.
        Uri marketUri = Uri.parse("market://details?id=com.facebook.riff");
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(marketUri);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app to handle the market link; open the store page on the web.
            Uri webUri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
            // The fallback intent has no NEW_TASK flag. An ActivityNotFoundException thrown here
            // is not caught.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
        }
    }

    static void openPrivacyPolicy(SettingsFragment fragment) {
        WebviewActivity.launchActivity(fragment.getActivity(),
                fragment.getString(R.string.settings_privacy_policy), LINK_PRIVACY_POLICY);
    }

    static void animateIn(SettingsFragment fragment) {
        // This needs a measured panel. Before layout, getHeight() is 0 and the panel just appears
        // without sliding.
        fragment.settingsView.setTranslationY(-fragment.settingsView.getHeight());
        fragment.settingsView.animate()
                .translationY(0f)
                .setDuration(ANIM_DURATION)
                .setInterpolator(DECELERATE_INTERPOLATOR)
                .withLayer()
                .start();
        // Fade the overlay in up to its laid-out alpha.
        float overlayAlpha = fragment.overlayView.getAlpha();
        // The alpha from the layout is read first and used as the fade target. Example: an overlay
        // laid out at 0.6 is set to 0 and then animated back to 0.6.
        fragment.overlayView.setAlpha(0f);
        fragment.overlayView.animate()
                .alpha(overlayAlpha)
                .setDuration(ANIM_DURATION)
                .setInterpolator(DECELERATE_INTERPOLATOR)
                .withLayer()
                .start();
    }
}
