/*
 * Builds the app's shared components once per process and exposes each one through a static getter
 * on the single stored instance. onCreate builds them in dependency order: first the error
 * reporter, then the Parse API and the preferences, onboarding and data controllers. The media
 * player pool, upload queue, transcoder, sound controller and number formatter follow, and a
 * suggestions refresh comes last. Every getter reads the stored instance, so the getters work only
 * after onCreate has run. A static flag limits cold-start analytics to one event per process.
 */
package com.facebook.reel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.common.numbers.NumberTruncationUtil;
import com.facebook.debug.log.BLog;
import com.facebook.reel.analytics.RiffAnalytics;
import com.facebook.reel.api.ParseApi;
import com.facebook.reel.data.DataController;
import com.facebook.reel.data.SharedPrefsController;
import com.facebook.reel.errors.RiffErrorReporter;
import com.facebook.reel.problems.RiffRapConfigProvider;
import com.facebook.reel.upload.VideoUploadTaskQueue;
import com.facebook.reel.video.MediaCodecTranscoder;
import com.facebook.reportaproblem.base.ReportAProblem;

public class RiffApplication extends Application {
  private static RiffApplication instance;
  private static final String logTag = RiffApplication.class.getSimpleName();

  // for making sure a cold start is counted only once per lifecycle
  private static boolean coldStartLogged = false;

  private RiffErrorReporter errorReporter;
  private MediaPlayerRecyclerPool mediaPlayerRecyclerPool;
  private ParseApi parseApi;
  private DataController dataController;
  private SharedPrefsController sharedPrefsController;
  private NuxController nuxController;
  private VideoUploadTaskQueue videoUploadTaskQueue;
  private MediaCodecTranscoder reelTranscoder;
  private SoundController soundController;
  private NumberTruncationUtil numberTruncationUtil;

  @Override
  @SuppressLint("LogUse")
  public void onCreate() {
    super.onCreate();

    // Verbose logging is switched on only for dev builds; other builds keep BLog's default level.
    if (BuildConfig.IS_DEV) {
      // verbose log level
      BLog.setLogLevel(Log.VERBOSE);
    }

    // Set before any component is built; every static getter reads its field through this
    // reference.
    instance = this;

    errorReporter = new RiffErrorReporter(this);

    // Order matters here, because each constructor below takes objects made on earlier lines. For
    // example, DataController needs the Parse API and the preferences controller.
    parseApi = new ParseApi(this, errorReporter);
    sharedPrefsController = new SharedPrefsController(this);
    nuxController = new NuxController(sharedPrefsController);
    dataController = new DataController(this, parseApi, sharedPrefsController);

    mediaPlayerRecyclerPool = new MediaPlayerRecyclerPool(dataController, errorReporter);

    videoUploadTaskQueue = VideoUploadTaskQueue.create(this, errorReporter);

    reelTranscoder = new MediaCodecTranscoder(this);

    ReportAProblem.setReportAProblemConfigProvider(new RiffRapConfigProvider(this));

    soundController = new SoundController(this);

    numberTruncationUtil = new NumberTruncationUtil(this);

    // Runs last, once the data controller and everything it depends on exist.
    dataController.refreshSuggestions();
  }

  public static RiffErrorReporter getRiffErrorReporter() {
    return instance.errorReporter;
  }

  public static MediaPlayerRecyclerPool getMediaPlayerRecyclerPool() {
    return instance.mediaPlayerRecyclerPool;
  }

  public static ParseApi getParseApi() {
    return instance.parseApi;
  }

  public static SharedPrefsController getSharedPrefsController() {
    return instance.sharedPrefsController;
  }

  public static NuxController getNuxController() {
    return instance.nuxController;
  }

  public static DataController getDataController() {
    return instance.dataController;
  }

  public static VideoUploadTaskQueue getVideoUploadTaskQueue() {
    return instance.videoUploadTaskQueue;
  }

  public static MediaCodecTranscoder getReelTranscoder() {
    return instance.reelTranscoder;
  }

  public static SoundController getSoundController() {
    return instance.soundController;
  }

  public static NumberTruncationUtil getNumberTruncationUtil() {
    return instance.numberTruncationUtil;
  }

  /**
   * Returns the application context rather than the RiffApplication instance itself.
   */
  public static Context getAppContext() {
    return instance.getApplicationContext();
  }

  /**
   * Reports a cold launch of the app. A static flag makes sure only one cold launch is recorded
   * per app lifecycle.
   */
  public static void logColdStartIfNeeded() {
    // The flag is static, so it resets only when the process restarts; later calls in the same
    // process do nothing.
    if (!coldStartLogged) {
      RiffAnalytics.trackUserActivity(RiffAnalytics.Activities.APP_OPENED, RiffAnalytics.Tags.START_COLD);
      coldStartLogged = true;
    }
  }
}
