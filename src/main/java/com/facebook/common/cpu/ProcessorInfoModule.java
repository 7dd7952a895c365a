/*
 * Binds ProcessorInfoUtil for injection. The provider builds a new instance, and the Singleton
 * scope keeps the first one, so all injection points share it.
 */
package com.facebook.common.cpu;

import com.facebook.inject.AbstractLibraryModule;
import com.facebook.inject.InjectorModule;

import javax.inject.Provider;
import javax.inject.Singleton;

@InjectorModule
public class ProcessorInfoModule extends AbstractLibraryModule {

  @Override
  protected void configure() {
    getBinder().bind(ProcessorInfoUtil.class).toProvider(new Provider<ProcessorInfoUtil>() {
      @Override
      public ProcessorInfoUtil get() {
        return new ProcessorInfoUtil();
      }
    }).in(Singleton.class);
  }
}
