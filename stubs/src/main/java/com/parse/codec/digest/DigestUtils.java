// Stand-in for the Parse SDK's bundled copy of commons-codec: hands on to commons-codec itself.
package com.parse.codec.digest;

public class DigestUtils {
  public static String shaHex(String data) {
    return org.apache.commons.codec.digest.DigestUtils.sha1Hex(data);
  }
}
