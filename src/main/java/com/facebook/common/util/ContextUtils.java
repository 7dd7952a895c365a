/*
 * Searches the wrapper chain of an Android Context for a context of a wanted class.
 */
package com.facebook.common.util;

import android.content.Context;
import android.content.ContextWrapper;

import javax.annotation.Nullable;

public class ContextUtils {

  /**
   * Walks the chain of ContextWrappers from context to its base contexts and returns the first of
   * the given type, or null when none is.
   */
  @Nullable
  public static <T> T findContextOfType(Context context, Class<? extends T> type) {
    while (context != null) {
      if (type.isInstance(context)) {
        return type.cast(context);
      }
      if (!(context instanceof ContextWrapper)) {
        break;
      }
      Context base = ((ContextWrapper) context).getBaseContext();
      // A wrapper whose base is itself would loop forever; treating it as the end of the chain
      // returns null instead.
      context = base == context ? null : base;
    }
    return null;
  }
}
