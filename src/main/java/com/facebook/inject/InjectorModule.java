package com.facebook.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class whose bindings an injector installs. */
@Retention(RetentionPolicy.CLASS)
public @interface InjectorModule {}
