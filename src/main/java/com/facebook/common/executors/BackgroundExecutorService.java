package com.facebook.common.executors;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executor;

/**
 * Executors whose threads run at background priority.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@TargetType(Executor.class)
public @interface BackgroundExecutorService {}
