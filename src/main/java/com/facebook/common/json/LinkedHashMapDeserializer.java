package com.facebook.common.json;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Constructs an LinkedHashMap.
 *
 * <p>Map keys must be Strings or {@link Enum}s; enum keys are read through the
 * deserializer found for the key class.
 */
public class LinkedHashMapDeserializer<K, V> extends JsonDeserializer<LinkedHashMap<K, V>> {
  /**
   * Needed because keyDeserializer stays null for String keys, so null alone can't tell "not
   * looked up yet" from "none needed".
   */
  private boolean keyDeserializerResolved = false;

  private final Class keyClass;
  private final JavaType valueType;

  private JsonDeserializer<K> keyDeserializer;

  private JsonDeserializer<V> valueDeserializer;

  public LinkedHashMapDeserializer(JavaType containerType) {
    this.keyClass = containerType.containedType(0).getRawClass();
    Preconditions.checkArgument(
        keyClass == String.class ||
            Enum.class.isAssignableFrom(keyClass),
        "Map keys must be a String or an enum.");
    this.valueType = containerType.containedType(1);
  }

  @SuppressWarnings("unchecked")
  @Override
  public LinkedHashMap<K, V> deserialize(
      JsonParser jp,
      DeserializationContext ctxt) throws IOException {
    // The parser's codec must be an FbObjectMapper; any other codec fails this cast.
    final FbObjectMapper fbObjectMapper = (FbObjectMapper) jp.getCodec();

    // Created before the null check so that no token or a JSON null also returns a fresh, mutable
    // empty map.
    LinkedHashMap<K, V> map = Maps.newLinkedHashMap();

    if (!jp.hasCurrentToken() || jp.getCurrentToken() == JsonToken.VALUE_NULL) {
      jp.skipChildren();
      return map;
    }

    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      throw new JsonParseException(
          "Failed to deserialize to a map - missing start_object token",
          jp.getCurrentLocation());
    }

    // String keys are used as they are; other (enum) keys need their own deserializer.
    if (!keyDeserializerResolved) {
      if (keyClass != String.class) {
        keyDeserializer = fbObjectMapper.findDeserializer(
            ctxt,
            keyClass);
      }

      keyDeserializerResolved = true;
    }

    if (valueDeserializer == null) {
      valueDeserializer = fbObjectMapper.findDeserializer(ctxt, valueType);
    }


    while (FbJsonChecker.nextTokenOrThrow(jp) != JsonToken.END_OBJECT) {
      // if we are not in a field name token then we are in a funky situation as this is not a valid
      // case for map deserialization so skip
      if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
        continue;
      }

      String keyName = jp.getCurrentName();
      // Moves from the field name onto its value, which the value deserializer expects as the
      // current token.
      jp.nextToken();

      V value;
      // An explicit JSON null is stored as the value deserializer's null value, possibly null
      // itself; the entry is kept, unlike in ImmutableMapDeserializer.
      if (jp.getCurrentToken() == JsonToken.VALUE_NULL){
        value = valueDeserializer.getNullValue();
      } else{
        value = valueDeserializer.deserialize(jp, ctxt);

        // A non-null token that deserializes to null leaves the entry out.
        if (value == null) {
          continue;
        }
      }

      if (keyDeserializer != null) {
        // The key is read by running its deserializer on the quoted field name.
        final JsonParser subParser =
            fbObjectMapper.getFactory().createParser("\"" + keyName + "\"");
        // Puts the sub-parser on the string token before the key deserializer reads it.
        subParser.nextToken();

        K keyValue = keyDeserializer.deserialize(subParser, ctxt);

        map.put(keyValue, value);
        continue;
      }
      // A repeated key overwrites the earlier value but keeps its first place in iteration order,
      // which otherwise follows the JSON order.
      map.put((K) keyName, value);
    }

    return map;
  }

}
