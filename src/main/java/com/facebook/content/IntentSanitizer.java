/*
 * Changes the given intent in place; callers must run it before the intent leaves the app, because
 * nothing here makes a copy.
 */
package com.facebook.content;

import android.content.Intent;

import javax.inject.Inject;

/**
 * Makes an intent safe to hand to another app: it may not carry grants to this app's content
 * URIs, nor a selector that would send it to a component other than the one it names.
 */
public class IntentSanitizer {
  private static final int URI_GRANT_FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION
      | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
      | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
      | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;

  @Inject
  public IntentSanitizer() {
  }

  public void sanitizeExternalIntent(Intent intent) {
    // Only the four grant bits are cleared; every other flag, such as FLAG_ACTIVITY_NEW_TASK, is
    // kept.
    intent.setFlags(intent.getFlags() & ~URI_GRANT_FLAGS);
    intent.setSelector(null);
  }
}
