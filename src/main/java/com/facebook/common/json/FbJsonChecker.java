/*
 * Wraps Jackson's token stepping so that running out of input partway through a parse becomes a
 * JsonParseException at the parser's current location, instead of a null the caller must check.
 */
package com.facebook.common.json;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class FbJsonChecker {
  /** Moves to the next token; the end of the input, where Jackson gives null, is an error. */
  public static JsonToken nextTokenOrThrow(JsonParser jp) throws IOException {
    JsonToken token = jp.nextToken();
    if (token == null) {
      throw new JsonParseException("Unexpected end of input", jp.getCurrentLocation());
    }
    return token;
  }
}
