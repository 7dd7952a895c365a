package com.facebook.reel.data;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Keeps the most recently used bitmaps in memory, up to an eighth of the app's memory class.
 */
public class MemoryBitmapCache implements ImageLoader.ImageCache {

  private final LruCache<String, Bitmap> cache;

  public MemoryBitmapCache(Context context) {
    ActivityManager activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    int maxBytes = activityManager.getMemoryClass() * 1024 * 1024 / 8;
    cache = new LruCache<String, Bitmap>(maxBytes) {
      @Override
      protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
      }
    };
  }

  @Override
  public Bitmap getBitmap(String url) {
    return cache.get(url);
  }

  @Override
  public void putBitmap(String url, Bitmap bitmap) {
    cache.put(url, bitmap);
  }
}
