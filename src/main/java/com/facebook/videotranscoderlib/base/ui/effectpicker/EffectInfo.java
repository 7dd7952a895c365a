package com.facebook.videotranscoderlib.base.ui.effectpicker;

/**
 * Common interface to represent an effect
 */
public interface EffectInfo {

  /**
   * Special invalid id that can be used to represent null values.
   */
  static final int INVALID_ID = -1;

  /**
   * Returns an ID representing this effect
   */
  int getId();

  /**
   * Returns a name that can be displayed to user to represent this effect
   */
  String getName();
}
