/*
 * Exercises the FbObjectMapper singleton on several kinds of input. Immutable maps with enum keys
 * drop null values, and linked hash maps keep order and nulls. It also reads Uri values, checks
 * what Jackson introspection finds for a class naming its own deserializer, and checks that the
 * unchecked wrapper rethrows parse errors.
 */
package com.facebook.common.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.Uri;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FbObjectMapperTest {
  enum Key { A, B }

  /**
   * The named deserializer builds a Named from the token text alone. The public getter exists only
   * to test introspection.
   */
  @JsonDeserialize(using = NamedDeserializer.class)
  static class Named {
    final String name;
    Named(String name) { this.name = name; }
    public String getOther() { return "never read"; }
  }

  static class NamedDeserializer extends JsonDeserializer<Named> {
    @Override
    public Named deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
      return new Named(jp.getText());
    }
  }

  /**
   * Plain has the same kind of getter but no deserializer of its own, which gives the contrast
   * with Named below.
   */
  @JsonDeserialize(as = Plain.class)
  @JsonSerialize(typing = JsonSerialize.Typing.STATIC)
  static class Plain {
    public String getOther() { return "read"; }
  }

  private final FbObjectMapper mapper = FbObjectMapper.getInstance();

  @Test
  public void immutableMapReadsEnumKeysAndLeavesOutNulls() throws IOException {
    // The null value for "A" is left out, and the key "B" is read as the enum constant of that
    // name.
    ImmutableMap<Key, Integer> map = mapper.readValue("{\"B\":2,\"A\":null}",
        new TypeReference<ImmutableMap<Key, Integer>>() {});
    assertEquals(ImmutableMap.of(Key.B, 2), map);
    try {
      // A JSON array where a map is expected fails with JsonParseException.
      mapper.readValue("[1]", new TypeReference<ImmutableMap<String, Integer>>() {});
      fail();
    } catch (JsonParseException expected) {
    }
  }

  @Test
  public void linkedHashMapKeepsOrderAndExplicitNulls() throws IOException {
    // The key "b" appears twice. The later value 3 wins, while "b" keeps its first position ahead
    // of "a".
    LinkedHashMap<String, Integer> map = mapper.readValue("{\"b\":1,\"a\":null,\"b\":3}",
        new TypeReference<LinkedHashMap<String, Integer>>() {});
    assertEquals(ImmutableList.of("b", "a"), ImmutableList.copyOf(map.keySet()));
    assertEquals(3, (int) map.get("b"));
    assertTrue(map.containsKey("a"));
    assertNull(map.get("a"));
  }

  @Test
  public void readsUris() throws IOException {
    Uri uri = mapper.readValue("\"https://example.com/v?id=7\"", Uri.class);
    assertEquals("example.com", uri.getHost());
    assertEquals("7", uri.getQueryParameter("id"));
  }

  @Test
  public void classNamingItsDeserializerIsIntrospectedByClassAnnotationsOnly()
      throws IOException {
    assertEquals("x", mapper.readValue("\"x\"", Named.class).name);
    // Named has a public getter, yet introspection finds no properties. Plain, with an equivalent
    // getter, yields exactly one.
    assertTrue(mapper.getDeserializationConfig()
        .introspect(mapper.constructType(Named.class)).findProperties().isEmpty());
    assertEquals(1, mapper.getDeserializationConfig()
        .introspect(mapper.constructType(Plain.class)).findProperties().size());
    // Plain's getter is written as the property "other".
    assertEquals("{\"other\":\"read\"}", mapper.writeValueAsString(new Plain()));
  }

  @Test
  public void uncheckedMapperWrapsParseErrors() {
    ObjectMapperWithUncheckedException unchecked = new ObjectMapperWithUncheckedException(mapper);
    assertEquals(7, unchecked.readTree("{\"n\":7}").get("n").asInt());
    try {
      unchecked.readTree("{\"n\":");
      fail();
    } catch (JsonParseRuntimeException e) {
      // The runtime exception keeps the original JsonParseException as its cause.
      assertTrue(e.getCause() instanceof JsonParseException);
    }
  }
}
