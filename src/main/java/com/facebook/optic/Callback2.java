/*
 * Success-or-failure callback contract carrying a pair of result values.
 */
package com.facebook.optic;

/**
 * Receives a two-part result of a camera operation on the UI thread.
 */
public interface Callback2<A, B> {
   void success(A first, B second);

   void exception(Exception exception);
}
