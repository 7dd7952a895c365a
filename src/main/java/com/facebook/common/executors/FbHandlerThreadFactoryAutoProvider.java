/*
 * Injection provider that builds a fresh FbHandlerThreadFactory on every get call, with no
 * dependencies to fetch.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

public final class FbHandlerThreadFactoryAutoProvider extends AbstractProvider<FbHandlerThreadFactory> {
  @Override
  public final FbHandlerThreadFactory get() {
    return new FbHandlerThreadFactory();
  }
}
