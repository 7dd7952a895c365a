/*
 * Builds one video from a map of string fields and converts the createdAt text to epoch
 * milliseconds with one static formatter. When that text can't be parsed it reports the error
 * instead of throwing. Ownership is decided by comparing the stored owner id with the current
 * user's id from ParseApi.
 */
package com.facebook.reel.model;

import android.text.TextUtils;

import com.facebook.reel.RiffApplication;
import com.facebook.reel.api.ParseApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;

public class Video {
    private static final String VIDEO_KEY_UUID = "uniqueId";
    private static final String VIDEO_KEY_CREATED_AT = "createdAt";
    private static final String VIDEO_KEY_FILE = "videoUrl";
    private static final String VIDEO_KEY_THUMBNAIL = "thumbnailUrl";
    private static final String VIDEO_KEY_OWNER = "ownerFBID";

    private static final String SOFT_ERROR_CATEGORY = "riff-video-model";
    private static final String SOFT_ERROR_DATA_PARSE_ERROR = "Error parsing the createdAt date";

    private final String mUUID;
    private final String mUrl;
    private final String mThumbnailUrl;
    private final long mCreatedAt;
    private final String mOwnerFbId;

    /**
     * The pattern expects milliseconds and a literal trailing Z, and the static block fixes the
     * zone at GMT so the time is read as UTC rather than in the device zone.
     */
    private final static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.US);
    static {
        sDateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
    }

    public Video(Map<String, String> data) {
        mUUID = data.get(VIDEO_KEY_UUID);

        long createdAt;
        try {
            createdAt = sDateFormat.parse(
                    data.get(VIDEO_KEY_CREATED_AT)).getTime();
        } catch (ParseException e) {
            RiffApplication.getRiffErrorReporter()
                .softReport(SOFT_ERROR_CATEGORY, SOFT_ERROR_DATA_PARSE_ERROR);
            // Zero marks an unparseable date, and CompositionState also uses zero to mean nothing
            // seen yet, so such a video never counts as newer than a seen one.
            createdAt = 0;
        }
        mCreatedAt = createdAt;

        mUrl = data.get(VIDEO_KEY_FILE);
        mThumbnailUrl = data.get(VIDEO_KEY_THUMBNAIL);
        mOwnerFbId = data.get(VIDEO_KEY_OWNER);
    }

    public String getUUID() {
        return mUUID;
    }

    public long getCreatedAt() {
        return mCreatedAt;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public String getOwnerFbId() {
        return mOwnerFbId;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a missing owner id together with a missing
     * current user id yields true.
     */
    public boolean isCurrentUserOwner() {
        return TextUtils.equals(ParseApi.getCurrentUserFbId(), mOwnerFbId);
    }
}
