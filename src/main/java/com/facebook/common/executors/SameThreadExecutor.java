package com.facebook.common.executors;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executor;

/**
 * An executor that runs each task at once on the calling thread.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@TargetType(Executor.class)
public @interface SameThreadExecutor {}
