package com.facebook.reel.data;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.reel.RiffConstants;
import com.facebook.reel.Utils;

public class VideoRequest extends Request<Void> {

  private final VideoDownloadListener downloadCallback;
  private final String videoUuid;

  /**
   * Makes a video download request
   *
   * @param videoUuid    the video UUID
   * @param videoUrl  the video url
   */
  public VideoRequest(String compositionUuid, String videoUuid, String videoUrl) {
    this(compositionUuid, videoUuid, videoUrl, null, null);
  }

  /**
   * Makes a video download request
   *
   * @param videoUuid    the video UUID
   * @param videoUrl  the video url
   * @param listener  the success callback
   * @param errorListener The error listener, or null to ignore errors
   */
  public VideoRequest(String compositionUuid, String videoUuid, String videoUrl,
                      VideoDownloadListener listener, Response.ErrorListener errorListener) {
    // A null error listener means errors are ignored.
    super(Method.GET, videoUrl, errorListener);
    downloadCallback = listener;
    this.videoUuid = videoUuid;
    // Compositions tag for handling request cancellation
    setTag(compositionUuid);
    // 15 s timeout and 2 retries, so up to three attempts in total.
    setRetryPolicy(new DefaultRetryPolicy(
        15000,
        2 /* 2 retries */,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
  }

  /**
   * Caching by video UUID instead of URL means DataController.containsKeyInDiskCache finds the
   * file under that UUID.
   */
  @Override
  public String getCacheKey() {
    return videoUuid;
  }

  /**
   * @return the video uuid
   */
  public String getVideoUUID() {
    return videoUuid;
  }

  @Override
  protected Response<Void> parseNetworkResponse(NetworkResponse response) {
    Response<Void> result;
    // A body of 0 or 1 byte is treated as a parse error and nothing is cached.
    if (response.data != null && response.data.length > 1) {
      // The data is only cached, so the parsed result is null
      result =
          Response.success(null, Utils.setCustomCacheExpiration(response, RiffConstants.ONE_YEAR,
              RiffConstants.ONE_YEAR));
    } else {
      result = Response.error(new ParseError(response));
    }
    return result;
  }

  @Override
  protected void deliverResponse(Void response) {
    // Nothing to deliver, the data is already on the disk cache
    if (downloadCallback != null) {
      downloadCallback.onComplete();
    }
  }

  @Override
  public Priority getPriority() {
    return Priority.NORMAL;
  }
}
