package com.facebook.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a module's static method that a generated provider calls. */
@Retention(RetentionPolicy.CLASS)
public @interface ProviderMethod {}
