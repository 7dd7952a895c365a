/*
 * Keeps upload tasks in a Tape queue backed by a file in the app's files directory, so pending
 * uploads outlast the process, and starts VideoUploadQueueService whenever a task is added so the
 * service drains the queue. Callers build tasks through the add overload taking upload details,
 * which picks a composition or a video by whether a UUID is given.
 */
package com.facebook.reel.upload;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.reel.errors.RiffErrorReporter;
import com.facebook.videotranscoderlib.model.VideoFileInfo;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.ObjectQueue;
import com.squareup.tape.SerializedConverter;
import com.squareup.tape.TaskQueue;

import java.io.File;
import java.io.IOException;

public class VideoUploadTaskQueue extends TaskQueue<VideoUploadTask> {
  private static final String QUEUE_FILENAME = "video_upload_task_queue";

  private final Context mContext;

  private VideoUploadTaskQueue(ObjectQueue<VideoUploadTask> delegate, Context context) {
    super(delegate);
    mContext = context;
  }

  /**
   * A service already running only gets another start command, and its executeNext returns at once
   * while a task is in progress.
   */
  public void startService() {
    Intent intent = new Intent(mContext, VideoUploadQueueService.class);
    mContext.startService(intent);
  }

  @Override
  public void add(VideoUploadTask entry) {
    super.add(entry);
    startService();
  }

  @Override
  public void remove() {
    super.remove();
  }

  public static VideoUploadTaskQueue create(Context context, RiffErrorReporter errorReporter) {
    SerializedConverter<VideoUploadTask> converter =
            new SerializedConverter<VideoUploadTask>();
    FileObjectQueue<VideoUploadTask> queue = null;
    File queueFile = new File(context.getFilesDir(), QUEUE_FILENAME);
    // If the stored file cannot be read, it is deleted and created afresh, which discards any
    // uploads it held; a second failure is thrown as a RuntimeException.
    try {
      queue = new FileObjectQueue<VideoUploadTask>(queueFile, converter);
    } catch (IOException e) {
      // Failure in reading the queue file, bootstrap it
      errorReporter.softReport(VideoUploadTaskQueue.class.getSimpleName(),
              "Unable to create/read the queue in the first attempt", e);
      queueFile.delete();
      queueFile = new File(context.getFilesDir(), QUEUE_FILENAME);
      try {
        queue = new FileObjectQueue<VideoUploadTask>(queueFile, converter);
      } catch (IOException e1) {
        // The queue still can't be created, give up.
        throw new RuntimeException("Unable to create file queue", e1);
      }
    }
    return new VideoUploadTaskQueue(queue, context);
  }

  // Adds a new composition when no composition UUID is given, else a new video to it.
  public void add(String uuid, String title, VideoFileInfo videoFileInfo,
          final boolean postToFacebook) {
    VideoUploadTask entry;
    // isEmpty treats null and the empty string alike; for a new video the title is not used.
    if (TextUtils.isEmpty(uuid)) {
      entry = VideoUploadTask.createNewComposition(title, videoFileInfo, postToFacebook);
    } else {
      entry = VideoUploadTask.createNewVideo(uuid, videoFileInfo, postToFacebook);
    }
    add(entry);
  }
}
