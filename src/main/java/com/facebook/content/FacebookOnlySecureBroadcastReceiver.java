/*
 * Keeps a fixed set of actions and reports them through getActions. For each intent whose action
 * is in the set, it creates an ActionReceiverBinding from itself and that action, which the
 * routing base hands the broadcast to.
 */
package com.facebook.content;

import android.content.Context;
import android.content.Intent;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;

/**
 * Routes the broadcasts of the actions it is made with to its own onReceive, with the action.
 * Which apps may send to it is left to its registration (a permission or not exported).
 */
public abstract class FacebookOnlySecureBroadcastReceiver extends RoutingBroadcastReceiver {
  private final ImmutableSet<String> actions;

  protected FacebookOnlySecureBroadcastReceiver(String... actions) {
    // copyOf drops duplicate actions and throws NullPointerException on a null one.
    this.actions = ImmutableSet.copyOf(actions);
  }

  public abstract void onReceive(
      Context context, Intent intent, BroadcastReceiverLike receiver, String action);

  @Override
  protected Optional<ActionReceiver> findReceiverForIntent(Context context, Intent intent) {
    String action = intent.getAction();
    // An intent without an action gives null, which the set never contains, so that intent goes
    // unrouted.
    return actions.contains(action)
        ? Optional.<ActionReceiver>of(new ActionReceiverBinding(this, action))
        : Optional.<ActionReceiver>absent();
  }

  @Override
  protected Iterable<String> getActions() {
    return actions;
  }
}
