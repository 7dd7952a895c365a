/*
 * Module 5 ids use offsets five through eight, not one upward: 327685 is 5 times 65536 (327680)
 * plus five.
 */
package com.facebook.quicklog.identifiers;

public class MediaGallery {
  public static final short MODULE_ID = 5;
  public static final int LOAD_PHOTO_GALLERY_FROM_GALLERY_LAUNCHER = 327685;
  public static final int LOAD_PHOTO_GALLERY_WITH_PHOTO_FROM_GALLERY_LAUNCHER = 327686;
  public static final int LOAD_PHOTO_GALLERY_WITH_PHOTO_FROM_ACTIVITY = 327687;
  public static final int LOAD_PHOTO_BY_SWIPING = 327688;

  public MediaGallery() {
  }
}
