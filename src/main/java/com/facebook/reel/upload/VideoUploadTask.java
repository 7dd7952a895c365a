/*
 * Turns one recorded video into a persistable job: execute transcodes the file and uploads it
 * through ParseApi on a new thread, posting every result to the Callback through a main-looper
 * Handler. The job counts its own attempts, and once MAX_ATTEMPTS runs have been made the next
 * execute deletes the source video and reports onGaveUp. Storage uses hand-written writeObject and
 * readObject, which keep only the upload description and attempt count, and readObject refetches
 * the transcoder and API client with init.
 */
package com.facebook.reel.upload;

import android.os.Handler;
import android.os.Looper;

import com.facebook.debug.log.BLog;
import com.facebook.reel.RiffApplication;
import com.facebook.reel.api.ParseApi;
import com.facebook.reel.api.ParseApi.PostVideoProgressCallback;
import com.facebook.reel.video.MediaCodecTranscoder;
import com.facebook.videotranscoderlib.model.VideoFileInfo;
import com.squareup.tape.Task;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

public class VideoUploadTask implements Task<VideoUploadTask.Callback>, Serializable {
  private static final long serialVersionUID = 1L;
  static final String TAG = VideoUploadTask.class.getSimpleName();

  /**
   * Checked before the increment in execute, so attempts 0 to 9 run and an eleventh execute,
   * reached with the count at 10, gives up.
   */
  private static final int MAX_ATTEMPTS = 10;
  /**
   * Callback methods are posted here, so the service's handlers run on the main thread while the
   * work runs on a worker thread.
   */
  static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

  /**
   * This callback interface provides updates on the status of the upload
   * notifications.
   */
  public interface Callback {

    public void onSuccess();

    public void onGaveUp();

    public void onFailure(VideoUploadTask task);

    public void onProgress(int max, int current, boolean isIndeterminate);
  }

  /**
   * The type of upload we want to do. If the flag is NEW_COMPOSITION then a new
   * compositionId will be created and used. If the flag is NEW_VIDEO then the
   * composition id is reused.
   */
  enum VideoUploadType {
    NEW_COMPOSITION, NEW_VIDEO;
  }

  private String mCompositionUUID;
  private VideoUploadType mType;
  private String mTitle;
  private String mVideoUUID;
  private boolean mPostToFacebook;
  VideoFileInfo mVideoFileInfo;
  MediaCodecTranscoder mTranscoder;
  private ParseApi mParseApi;
  /**
   * Stored with the task, so the count survives when the service removes a failed task and adds it
   * back to the queue.
   */
  int mUploadAttempts;

  private VideoUploadTask(final VideoFileInfo videoFileInfo, final boolean postToFacebook) {
    init();
    mVideoUUID = UUID.randomUUID().toString();
    mVideoFileInfo = videoFileInfo;
    mPostToFacebook = postToFacebook;
  }

  /**
   * Called from both the constructor and readObject because writeObject does not store the
   * transcoder or the API client.
   */
  private void init() {
    mTranscoder = RiffApplication.getReelTranscoder();
    mParseApi = RiffApplication.getParseApi();
  }

  public static VideoUploadTask createNewComposition(final String postText,
          final VideoFileInfo videoFileInfo, final boolean postToFacebook) {
    VideoUploadTask task = new VideoUploadTask(videoFileInfo, postToFacebook);
    task.mType = VideoUploadType.NEW_COMPOSITION;
    task.mCompositionUUID = UUID.randomUUID().toString();
    task.mTitle = postText;
    task.mPostToFacebook = postToFacebook;
    return task;
  }

  /**
   * Reuses the caller's composition UUID, so the upload joins an existing composition and carries
   * no title.
   */
  public static VideoUploadTask createNewVideo(final String compositionUUID,
          final VideoFileInfo videoFileInfo, final boolean postToFacebook) {
    VideoUploadTask task = new VideoUploadTask(videoFileInfo, postToFacebook);
    task.mType = VideoUploadType.NEW_VIDEO;
    task.mCompositionUUID = compositionUUID;
    task.mPostToFacebook = postToFacebook;
    return task;
  }

