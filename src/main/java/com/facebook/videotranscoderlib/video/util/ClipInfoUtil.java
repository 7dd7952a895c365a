/*
 * Decides where a clip's orientation comes from. A clip whose camera id equals CameraUtil's
 * unknown id counts as imported and reports the rotation stored on the clip. Any other clip takes
 * the orientation that CameraUtil gives for its camera id.
 */
package com.facebook.videotranscoderlib.video.util;

import com.facebook.videotranscoderlib.model.ClipInfo;
import com.facebook.videotranscoderlib.util.CameraUtil;

public class ClipInfoUtil {

  /**
   * A clip that no camera of this device recorded (camera id -1) is imported.
   */
  public static boolean isImported(ClipInfo clipInfo) {
    return clipInfo.getCameraId() == CameraUtil.UNKNOWN_CAMERA_ID;
  }

  /**
   * The orientation id of the clip: an imported clip carries its own, a recorded one takes its
   * camera's.
   */
  public static int getOrientation(ClipInfo clipInfo) {
    return isImported(clipInfo)
        ? clipInfo.getRotation()
        : CameraUtil.getOrientationForCameraId(clipInfo.getCameraId());
  }
}
