package com.facebook.reel.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.debug.log.BLog;
import com.facebook.reel.R;
import com.facebook.reel.RiffApplication;
import com.facebook.reel.RiffNotifications;
import com.facebook.reel.Utils;
import com.squareup.tape.TaskQueue;

/**
 * Uploads queued tasks one at a time, on the main thread. It stops itself when the queue is empty
 * or there is no network. START_STICKY lets the system restart it so it can resume from the
 * persisted queue.
 */
public class VideoUploadQueueService extends Service implements VideoUploadTask.Callback {
  private static final String TAG = VideoUploadQueueService.class.getSimpleName();
  public static final String BROADCAST_EXTRA_STRING_RES = "video-upload-service_extra_string";
  public static final String BROADCAST_UPLOAD_SERVICE = "video-upload-service";

  private TaskQueue<VideoUploadTask> mQueue;
  private LocalBroadcastManager mLocalBroadcastManager;
  private boolean mIsRunning;

  @Override
  public void onCreate() {
    super.onCreate();
    BLog.i(TAG, "Service starting");
    mQueue = RiffApplication.getVideoUploadTaskQueue();
    mLocalBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    BLog.i(TAG, "onStartCommand queue size: " + mQueue.size());
    executeNext();
    return START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  public void executeNext() {
    // Every add() sends a start command. peek() leaves the running task at the head, so without
    // this guard the same task would be started a second time.
    if (mIsRunning) {
      return;
    }
    if (!Utils.isNetworkAvailable(this)) {
      BLog.i(TAG, "Stopping service because no Network Available!");
      stopSelf();
      return;
    }

    VideoUploadTask task;
    // A task that fails to deserialize would block the queue, so it is dropped
    // and the next one is tried.
    try {
      task = mQueue.peek();
    } catch (Exception e) {
      // Recursing after the removal moves on to the next entry, and that call starts it or stops
      // the service, so this level returns.
      mQueue.remove();
      executeNext();
      return;
    }

    if (task != null) {
      mIsRunning = true;
      startForeground(R.id.upload_notification_id,
              RiffNotifications.createUploadNotification(getApplicationContext()));
      task.execute(this);
    } else {
      BLog.i(TAG, "Service stopping, no more tasks");
      stopSelf();
    }
  }

  @Override
  public void onSuccess() {
    mIsRunning = false;
    stopForeground(true);
    final Intent i = new Intent(BROADCAST_UPLOAD_SERVICE);
    i.putExtra(BROADCAST_EXTRA_STRING_RES, R.string.toast_upload_completed);
    mLocalBroadcastManager.sendBroadcast(i);
    // The head is removed only after a successful upload, so a task that is still running stays
    // persisted if the process dies.
    mQueue.remove();
    executeNext();
  }

  @Override
  public void onGaveUp() {
    mIsRunning = false;
    stopForeground(true);
    mQueue.remove();
    executeNext();
  }

  @Override
  public void onProgress(final int max, final int progress, final boolean indeterminate) {
    RiffNotifications.updateUploadNotification(getApplicationContext(), max, progress, indeterminate);
  }

  @Override
  public void onFailure(final VideoUploadTask task) {
    mIsRunning = false;
    // Moves the task from the head to the tail, rewriting it with its increased attempt count.
    // add() also sends another start command to the service, which runs the next task.
    mQueue.remove();
    mQueue.add(task);
    stopForeground(true);
  }
}
