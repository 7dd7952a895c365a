/*
 * A single static helper that builds a send intent: the title serves as subject and chooser
 * heading, the permalink as the text.
 */
package com.facebook.reel;

import android.app.Activity;
import android.content.Intent;

import com.facebook.reel.model.CompositionState;

/**
 * Shares a composition's link through the apps that take plain text.
 */
public class ShareLauncher {
  public static void shareComposition(Activity activity, CompositionState composition) {
    Intent intent = new Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, composition.getTitle())
        .putExtra(Intent.EXTRA_TEXT, composition.getPermalinkUrl());
    // createChooser makes the system show the app list every time, even when a default handler for
    // plain text is set.
    activity.startActivity(Intent.createChooser(intent, composition.getTitle()));
  }
}
