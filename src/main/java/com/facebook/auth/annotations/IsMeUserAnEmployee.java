package com.facebook.auth.annotations;

import com.facebook.common.util.TriState;
import com.facebook.inject.TargetType;
import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TriState indicating if the Me user is an employee.
 */
@BindingAnnotation
@TargetType(TriState.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface IsMeUserAnEmployee {
}
