/*
 * Decides which first-use hint to show for a composition and records dismissals, keeping each
 * hint's enabled flag in SharedPrefsController. getNuxForComposition asks shouldShowNux, which
 * combines a property of the composition with isNuxEnabled.
 */
package com.facebook.reel;

import com.facebook.reel.data.SharedPrefsController;
import com.facebook.reel.model.Composition;

/**
 * Controller that checks to see which nux screens should be displayed.
 */
public class NuxController {

  public static enum Nux {
    FEATURED,
    APPEND,
    POST,
    NONE
  }

  private final SharedPrefsController sharedPrefs;

  public NuxController(SharedPrefsController sharedPrefs) {
    this.sharedPrefs = sharedPrefs;
  }

  /**
   * FEATURED is checked before APPEND, so a composition that is both featured and modifiable gets
   * FEATURED until that hint is dismissed. POST is never returned here.
   */
  public Nux getNuxForComposition(Composition composition) {
    if (shouldShowNux(composition, Nux.FEATURED)) {
      return Nux.FEATURED;
    } else if (shouldShowNux(composition, Nux.APPEND)) {
      return Nux.APPEND;
    }
    return Nux.NONE;
  }

  public void dismissNux(Nux nux) {
    switch (nux) {
      case APPEND:
        sharedPrefs.setAppendNuxEnabled(false);
        break;
      case FEATURED:
        sharedPrefs.setFeaturedNuxEnabled(false);
        break;
      case POST:
        sharedPrefs.setPostNuxEnabled(false);
        break;
      case NONE:
        // nothing to dismiss for none.
     }
  }

  public boolean isNuxEnabled(Nux nux) {
    switch (nux) {
      case APPEND:
        return sharedPrefs.isAppendNuxEnabled();
      case FEATURED:
        return sharedPrefs.isFeaturedNuxEnabled();
      case POST:
        return sharedPrefs.isPostNuxEnabled();
      // NONE has no stored flag and always counts as enabled. No current constant reaches default.
      case NONE:
        return true;
      default:
        return false;
    }
  }

  private boolean shouldShowNux(Composition composition, Nux nux) {
    switch (nux) {
      case APPEND:
        return composition.isModifiable() && this.isNuxEnabled(nux);
      case FEATURED:
        return composition.isFeatured() && this.isNuxEnabled(nux);
      case NONE:
        return true;
      // POST falls through to default, so shouldShowNux never selects it.
      default:
        return false;
    }
  }
}
