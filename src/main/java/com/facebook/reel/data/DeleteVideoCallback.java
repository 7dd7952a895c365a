package com.facebook.reel.data;

import com.facebook.debug.log.BLog;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

/**
 * The video is already gone from the local list when the server answers; a failure is logged.
 */
final class DeleteVideoCallback extends FunctionCallback<Map<String, String>> {

  @Override
  public final void done(Map<String, String> result, ParseException e) {
    if (e != null) {
      BLog.e(DataController.TAG, "Error deleting video", e);
    }
  }
}
