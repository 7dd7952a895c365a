package com.facebook.common.json;

import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.introspect.BasicBeanDescription;
import com.fasterxml.jackson.databind.introspect.BasicClassIntrospector;

/**
 * Class introspector that, for classes whose own {@link JsonDeserialize} or
 * {@link JsonSerialize} annotation names a deserializer or serializer, looks only at
 * the direct class annotations. Other classes get the full bean introspection.
 */
final class DirectAnnotationClassIntrospector extends BasicClassIntrospector {
  @Override
  public final BasicBeanDescription forDeserialization(
      DeserializationConfig config,
      JavaType type,
      MixInResolver r) {
    // A cached description is returned as it is, without checking annotations.
    BasicBeanDescription desc = _findCachedDesc(type);
    if (desc == null) {
      JsonDeserialize deserAnnotation
          = type.getRawClass().getAnnotation(JsonDeserialize.class);
      // With no @JsonDeserialize on the raw class, or one naming no deserializer, the full bean
      // introspection runs, scanning properties and creators.
      if (deserAnnotation == null || deserAnnotation.using() == JsonDeserializer.None.class) {
        desc = super.forDeserialization(config, type, r);
      } else {
        // Otherwise only the class's own annotations are read, which is enough to find the
        // deserializer it names without scanning its members.
        desc = super.forDirectClassAnnotations(config, type, r);
      }
    }
    return desc;
  }

  @Override
  public final BasicBeanDescription forSerialization(
      SerializationConfig config,
      JavaType type,
      MixInResolver r) {
    BasicBeanDescription desc = _findCachedDesc(type);
    if (desc == null) {
      JsonSerialize serAnnotation
          = type.getRawClass().getAnnotation(JsonSerialize.class);
      // Same rule as for deserialization: only a class whose @JsonSerialize names a serializer
      // skips the full property scan.
      if (serAnnotation == null || serAnnotation.using() == JsonSerializer.None.class) {
        desc = super.forSerialization(config, type, r);
      } else {
        desc = super.forDirectClassAnnotations(config, type, r);
      }
    }
    return desc;
  }
}
