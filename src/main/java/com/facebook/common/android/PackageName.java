package com.facebook.common.android;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The app's package name.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@TargetType(String.class)
public @interface PackageName {}
