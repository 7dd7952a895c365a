/*
 * Injection provider that builds a new BaseBackgroundWorkLogger on every get call; it needs no
 * dependencies.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

public final class BaseBackgroundWorkLoggerAutoProvider extends AbstractProvider<BaseBackgroundWorkLogger> {
  @Override
  public final BaseBackgroundWorkLogger get() {
    return new BaseBackgroundWorkLogger();
  }
}
