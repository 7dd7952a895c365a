package com.facebook.common.executors;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The thread pool that the default executor runs on.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@TargetType(ThreadPoolExecutor.class)
public @interface DefaultThreadPool {}
