/*
 * Supplies a SmileFactory by handing the injector's ObjectMapper to FbJsonModule's static factory
 * method; each get() call makes that call again.
 */
package com.facebook.common.json;

import com.facebook.inject.AbstractProvider;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;

public final class SmileFactoryMethodAutoProvider extends AbstractProvider<SmileFactory> {

  @Override
  public final SmileFactory get() {
    return FbJsonModule.provideSmileFactory(getInstance(ObjectMapper.class));
  }
}
