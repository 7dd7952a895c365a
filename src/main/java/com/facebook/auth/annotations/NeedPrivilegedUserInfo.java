/*
 * Binding annotation that marks an injected Boolean saying whether privileged user information is
 * required.
 */
package com.facebook.auth.annotations;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@BindingAnnotation
@TargetType(Boolean.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface NeedPrivilegedUserInfo {
}
