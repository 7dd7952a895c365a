package com.facebook.reel.data;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.NetworkImageView;
import com.facebook.debug.log.BLog;
import com.facebook.reel.api.ParseApi;
import com.facebook.reel.model.Composition;
import com.facebook.reel.model.CompositionState;
import com.facebook.reel.model.Video;
import com.parse.ParseFile;
import com.squareup.okhttp.OkHttpClient;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Data Controller is responsible for loading, updating and modifying data.
 */
public class DataController {
  static final String TAG = DataController.class.getSimpleName();

  private final Context context;
  private final ParseApi parseApi;
  final List<CompositionState> compositionStates;
  CompositionsDataObserver modelObserver;
  private String exemptCompositionUuid;
  private final DiskCache videoDiskCache;
  private final RequestQueue videoRequestQueue;
  private final RequestQueue imageRequestQueue;
  private final RImageLoader imageLoader;
  final SharedPrefsController preferences;

  private final ViewCountCollector viewCountCollector;

  public DataController(Context context, ParseApi parseApi, SharedPrefsController preferences) {
    this.context = context;
    this.parseApi = parseApi;
    this.preferences = preferences;
    compositionStates = new ArrayList<CompositionState>();

    // One network stack is shared by both request queues, so video and image downloads go through
    // the same OkHttp client.
    BasicNetwork network = new BasicNetwork(new OkHttpStack(new OkHttpClient()));

    // Create the video disk cache and request queue
    videoDiskCache =
        new DiskCache(context, DiskCache.VIDEO_CACHE_SIZE, DiskCache.VIDEOS_FOLDER_NAME);
    // The video queue stores responses in the video disk cache under VideoRequest's cache key, the
    // video UUID, which is the key containsKeyInDiskCache checks. It runs three dispatcher
    // threads.
    videoRequestQueue = new RequestQueue(videoDiskCache, network, 3 /* 3 threads */);
    videoRequestQueue.start();

    // Create the image disk cache and request queue
    DiskCache imagesCache =
        new DiskCache(context, DiskCache.IMAGE_CACHE_SIZE, DiskCache.IMAGES_FOLDER_NAME);
    imageRequestQueue = new RequestQueue(imagesCache, network, 2 /* 2 threads */);
    imageRequestQueue.start();
    // A memory bitmap cache sits in front of the image queue, which in turn has its own 25 MB disk
    // cache.
    imageLoader = new RImageLoader(imageRequestQueue, new MemoryBitmapCache(context));

    viewCountCollector = new ViewCountCollector(parseApi);
  }

  /**
   * Set a compositions model observer
   * Information about data changes will be sent via this callback
   */
  public void setModelObserver(CompositionsDataObserver modelObserver) {
    this.modelObserver = modelObserver;
  }

  /**
   * Download the compositions from the server.
   */
  public void refreshCompositions(final CompositionCallback callback) {
    parseApi.refreshCompositions(new CompositionsFetchCallback(this, callback));
  }

  /**
   * Replaces the in-memory list with the stored one. A null callback makes this a no-op and leaves
   * the list untouched. When nothing is stored, the list is left empty and onError is called.
   */
  public void getCompositionsFromDisk(CompositionCallback callback) {
    if (callback != null) {
      compositionStates.clear();
      List<CompositionState> compositions = preferences.getCompositions();
      if (compositions != null) {
        compositionStates.addAll(compositions);
        // The callback gets the list read from preferences, not the controller's own list.
        callback.onSuccess(compositions);
        if (modelObserver != null) {
          modelObserver.onCompositionsChanged();
        }
      } else {
        callback.onError(new FileNotFoundException("No diskCache for compositions"));
      }
    }
  }

  public List<String> getSuggestions() {
    List<String> suggestions = preferences.getSuggestions();
    // Never returns null; when nothing is stored the result is an empty list.
    return suggestions == null ? Collections.<String>emptyList() : suggestions;
  }

  public void refreshSuggestions() {
    Locale locale = context.getResources().getConfiguration().locale;
    parseApi.getSuggestions(locale, new SuggestionsFetchCallback(this));
  }

  /**
   * Save compositions and their videos to disk
   */
  public void saveCompositionsToDisk() {
    persistCompositions(compositionStates);
  }

  final void persistCompositions(List<CompositionState> compositions) {
    preferences.saveCompositions(compositions);
  }

  /**
   * Returns the live list rather than a copy, so callers see later refreshes and removals.
   */
  public List<CompositionState> getCompositionStateList() {
    return compositionStates;
  }

  /**
   * Asynchronously load a networkImageView from the provided url into an image view.
   */
  public void setImageUrlTo(String imageUrl, NetworkImageView networkImageView) {
    networkImageView.setImageUrl(imageUrl, imageLoader);
  }

  /**
   * Initiates a stream request to pre fetch videos from the specified composition.
   */
  public void prefetchVideos(Composition composition) {
    // First cancel all the current video requests, since we don't need those videos anymore.
    cancelVideoRequestsForCompositionsExcept(composition.getUUID());

    // Only videos missing from the video disk cache are requested. Each request is tagged with the
    // composition UUID, so prefetching another composition cancels these.
    for (Video video : composition.getVideos()) {
      // We only want to make a request if the video is not downloaded already.
      if (!containsKeyInDiskCache(video.getUUID())) {
        VideoRequest videoRequest =
            new VideoRequest(composition.getUUID(), video.getUUID(), video.getUrl());
        videoRequestQueue.add(videoRequest);
      }
    }
  }

