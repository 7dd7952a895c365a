// Stand-in for the Parse SDK's ParseException: a failed call to the local backend stand-in.
package com.parse;

public class ParseException extends Exception {
  /**
   * The Parse SDK's ParseException takes an error code and exposes it through getCode; this one
   * carries only a message.
   */
  ParseException(String message) {
    super(message);
  }
}
