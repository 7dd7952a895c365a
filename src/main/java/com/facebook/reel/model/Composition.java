/*
 * Holds one composition built from a map of parsed fields, and turns each entry under the videos
 * key into a Video in list order. The video list is the only mutable state. getVideos hands it out
 * directly, deleteVideoByUUID removes from it through findVideoByUUID, and the ownership and
 * first-video checks read its head. The constructor sets every other field once.
 */
package com.facebook.reel.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Composition {
    private static final String COMPOSITION_KEY_UUID = "uniqueId";
    private static final String COMPOSITION_KEY_TITLE = "title";
    private static final String COMPOSITION_KEY_VIDEOS = "videos";
    private static final String COMPOSITION_KEY_VIEWCOUNT = "viewCount";
    private static final String COMPOSITION_KEY_PERMALINK = "permalinkUrl";
    private static final String COMPOSITION_KEY_IS_MODIFIABLE = "isModifiable";
    private static final String COMPOSITION_KEY_IS_FEATURED = "isFeatured";
    private final String mUUID;
    private final String mTitle;
    private final List<Video> mVideos;
    private final int mViewCount;
    private final String mPermalinkUrl;
    private final boolean mIsModifiable;
    private final boolean mIsFeatured;

    /**
     * The map must hold viewCount, isModifiable and isFeatured as boxed values and a list under
     * videos. A missing entry makes the unboxing or the loop throw NullPointerException, while a
     * missing uuid, title or permalink just stays null.
     */
    public Composition(Map<String, Object> data) {
        mUUID = (String) data.get(COMPOSITION_KEY_UUID);
        mTitle = (String) data.get(COMPOSITION_KEY_TITLE);
        mVideos = new ArrayList<Video>();
        mViewCount = (Integer) data.get(COMPOSITION_KEY_VIEWCOUNT);
        mPermalinkUrl = (String) data.get(COMPOSITION_KEY_PERMALINK);
        mIsModifiable = (Boolean) data.get(COMPOSITION_KEY_IS_MODIFIABLE);
        mIsFeatured = (Boolean) data.get(COMPOSITION_KEY_IS_FEATURED);
        for (HashMap<String, String> video : (List<HashMap<String, String>>) data.get(COMPOSITION_KEY_VIDEOS)) {
            mVideos.add(new Video(video));
        }
    }

    /**
     * Returns the live list, not a copy, so a caller that adds or removes entries changes this
     * composition.
     */
    public List<Video> getVideos() {
        if (mVideos == null) {
            return Collections.emptyList();
        }

        return mVideos;
    }

    public int getClipCount() {
        return (mVideos != null ? mVideos.size() : 0);
    }

    public String getTitle() {
        return mTitle;
    }

    public int getViewCount() {
        return mViewCount;
    }

    public String getUUID() {
        return mUUID;
    }

    public String getPermalinkUrl() {
        return mPermalinkUrl;
    }

    public boolean isModifiable() {
        return mIsModifiable;
    }

    public boolean isFeatured() {
        return mIsFeatured;
    }

    /**
     * Ownership is taken from the first video only, and an empty list gives false.
     */
    public boolean isCurrentUserOwner() {
        return (mVideos != null && !mVideos.isEmpty() && mVideos.get(0).isCurrentUserOwner());
    }

    /**
     * Deletes the video with the input UUID from the composition, if it exists.
     * @param uuid the UUID of the video to delete.
     * @return true if the video was deleted, false otherwise.
     */
    public boolean deleteVideoByUUID(String uuid) {
        Video video = findVideoByUUID(uuid);
        // Removal goes through the same list instance that getVideos returns, so anyone already
        // holding that list sees the deletion.
        return (video != null ? getVideos().remove(video) : false);
    }

    public boolean isFirstVideo(String videoId) {
        return (!getVideos().isEmpty() && TextUtils.equals(getVideos().get(0).getUUID(), videoId));
    }

    private Video findVideoByUUID(String uuid) {
        // A null or empty uuid never matches, and when ids repeat the first match in list order is
        // the one returned.
        if (!getVideos().isEmpty() && !TextUtils.isEmpty(uuid)) {
            for (Video vid : getVideos()) {
                if (TextUtils.equals(vid.getUUID(), uuid)) {
                    return vid;
                }
            }
        }

        return null;
    }
}
