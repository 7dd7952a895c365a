/*
 * Supplies a new JsonLoggerStub on each get() call, with no dependencies to resolve from the
 * injector.
 */
package com.facebook.common.json;

import com.facebook.inject.AbstractProvider;

public final class JsonLoggerStubAutoProvider extends AbstractProvider<JsonLoggerStub> {

  @Override
  public final JsonLoggerStub get() {
    return new JsonLoggerStub();
  }
}
