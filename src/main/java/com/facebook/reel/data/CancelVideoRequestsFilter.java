package com.facebook.reel.data;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Matches the download requests of one video.
 */
final class CancelVideoRequestsFilter implements RequestQueue.RequestFilter {

  final String videoUuid;

  CancelVideoRequestsFilter(String videoUuid) {
    this.videoUuid = videoUuid;
  }

  @Override
  public final boolean apply(Request<?> request) {
    return request instanceof VideoRequest
        && TextUtils.equals(((VideoRequest) request).getVideoUUID(), videoUuid);
  }
}
