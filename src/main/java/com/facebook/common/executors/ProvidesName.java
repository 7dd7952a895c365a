package com.facebook.common.executors;

/**
 * Types may conform to this interface in order to provide names where needed.
 *
 */
public interface ProvidesName {

  /**
   * @return a name for this instance of the implementing type.
   */
  public String getName();

}
