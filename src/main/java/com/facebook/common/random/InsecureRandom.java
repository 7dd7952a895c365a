package com.facebook.common.random;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Random;

/**
 * Qualifies a Random that is not cryptographically secure, for sampling and jitter.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@TargetType(Random.class)
public @interface InsecureRandom {}
