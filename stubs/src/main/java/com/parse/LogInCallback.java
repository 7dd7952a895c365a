// Stand-in for the Parse SDK's LogInCallback: told the user a login gave (null when cancelled).
package com.parse;

public abstract class LogInCallback {
  public abstract void done(ParseUser user, ParseException e);
}
