package com.facebook.reel.data;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * The app's image loader: images come through the image request queue and its disk cache, with a
 * memory cache in front.
 */
public class RImageLoader extends ImageLoader {

  public RImageLoader(RequestQueue queue, ImageCache imageCache) {
    super(queue, imageCache);
  }
}