  @Override
  public void execute(final Callback callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // After ten failed runs the stored count is 10, so this run deletes the original file, not
        // a transcoded copy, and reports onGaveUp without transcoding.
        if (mUploadAttempts >= MAX_ATTEMPTS) {
          File oldFile = new File(mVideoFileInfo.getPath());
          oldFile.delete();
          MAIN_THREAD.post(new Runnable() {
            @Override
            public void run() {
              BLog.v(TAG, "Giving up on this upload... " + MAX_ATTEMPTS + " attempts reached");
              callback.onGaveUp();
            }
          });
          return;
        }
        // Counted before the work starts, so a run that throws still uses up one attempt.
        mUploadAttempts++;

        try {
          BLog.v(TAG, "Start transcoding");
          MAIN_THREAD.post(new Runnable() {
            @Override
            public void run() {
              callback.onProgress(0, 0, true);
            }
          });
          String transcodedVideoPath = mTranscoder.transcodeVideo(mVideoFileInfo);

          BLog.v(TAG, "Transcoding ok start uploading");

          uploadVideo(transcodedVideoPath, new PostVideoProgressCallback() {
            @Override
            public void onProgress(final int percentage) {
              // TODO remove explicit dependency on notifications
              MAIN_THREAD.post(new Runnable() {
                @Override
                public void run() {
                  callback.onProgress(100, percentage, false);
                }
              });
            }
          });
          // Reached only when uploadVideo returns without throwing; any exception from transcoding
          // or upload takes the catch path instead.
          MAIN_THREAD.post(new Runnable() {
            @Override
            public void run() {
              BLog.v(TAG, "Upload successfully finished");
              callback.onSuccess();
            }
          });
        } catch (final Exception exception) {
          BLog.e(TAG, "Video upload task failed:", exception);
          MAIN_THREAD.post(new Runnable() {
            @Override
            public void run() {
              // Passes this task so the receiver can re-queue it with its raised attempt count.
              callback.onFailure(VideoUploadTask.this);
            }
          });
        }
      }
    }).start();
  }

  final void uploadVideo(final String videoPath, final PostVideoProgressCallback progressCallback)
          throws IOException, InterruptedException {
    File videoFile = new File(videoPath);

    // A composition sends its title with a freshly made composition UUID; a NEW_VIDEO upload joins
    // the composition named by mCompositionUUID.
    if (mType == VideoUploadType.NEW_COMPOSITION) {
      mParseApi.uploadComposition(mCompositionUUID, mTitle, mVideoUUID, videoFile, mPostToFacebook,
              progressCallback);
    } else {
      mParseApi.uploadVideo(mCompositionUUID, mVideoUUID, videoFile, mPostToFacebook,
              progressCallback);
    }
  }

  /**
   * Field order here is the stored format and must match readObject step for step; the type is
   * stored by ordinal, so reordering VideoUploadType changes how saved tasks are read.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.writeInt(mType.ordinal());
    // The title is written only for compositions, and readObject reads it under the same test.
    if (mType == VideoUploadType.NEW_COMPOSITION) {
      oos.writeUTF(mTitle);
    }
    oos.writeUTF(mCompositionUUID);
    oos.writeUTF(mVideoUUID);
    oos.writeUTF(mVideoFileInfo.getPath());
    oos.writeInt(mVideoFileInfo.getWidth());
    oos.writeInt(mVideoFileInfo.getHeight());
    oos.writeInt(mVideoFileInfo.getRotation());
    oos.writeBoolean(mVideoFileInfo.isMirrored());
    oos.writeBoolean(mPostToFacebook);
    oos.writeInt(mUploadAttempts);
  }

  private void readObject(ObjectInputStream ois) throws IOException {
    init();
    mType = VideoUploadType.values()[ois.readInt()];
    if (mType == VideoUploadType.NEW_COMPOSITION) {
      mTitle = ois.readUTF();
    }
    mCompositionUUID = ois.readUTF();
    mVideoUUID = ois.readUTF();
    String path = ois.readUTF();
    int width = ois.readInt();
    int height = ois.readInt();
    int rotation = ois.readInt();
    boolean mirrored = ois.readBoolean();
    // The constructor takes mirrored second, unlike the write order, so the values read are passed
    // in a different order.
    mVideoFileInfo = new VideoFileInfo(path, mirrored, width, height, rotation);
    mPostToFacebook = ois.readBoolean();
    mUploadAttempts = ois.readInt();
  }
}
