package com.facebook.common.errorreporting;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ExecutorService;

/** Qualifies the single-thread ExecutorService that error reports are built and written on. */
@BindingAnnotation
@TargetType(ExecutorService.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface ErrorReportingSingleThreadExecutor {
}
