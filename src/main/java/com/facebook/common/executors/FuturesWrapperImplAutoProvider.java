/*
 * Injection provider that constructs a new FuturesWrapperImpl on every get, with nothing to look
 * up.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

public final class FuturesWrapperImplAutoProvider extends AbstractProvider<FuturesWrapperImpl> {
  @Override
  public final FuturesWrapperImpl get() {
    return new FuturesWrapperImpl();
  }
}
