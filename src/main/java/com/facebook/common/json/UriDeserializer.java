/*
 * Turns a JSON string value into an Android Uri by passing the text to Uri.parse, while
 * FromStringDeserializer reads the token.
 */
package com.facebook.common.json;

import android.net.Uri;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.FromStringDeserializer;

class UriDeserializer extends FromStringDeserializer<Uri> {
  @Override
  protected Uri _deserialize(String name, DeserializationContext ctxt) {
    return Uri.parse(name);
  }

  UriDeserializer() {
    super(Uri.class);
  }
}
