package com.facebook.reel.api;

import com.parse.ProgressCallback;

/*package*/ final class UploadProgressCallback extends ProgressCallback {
    final ParseApi api;
    final ParseApi.PostVideoProgressCallback callback;

    UploadProgressCallback(
            ParseApi api,
            ParseApi.PostVideoProgressCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void done(Integer percentDone) {
        // The callback must be non-null, since it is called without a check.
        callback.onProgress(percentDone);
    }
}
