package com.facebook.reel.data;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Matches every request that is not tagged with the given composition.
 */
final class CancelCompositionRequestsFilter implements RequestQueue.RequestFilter {

  final String compositionUuid;

  CancelCompositionRequestsFilter(String compositionUuid) {
    this.compositionUuid = compositionUuid;
  }

  @Override
  public final boolean apply(Request<?> request) {
    return !compositionUuid.equals(request.getTag());
  }
}
