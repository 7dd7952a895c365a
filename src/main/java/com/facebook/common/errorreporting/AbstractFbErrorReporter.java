package com.facebook.common.errorreporting;

/** Turns the short forms into SoftErrors. */
public abstract class AbstractFbErrorReporter implements FbErrorReporter {
  @Override
  public void softReport(String category, String message) {
    softReport(new SoftError(category, message, null, false));
  }
}
