package com.facebook.common.executors;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executor;

/**
 * An executor that runs its tasks one at a time on one thread.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@TargetType(Executor.class)
public @interface SingleThreadedExecutorService {}
