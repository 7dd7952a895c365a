/*
 * Hosts the composition feed: a list under a hideable action bar, inside a pull-to-refresh layout.
 * onCreate sends the user to login when no one is logged in; otherwise it builds the views and
 * hands the feed to CompositionsFeedController, which loads from cache and then refreshes. Scroll
 * events go to ActionBarScrollListener, which is given this activity as its show and hide
 * listener, and pull gestures reach onRefresh. The controller, sounds and upload broadcast
 * receiver are switched on in onResume and off in onPause, and the public setters expose the list
 * and refresh indicator to other classes.
 */
package com.facebook.reel;

import android.animation.TimeInterpolator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.bugreporter.activity.ComponentWithDebugInfo;
import com.facebook.debug.log.BLog;
import com.facebook.reel.analytics.RiffAnalytics;
import com.facebook.reel.api.ParseApi;
import com.facebook.reel.ui.CustomFontManager;
import com.facebook.reel.ui.widget.RiffSwipeRefreshLayout;
import com.facebook.reel.upload.VideoUploadQueueService;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

public class FeedActivity extends FragmentActivity
    implements ComponentWithDebugInfo,
            ActionBarScrollListener.OnActionBarDismissListener,
            RiffSwipeRefreshLayout.OnRefreshListener {

  /** The duration in ms to animate the action bar hiding and showing animations. */
  public static final int ACTION_BAR_HIDE_ANIM_DURATION = 200;

  ListView compositionsList;

  // Settings
  SettingsFragment settingsFragment;
  /** Our tag for logging. */
  static final String feedTag = FeedActivity.class.getName();

  /** Controller for logic around the fetching of feed data. */
  CompositionsFeedController feedController;

  private ParseApi parseApi;

  private SoundController soundController;

  private View newButton;

  // pull to refresh
  private RiffSwipeRefreshLayout swipeRefreshLayout;

  /** Whether the action bar should be displayed. */
  private boolean actionBarVisible = true;
  /** The height of the main toolbar. */
  private int actionBarHeight;
  /** The view for the main toolbar. */
  private View actionBarView;

  /** Broadcast receiver for broadcasts from the upload service. */
  private final BroadcastReceiver uploadReceiver = new UploadStatusReceiver(this);

  private final FeedScrollListener scrollListener = new FeedScrollListener(
      new CompositionProminentListener(this));

  /** Opens the screen for creating a new video. */
  void startCreateVideoActivity() {
    startActivity(new Intent(this, CreateVideoActivity.class));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RiffApplication.logColdStartIfNeeded();
    // Keeping the screen on applies only while this window is visible.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    parseApi = RiffApplication.getParseApi();
    // Without a logged-in user the login screen opens and this activity finishes. The early return
    // skips all setup below, and because finish() is called inside onCreate the system goes
    // straight to onDestroy without calling onResume or onPause, which rely on those fields.
    if (!parseApi.isUserLoggedIn()) {
      Intent intentToLogin = new Intent(this, LoginActivity.class);
      startActivity(intentToLogin);
      finish();
      return;
    }

    // check to see if we have the latest version of the app
    if (!BuildConfig.IS_DEV) {
      VersionChecker.checkVersion(this, parseApi, new CloseAppCallback(this));
    }
    // Track that the app was explicitly opened
    parseApi.trackAppOpened(getIntent());

    setContentView(R.layout.feed_layout);

    // Resolves the theme's action bar size attribute into pixels. If the theme lacks it, the
    // height is 0, so hiding the bar moves it by nothing and the refresh offsets depend only on
    // density.
    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = getTheme();
    int attr = R.attr.riffActionBarSize;
    boolean success = theme.resolveAttribute(attr, typedValue, true);
    if (success) {
      actionBarHeight = TypedValue.complexToDimensionPixelSize(
          typedValue.data,
          getResources().getDisplayMetrics());
    } else {
      actionBarHeight = 0;
    }

    compositionsList = (ListView) findViewById(R.id.compositions_list);
    compositionsList.setEmptyView(findViewById(R.id.empty_view));
    newButton = findViewById(R.id.main_btn_new);

    ImageView settingsButton = (ImageView) findViewById(R.id.settings_btn);
    settingsButton.setOnClickListener(new ShowSettingsClickListener(this));

    View rootLayout = findViewById(R.id.root_layout);
    CustomFontManager.setTypefaceForAllChildren(rootLayout);

    swipeRefreshLayout = (RiffSwipeRefreshLayout) findViewById(R.id.main_swipe_refresh_layout);

    // On KitKat and later the root is padded at the top by the status bar height, looked up by its
    // system resource name. If that resource is not found, the padding is 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      int statusBarHeightId =
          getResources().getIdentifier("status_bar_height", "dimen", "android");
      int statusBarHeight = statusBarHeightId > 0 ?
          getResources().getDimensionPixelSize(statusBarHeightId) : 0;
      rootLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    // Both ends of the refresh indicator's travel are shifted down by the action bar height. For
    // example, density 2 and a 112 px bar give a start of -280 + 112 = -168 px and an end of -60 +
    // 112 = 52 px.
    float dpToPx = getResources().getDisplayMetrics().density;
    int progressOffset = (int) (-140 * dpToPx + actionBarHeight);
    int progressDistance = (int) (-30 * dpToPx + actionBarHeight);
    swipeRefreshLayout.setProgressViewOffset(
        false,
        progressOffset,
        progressDistance);
    // set SwipeRefreshLayout's pull down and release handler.
    swipeRefreshLayout.setOnRefreshListener(this);
    newButton.setOnClickListener(new CreateCompositionClickListener(this));

    actionBarView = findViewById(R.id.action_bar_view);

    // A ListView holds a single scroll listener, so ActionBarScrollListener is the only one. It is
    // given scrollListener, which reports the prominent composition, and this activity as its
    // listener for showing and hiding the bar.
    compositionsList.setOnScrollListener(new ActionBarScrollListener(actionBarHeight,
                                                                     compositionsList,
                                                                     scrollListener,
                                                                     this));

    soundController = RiffApplication.getSoundController();

    // The controller receives this activity and is enabled before loadCacheAndRefresh runs. The
    // launch refresh is logged to analytics just before that first load.
    feedController = new CompositionsFeedController(this);
    feedController.setEnabled(true);
    RiffAnalytics.trackUserActivity(RiffAnalytics.Activities.FEED_REFRESHED,
        RiffAnalytics.Tags.FEED_REFRESHED_APP_LAUNCH);
    feedController.loadCacheAndRefresh();
    RiffApplication.getVideoUploadTaskQueue().startService();
  }

  @Override
  public void showActionBar() {
    setActionBarVisible(true, true);
  }

  @Override
  public void hideActionBar() {
    setActionBarVisible(false, true);
  }

  private void setActionBarVisible(boolean visible, boolean animate) {
    // The state check makes a repeated show or hide request a no-op, so a running animation is not
    // restarted.
    if (actionBarVisible != visible) {
      actionBarVisible = visible;

      // Hiding moves the bar up by its own height, for example -112 px for a 112 px bar, and
      // showing returns it to 0. Showing decelerates and hiding accelerates, and withLayer uses a
      // hardware layer only while the animation runs.
      int yCoor = visible ? 0 : -actionBarHeight;
      if (animate) {
        TimeInterpolator interpolator =
            visible ? new DecelerateInterpolator() : new AccelerateInterpolator();

        actionBarView.animate()
            .translationY(yCoor)
            .setDuration(ACTION_BAR_HIDE_ANIM_DURATION)
            .setInterpolator(interpolator)
            .withLayer()
            .start();
      } else {
        actionBarView.setTranslationY(yCoor);
      }
    }
  }

  @Override protected void onStart() {
    super.onStart();
    RiffNotifications.clearPushNotifications(getApplicationContext());
  }

  public void setAdapter(ListAdapter adapter) {
    compositionsList.setAdapter(adapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    setActionBarVisible(actionBarVisible, false);
    feedController.setEnabled(true);
    soundController.maybeMuteMedia();
    soundController.initPtrSound();
    feedController.restoreProminentComposition();
    // The upload receiver is registered only while the activity is resumed. onPause unregisters
    // it, so upload broadcasts sent while the feed is in the background are not delivered here.
    LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver,
        new IntentFilter(VideoUploadQueueService.BROADCAST_UPLOAD_SERVICE));
  }

  @Override
  protected void onPause() {
    // Undoes what onResume set up: the pull-to-refresh sound, the feed controller and the upload
    // receiver are released before super.onPause.
    soundController.releasePtrSound();
    feedController.setEnabled(false);
    feedController.onPauseRelease();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
    super.onPause();
  }

  @Override
  public void onRefresh() {
    // Called by the swipe refresh layout on a pull gesture, since onCreate registered this
    // activity as its listener. The analytics tag tells this refresh apart from the launch refresh
    // logged in onCreate.
    RiffAnalytics.trackUserActivity(RiffAnalytics.Activities.FEED_REFRESHED,
        RiffAnalytics.Tags.FEED_REFRESHED_PTR);
    BLog.v(feedTag, "onRefresh()");
    soundController.playPtrSound();
    feedController.refresh();
  }

  public void setListViewEnabled(boolean enabled) {
    compositionsList.setEnabled(enabled);
  }

  public void setRefreshLayoutEnabled(boolean enabled) {
    swipeRefreshLayout.setEnabled(enabled);
  }

  public boolean isRefreshing() {
    return swipeRefreshLayout.isRefreshing();
  }

  public void setRefreshing(boolean refreshing) {
    swipeRefreshLayout.setRefreshing(refreshing);
  }

  public void smoothScrollToPosition(int position) {
    compositionsList.smoothScrollToPosition(position);
  }

  @Override
  public void onBackPressed() {
    // The feed controller gets the first chance at a back press; only when it returns false does
    // the default handling, which finishes the activity, run.
    if (!feedController.onBackPressed()) {
      super.onBackPressed();
    }
  }

  public boolean isSettingsFragmentVisible() {
    // A fragment that is being removed counts as not visible, so this returns false during removal
    // as well as when no fragment was ever set.
    return settingsFragment != null && !settingsFragment.isRemoving() &&
        settingsFragment.isVisible();
  }

  public SettingsFragment.OnDismissOverlayListener getOnDismissOverlayListener() {
    // The feed controller itself serves as the listener for dismissing the settings overlay.
    return feedController;
  }

  @Override
  public Map<String, String> getDebugInfo() {
    Map<String, String> result = new HashMap<>();
    result.put(
        "build_config",
        BuildConfig.IS_DEV ? "dev" : (BuildConfig.IS_INHOUSE ? "in_house" : "release"));
    result.put("parse_user_id", ParseUser.getCurrentUser().getObjectId());
    result.put("parse_installation_id",
        ParseInstallation.getCurrentInstallation().getInstallationId());
    return result;
  }
}
