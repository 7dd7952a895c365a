package com.facebook.common.executors;

import android.os.Looper;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The UI thread: its looper, a handler on it and executors that post to it.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@TargetType(Looper.class)
public @interface ForUiThread {}
