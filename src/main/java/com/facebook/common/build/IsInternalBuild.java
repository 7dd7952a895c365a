package com.facebook.common.build;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Qualifies the Boolean that tells whether this is an internal build. */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@TargetType(Boolean.class)
public @interface IsInternalBuild {}
