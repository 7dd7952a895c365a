package com.facebook.quicklog.identifiers;

public class NegativeFeedback {
  /**
   * Event ids are MODULE_ID * 65536 + n: 77 * 65536 + 1 = 5046273.
   */
  public static final short MODULE_ID = 77;
  public static final int NEGATIVE_FEEDBACK_GRAPHQL_FETCH = 5046273;

  public NegativeFeedback() {
  }
}
