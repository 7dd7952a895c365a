/*
 * Handles the server's answer to a compositions refresh. It copies each composition's last-seen
 * video time from the list the controller already holds into the freshly downloaded states. It
 * then replaces the controller's shared list with the new one, saves it, and tells the caller's
 * callback and then any model observer. An error leaves the held list as it was and only reaches
 * the callback.
 */
package com.facebook.reel.data;

import com.facebook.reel.api.ParseApi;
import com.facebook.reel.model.CompositionState;
import com.parse.ParseException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CompositionsFetchCallback implements ParseApi.GetCompositionsCallback {

  final DataController controller;
  final DataController.CompositionCallback callback;

  CompositionsFetchCallback(DataController controller, DataController.CompositionCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(List<CompositionState> compositionStateList) {
    // Get the most recent videos seen of existing compositions
    Map<String, Long> seenCompositionVideos =
        new HashMap<String, Long>(controller.compositionStates.size());
    for (CompositionState existingState : controller.compositionStates) {
      long lastSeenVideoCreatedAt = existingState.getLatestSeenVideoCreatedAt();
      // A zero time means no video of that composition has been seen, so it is not carried over.
      if (lastSeenVideoCreatedAt != 0) {
        seenCompositionVideos.put(existingState.getUUID(), lastSeenVideoCreatedAt);
      }
    }

    // Check if we've already seen compositions
    for (CompositionState newState : compositionStateList) {
      String compositionUuid = newState.getUUID();
      if (seenCompositionVideos.containsKey(compositionUuid)) {
        newState.setLatestSeenVideoCreatedAt(seenCompositionVideos.get(compositionUuid));
      }
    }

    // The map must be built before this clear, since it reads the old list.
    controller.compositionStates.clear();
    // Add downloaded compositions
    controller.compositionStates.addAll(compositionStateList);
    // Persist downloaded compositions
    controller.persistCompositions(compositionStateList);
    callback.onSuccess(compositionStateList);
    if (controller.modelObserver != null) {
      controller.modelObserver.onCompositionsChanged();
    }
  }

  @Override
  public final void onError(ParseException e) {
    callback.onError(e);
  }
}
