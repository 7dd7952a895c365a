/*
 * Converts a legacy Camera id into an orientation code: back cameras give 0 to 3, front cameras 4
 * to 7, and UNKNOWN_CAMERA_ID gives 0 without querying the camera.
 */
package com.facebook.videotranscoderlib.util;

import android.hardware.Camera;

public class CameraUtil {

    public static final int UNKNOWN_CAMERA_ID = -1;

    public static Camera.CameraInfo getCameraInfo(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(
                cameraId,
                cameraInfo
        );
        return cameraInfo;
    }

    public static int getOrientationForCameraId(int cameraId) {
        int cameraOrientationId;
        if (cameraId == UNKNOWN_CAMERA_ID) {
            cameraOrientationId = 0;
        } else {
            Camera.CameraInfo cameraInfo = getCameraInfo(cameraId);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front sensor at 270 degrees: (360-270)/90 = 1, then (1+2)%4+4 = 7.
                int rotation = (360 - cameraInfo.orientation) / 90;
                cameraOrientationId = ((rotation + 2) % 4) + 4; // front camera ids are offset by 4
            } else {
                int rotation = cameraInfo.orientation / 90;
                // Back sensor at 90 degrees: 90/90 = 1, then (1+2)%4 = 3.
                cameraOrientationId = ((rotation + 2) % 4);
            }
        }
        return cameraOrientationId;
    }
}
