/*
 * Hands out the factories that create JSON and Smile parsers: the JSON one comes from the shared
 * FbObjectMapper, and the Smile one is built new around whichever mapper is passed.
 */
package com.facebook.common.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;

/** Provides the JSON and Smile factories. */
public class FbJsonModule {
  /** The shared mapper's factory, so its parsers read objects through FbObjectMapper. */
  public static JsonFactory provideJsonFactory() {
    return FbObjectMapper.getInstance().getFactory();
  }

  public static SmileFactory provideSmileFactory(ObjectMapper objectMapper) {
    return new SmileFactory(objectMapper);
  }
}
