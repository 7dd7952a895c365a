/*
 * Supplies a JsonFactory to the injector by delegating to FbJsonModule's static factory method.
 */
package com.facebook.common.json;

import com.facebook.inject.AbstractProvider;
import com.fasterxml.jackson.core.JsonFactory;

public final class JsonFactoryMethodAutoProvider extends AbstractProvider<JsonFactory> {

  @Override
  public final JsonFactory get() {
    return FbJsonModule.provideJsonFactory();
  }
}
