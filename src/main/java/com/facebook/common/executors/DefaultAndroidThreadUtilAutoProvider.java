/*
 * Injection provider creating a new DefaultAndroidThreadUtil on each get, supplied with the bound
 * BackgroundWorkLogger.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

public final class DefaultAndroidThreadUtilAutoProvider extends AbstractProvider<DefaultAndroidThreadUtil> {
  @Override
  public final DefaultAndroidThreadUtil get() {
    return new DefaultAndroidThreadUtil(getInstance(BackgroundWorkLogger.class));
  }
}
