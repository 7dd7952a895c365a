// Stand-in for the Parse SDK's FunctionCallback: told the result of a cloud function.
package com.parse;

public abstract class FunctionCallback<T> {
  public abstract void done(T result, ParseException e);
}
