/*
 * Adapts Parse's upload ProgressCallback to ParseApi.PostVideoProgressCallback by forwarding each
 * percentage.
 */
package com.facebook.reel.api;

import com.parse.ProgressCallback;

/*package*/ final class UploadProgressCallback extends ProgressCallback {
    final ParseApi.PostVideoProgressCallback callback;

    UploadProgressCallback(
            ParseApi.PostVideoProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void done(Integer percentDone) {
        // There is no null check here, so the wrapped callback must be non-null.
        callback.onProgress(percentDone);
    }
}
