/*
 * Saves suggestion lists fetched from the server into preferences, where
 * DataController.getSuggestions later reads them; a failed fetch is ignored, so the previously
 * saved suggestions stay in use.
 */
package com.facebook.reel.data;

import com.facebook.reel.api.ParseApi;
import com.parse.ParseException;

import java.util.List;

final class SuggestionsFetchCallback implements ParseApi.GetSuggestionsCallback {

  final DataController controller;

  SuggestionsFetchCallback(DataController controller) {
    this.controller = controller;
  }

  @Override
  public final void onSuccess(List<String> suggestions) {
    controller.preferences.saveSuggestions(suggestions);
  }

  @Override
  public final void onError(ParseException e) {
    // no-op
  }
}
