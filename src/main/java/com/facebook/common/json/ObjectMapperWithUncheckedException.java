/*
 * Holds one injected ObjectMapper and exposes its tree parsing, turning a string of JSON text into
 * a JsonNode.
 */
package com.facebook.common.json;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * An object mapper wrapper that throws unchecked {@link JsonParseRuntimeException} instead of
 * {@link IOException}.
 */
@Singleton
public class ObjectMapperWithUncheckedException {

  private final ObjectMapper mapper;

  @Inject
  public ObjectMapperWithUncheckedException(ObjectMapper objectMapper) {
    mapper = objectMapper;
  }

  /**
   * The IOException is kept as the cause, so its message and stack trace stay reachable through
   * getCause() on the thrown runtime exception.
   */
  public JsonNode readTree(String content) {
    try {
      return mapper.readTree(content);
    } catch (IOException e) {
      throw new JsonParseRuntimeException(e);
    }
  }
}
