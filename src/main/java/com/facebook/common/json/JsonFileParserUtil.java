package com.facebook.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.google.common.base.Charsets;
import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;

public class JsonFileParserUtil {

  /**
   * Reads the json file from the source class and then creates a JsonParser.
   * @param clazz The instance of the class where the json file resides for getResource().
   * @param filename The name of the file to be read, in the same package as the clazz. Pass in
   *        only the filename, not preceded by any slashes.
   */
  public static JsonParser createJsonParser(Class<?> clazz, String filename) throws IOException {
    String json = readResourceText(clazz, filename);
    // The parser comes from the shared FbObjectMapper's JSON factory.
    return FbObjectMapper.getInstance().getJsonFactory().createParser(json);
  }

  /**
   * Creates a string from the file.
   * @param clazz The instance of the class where the file resides for getResource().
   * @param filename The name of the file to be read, in the same package as the clazz. Pass in
   *        only the filename, not preceded by any slashes.
   */
  private static String readResourceText(Class clazz, String filename) {
    // A relative name resolves against clazz's package; a missing resource gives a null URL.
    final URL resource = clazz.getResource(filename);

    String jsonContents = null;
    try {
      // The file is always decoded as UTF-8.
      jsonContents = Resources.toString(resource, Charsets.UTF_8);
    } catch (IOException e) {
      throw resourceNotFoundError(filename, e);
    } catch (NullPointerException e) {
      // a missing file gives a null URL; report it the same way as a read error
      throw resourceNotFoundError(filename, e);
    }
    return jsonContents;
  }

  /**
   * Both a missing file and a read failure end up as this unchecked exception, with the original
   * error kept as its cause.
   */
  private static RuntimeException resourceNotFoundError(String filename, Exception e) {
    return new RuntimeException(
        "Failed to find test file " + filename +
        ". If you're running in intellij, you may need to modify compiler.xml " +
        "<wildcardResourcePatterns> element to include your test files as resources.", e);
  }
}
