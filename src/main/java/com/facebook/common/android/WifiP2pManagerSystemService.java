package com.facebook.common.android;

import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The Wi-Fi P2P system service, bound as an Object.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@TargetType(Object.class)
public @interface WifiP2pManagerSystemService {}
