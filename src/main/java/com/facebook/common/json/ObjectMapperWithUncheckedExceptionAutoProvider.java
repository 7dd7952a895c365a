/*
 * Builds an ObjectMapperWithUncheckedException around the ObjectMapper the injector supplies; a
 * new wrapper is created on each get() call.
 */
package com.facebook.common.json;

import com.facebook.inject.AbstractProvider;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class ObjectMapperWithUncheckedExceptionAutoProvider
    extends AbstractProvider<ObjectMapperWithUncheckedException> {

  @Override
  public final ObjectMapperWithUncheckedException get() {
    return new ObjectMapperWithUncheckedException(
        getInstance(ObjectMapper.class));
  }
}
