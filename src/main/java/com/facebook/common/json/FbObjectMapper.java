/*
 * Configures one process-wide Jackson mapper and adds a helper that looks up its deserializers.
 * The constructor installs a DirectAnnotationClassIntrospector for both directions. It then
 * registers a module whose deserializers answer Uri directly and pick map deserializers by the
 * map's raw class. Every other type falls through to Jackson's defaults.
 */
package com.facebook.common.json;

import android.net.Uri;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.module.SimpleDeserializers;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.type.MapType;
import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/**
 * The shared ObjectMapper: classes that name their own (de)serializer are introspected through
 * their class annotations only, and Uri, ImmutableMap and LinkedHashMap values have deserializers
 * of their own. Parsers from its factory carry it as their codec, which those map deserializers
 * rely on.
 */
public class FbObjectMapper extends ObjectMapper {
  /**
   * Built eagerly when the class loads, so getInstance never returns null and every caller shares
   * the same configuration.
   */
  private static final FbObjectMapper instance = new FbObjectMapper(new JsonFactory());

  private FbObjectMapper(JsonFactory jsonFactory) {
    super(jsonFactory);
    DirectAnnotationClassIntrospector introspector = new DirectAnnotationClassIntrospector();
    // The config objects are immutable; with() returns a new one that must be stored back, or the
    // introspector would be lost.
    _deserializationConfig = _deserializationConfig.with(introspector);
    _serializationConfig = _serializationConfig.with(introspector);
    SimpleDeserializers deserializers = new SimpleDeserializers() {
      @Override
      public JsonDeserializer<?> findMapDeserializer(MapType type, DeserializationConfig config,
          BeanDescription beanDesc, KeyDeserializer keyDeserializer,
          TypeDeserializer elementTypeDeserializer, JsonDeserializer<?> elementDeserializer) {
        Class<?> mapClass = type.getRawClass();
        if (mapClass == ImmutableMap.class) {
          return new ImmutableMapDeserializer(type);
        }
        // Only the exact classes match: a declared HashMap or a subclass of LinkedHashMap gets
        // null here, which lets Jackson pick its own deserializer.
        return mapClass == LinkedHashMap.class ? new LinkedHashMapDeserializer(type) : null;
      }
    };
    deserializers.addDeserializer(Uri.class, new UriDeserializer());
    SimpleModule module = new SimpleModule("FbObjectMapper");
    module.setDeserializers(deserializers);
    registerModule(module);
  }

  public static FbObjectMapper getInstance() {
    return instance;
  }

  /** The deserializer this mapper uses for a value of the given type, from the context's cache. */
  @SuppressWarnings("unchecked")
  public <T> JsonDeserializer<T> findDeserializer(DeserializationContext ctxt, Type type)
      throws JsonMappingException {
    // The double cast drops the wildcard so the result can be returned as the caller's T; nothing
    // checks that T matches type.
    return (JsonDeserializer<T>) (JsonDeserializer<?>)
        ctxt.findRootValueDeserializer(getTypeFactory().constructType(type));
  }
}
