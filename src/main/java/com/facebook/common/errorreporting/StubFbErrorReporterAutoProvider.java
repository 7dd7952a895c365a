/*
 * Supplies the stub reporter, passing it a provider of the employee flag rather than a resolved
 * value.
 */
package com.facebook.common.errorreporting;

import com.facebook.auth.annotations.IsMeUserAnEmployee;
import com.facebook.common.util.TriState;
import com.facebook.inject.AbstractProvider;

public final class StubFbErrorReporterAutoProvider extends AbstractProvider<StubFbErrorReporter> {
  @Override
  public final StubFbErrorReporter get() {
    return new StubFbErrorReporter(getProvider(TriState.class, IsMeUserAnEmployee.class));
  }
}
