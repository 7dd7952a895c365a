package com.facebook.reel.data;

/**
 * Told when a VideoRequest has stored its video in the disk cache.
 */
public interface VideoDownloadListener {
  void onComplete();
}
