/*
 * Takes a stream opened from the disk cache and gives its file descriptor to the task's media
 * player, then marks the task's data source as set. An IOException is logged as a warning and
 * leaves the flag false.
 */
package com.facebook.reel;

import com.facebook.debug.log.BLog;
import com.facebook.reel.data.DiskCache.FileInputStreamOperation;

import java.io.FileInputStream;
import java.io.IOException;

final class DataSourceCallback implements FileInputStreamOperation {
  final MediaSourceLoadTask task;

  DataSourceCallback(MediaSourceLoadTask mediaSourceLoadTask) {
    this.task = mediaSourceLoadTask;
  }

  @Override
  public final void execute(FileInputStream fileInputStream) {
    try {
      if (!this.task.isCancelled()) {
        this.task.wrapper.mediaPlayer.setDataSource(fileInputStream.getFD());
      }
      // Checked again because the task can be cancelled while setDataSource runs, and a cancelled
      // task keeps dataSourceSet false.
      if (!this.task.isCancelled()) {
        this.task.dataSourceSet = true;
      }
    } catch (IOException e) {
      BLog.w(MediaPlayerWrapper.playerTag, "Error getting the FileDescriptor from a DiskCache FileInputStream", e);
    }
  }
}