  /**
   * Downloads a the video to the disk cache.
   */
  public void downloadVideo(String compositionUuid, String videoUuid, String videoUrl,
                            final VideoCallback callback) {
    // Unlike prefetchVideos, this neither checks the disk cache first nor cancels other requests.
    VideoRequest videoRequest = new VideoRequest(compositionUuid, videoUuid, videoUrl,
        new VideoDownloadSuccessAdapter(callback, compositionUuid),
        new VideoDownloadErrorListener(callback));
    videoRequestQueue.add(videoRequest);
  }

  /**
   * Looks through the compositions for the given one; the video itself is not added.
   */
  public void addVideo(String compositionUUID, String videoUUID, ParseFile videoParseFile,
                       ParseFile thumbnailParseFile) {
    if (compositionUUID == null || videoUUID == null || videoParseFile == null
        || thumbnailParseFile == null) {
      return;
    }

    // The result of the comparison is not used
    for (CompositionState compositionState : compositionStates) {
      compositionUUID.equals(compositionState.getUUID());
    }
  }

  /**
   * Increase view count for the specified video.
   */
  public void increaseViewCount(String videoUuid) {
    viewCountCollector.increaseViewCount(videoUuid);
  }

  /**
   * Delete video locally and through the api.
   */
  public void deleteVideo(String compositionUuid, String videoUuid) {
    // Deleting a composition's first video drops the whole composition from the local list; any
    // other video is removed from its composition.
    CompositionState compositionState = null;
    if (compositionStates != null && !TextUtils.isEmpty(compositionUuid)) {
      for (CompositionState composition : compositionStates) {
        if (TextUtils.equals(composition.getUUID(), compositionUuid)) {
          compositionState = composition;
          break;
        }
      }
    }
    if (compositionState != null) {
      if (compositionState.isFirstVideo(videoUuid)) {
        // The observer is notified only when the composition was actually in the list.
        if (compositionStates.remove(compositionState)) {
          if (modelObserver != null) {
            modelObserver.onCompositionsChanged();
          }
        }
      } else {
        // This branch does not notify the observer.
        compositionState.deleteVideoByUUID(videoUuid);
      }
    }
    // The API delete is sent in every case, even when no local composition matched or
    // compositionUuid is empty.
    parseApi.deleteVideo(compositionUuid, videoUuid, new DeleteVideoCallback());
  }

  /**
   * Report the specified video.
   */
  public void reportVideo(String compositionUuid, String videoUuid, String reason,
                          final ReportCallback callback) {
    parseApi.reportVideo(compositionUuid, videoUuid, reason, new ReportVideoCallback(callback));
  }

  /**
   * The key is a video UUID, matching VideoRequest.getCacheKey.
   */
  public boolean containsKeyInDiskCache(String key) {
    return videoDiskCache.containsKey(key);
  }

  public void executeOnStreamFromDiskCache(String key, DiskCache.FileInputStreamOperation operation) {
    videoDiskCache.executeOnStream(key, operation);
  }

  /**
   * Cancels all the video requests for the specified videoUuid
   */
  public void cancelVideoRequestsForVideo(String videoUuid) {
    BLog.v(TAG, "cancelVideoRequestsForVideo() %s", videoUuid);
    // A null UUID cancels nothing.
    if (videoUuid != null) {
      videoRequestQueue.cancelAll(new CancelVideoRequestsFilter(videoUuid));
    }
  }

  /**
   * Cancels all the video requests, except the ones for pre fetching for the specified composition
   */
  public void cancelVideoRequestsForCompositionsExcept(String compositionUuid) {
    BLog.v(TAG, "cancelVideoRequestsForCompositionsExcept() %s", compositionUuid);
    // A repeat call with the current exempt UUID is ignored, so prefetching the same composition
    // again keeps its requests running. A null UUID cancels nothing and keeps the previous
    // exemption.
    if (compositionUuid != null && !TextUtils.equals(exemptCompositionUuid, compositionUuid)) {
      exemptCompositionUuid = compositionUuid;
      videoRequestQueue.cancelAll(new CancelCompositionRequestsFilter(compositionUuid));
    }
  }

  public interface CompositionCallback {
    void onSuccess(List<CompositionState> compositionStates);

    void onError(Exception e);
  }

  /**
   * CompositionsDataObserver is an interface intended to be
   * implemented by those who are interested in compositions model changes.
   */
  public interface CompositionsDataObserver {
    /**
     * Compositions have changed
     */
    void onCompositionsChanged();

    /**
     * Compositions have been invalidated
     */
    void onCompositionsInvalidated();
  }

  public interface ReportCallback {
    void onSuccess();

    void onError(Exception e);
  }

  /**
   * Callback called when a video is downloaded or errors out.
   */
  public interface VideoCallback {
    void onSuccess(String compositionUuid);

    void onError();
  }
}
