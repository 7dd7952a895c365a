package com.facebook.reel.data;

import com.facebook.debug.log.BLog;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

final class ReportVideoCallback extends FunctionCallback<Map<String, String>> {

  final DataController.ReportCallback callback;

  ReportVideoCallback(DataController.ReportCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void done(Map<String, String> result, ParseException e) {
    if (e != null) {
      BLog.e(DataController.TAG, "Error reporting video", e);
    }
    if (callback != null) {
      if (e == null) {
        callback.onSuccess();
      } else {
        callback.onError(e);
      }
    }
  }
}
