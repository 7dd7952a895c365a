/*
 * Runtime-retained annotation whose value records the class a qualifier applies to.
 */
package com.facebook.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the type a qualifier annotation is meant for. */
@Retention(RetentionPolicy.RUNTIME)
public @interface TargetType {
  Class<?> value();
}
