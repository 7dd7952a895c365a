package com.facebook.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.common.errorreporting.FbErrorReporter;
import com.facebook.inject.FbInjector;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Optional;

/**
 * BroadcastReceiver implementation that routes broadcasts for multiple action names
 * to separate receivers.
 */
abstract class RoutingBroadcastReceiver
    extends BroadcastReceiver
    implements BroadcastReceiverLike {

  /**
   * Defaults to the subclass's class name; it is used both as the report tag and inside the report
   * message.
   */
  protected String getTag() {
    return getClass().getName();
  }

  /**
   * Override this method to control whether this routing receiver should
   * process the broadcast.
   *
   * The default implementation always returns true.
   */
  protected boolean shouldProcessBroadcast(Context context, Intent intent) {
    return true;
  }

  /**
   * Implementations of this method are responsible for looking up the receiver to
   * process this broadcast. If no receiver is found, they should return Optional.absent()
   */
  protected abstract Optional<ActionReceiver> findReceiverForIntent(
      Context context,
      Intent intent);

  /**
   * Returns all the actions that this routing receiver cares about.
   */
  protected abstract Iterable<String> getActions();

  /**
   * Called only when no receiver matched; it reports the dropped intent and does not throw.
   */
  @VisibleForTesting
  protected void handleMissingReceiver(Context context, Intent intent) {
    // The reporter is looked up through the context on each call.
    FbErrorReporter errorReporter = FbInjector.get(context).getInstance(FbErrorReporter.class);
    final String tag = getTag();
    errorReporter.softReport(
        tag,
        "Rejected the intent for the receiver because it was not registered: " +
            intent.getAction() + ":" + tag);
  }

  /**
   * Final, so subclasses control routing only through the filter, the lookup and the
   * missing-receiver hook.
   */
  @Override
  public final void onReceive(Context context, Intent intent) {
    // The filter runs before the lookup, so filtered broadcasts are neither dispatched nor
    // reported as missing.
    if (!shouldProcessBroadcast(context, intent)) {
      return;
    }

    Optional<ActionReceiver> receiver = findReceiverForIntent(context, intent);
    if (receiver.isPresent()) {
      // This routing receiver is passed on as the BroadcastReceiverLike for the target.
      receiver.get().onReceive(context, intent, this);
    } else {
      handleMissingReceiver(context, intent);
    }
  }
}
