/*
 * Supplies the injector with a new FbEventSubscriberListManager on every get call, so no instance
 * is shared.
 */
package com.facebook.content.event;

import com.facebook.inject.AbstractProvider;

public final class FbEventSubscriberListManagerAutoProvider extends AbstractProvider<FbEventSubscriberListManager> {
  @Override
  public final FbEventSubscriberListManager get() {
    return new FbEventSubscriberListManager();
  }
}
