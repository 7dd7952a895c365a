// Stand-in for the Facebook SDK 3.x SessionState: the state a Session's callbacks are told.
package com.facebook;

public enum SessionState {
  /**
   * The SDK's enum has several more states and isOpened and isClosed methods; this stub has only
   * this value.
   */
  OPENED_TOKEN_UPDATED
}
