/*
 * Broadcast receiver for the upload queue service. It shows a long toast with the string resource
 * named in the broadcast, if one is given.
 */
package com.facebook.reel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.facebook.reel.upload.VideoUploadQueueService;

final class UploadStatusReceiver extends BroadcastReceiver {
  final FeedActivity activity;

  UploadStatusReceiver(FeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // A missing extra defaults to 0. Valid resource ids are never 0, so 0 means there is nothing
    // to show.
    int resId = intent.getIntExtra(VideoUploadQueueService.BROADCAST_EXTRA_STRING_RES, 0);
    if (resId != 0) {
      Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
  }
}
