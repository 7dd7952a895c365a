/*
 * A Joiner that writes a fixed text for each null part and lets the delegate convert every other
 * part.
 */
package com.facebook.videotranscoderlib.util;

import javax.annotation.Nullable;

final class NullReplacingJoiner extends Joiner {
  final Joiner delegate;
  final String nullText;

  NullReplacingJoiner(Joiner delegate, Joiner original, String nullText) {
    super(original);
    this.delegate = delegate;
    this.nullText = nullText;
  }

  @Override CharSequence toCharSequence(@Nullable Object part) {
    return part == null ? nullText : delegate.toCharSequence(part);
  }

  /**
   * Both null-handling setters throw, so the null rule set at construction cannot be replaced.
   */
  @Override public Joiner useForNull(String nullText) {
    throw new UnsupportedOperationException("already specified useForNull");
  }

  @Override public Joiner skipNulls() {
    throw new UnsupportedOperationException("already specified useForNull");
  }
}
