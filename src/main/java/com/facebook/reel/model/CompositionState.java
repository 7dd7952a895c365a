package com.facebook.reel.model;

import java.util.List;
import java.util.Map;

/**
 * The mark of 0 means nothing has been seen yet; every comparison below treats 0 that way.
 */
public class CompositionState extends Composition {

    /**
     * Here we track which is the latest video watched.
     * We rely on the createdAt of the video, not on the position.
     */
    private long mLatestSeenVideoCreatedAt = 0;


    public CompositionState(Map<String, Object> data) {
        super(data);
    }

    /**
     * Out-of-range indexes past the end are ignored. The mark only moves forward, so revisiting an
     * older video never lowers it.
     */
    public void setLatestSeenVideoIndex(int index) {
        List<Video> videos = getVideos();
        if (index < videos.size()) {
            Video videoAt = videos.get(index);
            if (mLatestSeenVideoCreatedAt == 0 ||
                videoAt.getCreatedAt() > mLatestSeenVideoCreatedAt) {
                mLatestSeenVideoCreatedAt = videoAt.getCreatedAt();
            }
        }
    }

    public boolean hasUnseenVideos() {
        List<Video> videos = getVideos();
        boolean result = true;

        if (videos.isEmpty()) {
            // if there are no videos, we say that there aren't unread videos
            return false;
        }

        // Only the last video is compared, so this relies on the list ending with the newest
        // video.
        Video lastVideo = videos.get(videos.size() - 1);
        if (mLatestSeenVideoCreatedAt != 0) {
            result = (lastVideo.getCreatedAt() > mLatestSeenVideoCreatedAt);
        }

        return result;
    }

    /**
     * Example: createdAt [10, 20, 30] with mark 20 gives 2; with mark 30 all are seen and it also
     * gives 2. With an empty list and a nonzero mark it returns -1.
     */
    public int getFirstUnseenVideoIndex() {
        if (mLatestSeenVideoCreatedAt == 0) {
            // if we have not seen anything, we go directly to start
            return 0;
        }

        List<Video> videos = getVideos();
        int numVideos = videos.size();

        int pos = 0;
        for (pos = 0; pos < numVideos; ++pos) {
            if (videos.get(pos).getCreatedAt() > mLatestSeenVideoCreatedAt) {
                // found one!
                break;
            }
        }

        if (pos >= numVideos) {
            // all the videos have been seen.. set the last one as the current
            pos = numVideos - 1;
        }

        return pos;
    }

    public long getLatestSeenVideoCreatedAt() {
        return mLatestSeenVideoCreatedAt;
    }

    public void setLatestSeenVideoCreatedAt(long latestSeenVideoCreatedAt) {
        mLatestSeenVideoCreatedAt = latestSeenVideoCreatedAt;
    }
}
