/*
 * An injector module with an empty configure, so installing it adds no bindings.
 */
package com.facebook.common.process;

import com.facebook.inject.AbstractLibraryModule;
import com.facebook.inject.InjectorModule;

/** The process module, which the executors require; it binds nothing they use. */
@InjectorModule
public class ProcessModule extends AbstractLibraryModule {

  @Override
  protected void configure() {
  }
}
