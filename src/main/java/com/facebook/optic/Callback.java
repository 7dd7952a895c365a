/*
 * Success-or-failure callback contract carrying one result value.
 */
package com.facebook.optic;

/**
 * Receives the result of a camera operation on the UI thread.
 */
public interface Callback<T> {
   void success(T result);

   void exception(Exception exception);
}
