/*
 * Base for join helpers: toCharSequence passes CharSequence parts through and turns the rest into
 * strings, and useForNull wraps this joiner in a NullReplacingJoiner.
 */
package com.facebook.videotranscoderlib.util;

import javax.annotation.Nullable;

/**
 * Turns the parts of a join into text; a subclass chooses what a null part becomes.
 */
public abstract class Joiner {

  Joiner(Joiner prototype) {
  }

  CharSequence toCharSequence(@Nullable Object part) {
    // A null part reaches part.toString() and throws NullPointerException, so nulls must be
    // handled before this call.
    return part instanceof CharSequence ? (CharSequence) part : part.toString();
  }

  /**
   * Writes nullText in place of each null part.
   */
  public Joiner useForNull(String nullText) {
    return new NullReplacingJoiner(this, this, nullText);
  }

  public abstract Joiner skipNulls();
}
