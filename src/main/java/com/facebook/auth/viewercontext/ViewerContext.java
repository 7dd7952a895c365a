/*
 * Parcelable holder for a user id and an auth token, rebuilt from a parcel through CREATOR.
 */
package com.facebook.auth.viewercontext;

import android.os.Parcel;
import android.os.Parcelable;

/** The user that requests are made as, with the token that authenticates them. */
public class ViewerContext implements Parcelable {
    public static final Parcelable.Creator<ViewerContext> CREATOR = new ViewerContextCreator();

    private final String userId;
    private final String authToken;

    /** For ViewerContextCreator. */
    ViewerContext(Parcel parcel) {
        // Read in the order writeToParcel writes them, user id first and then token; reordering
        // either side swaps the two values.
        userId = parcel.readString();
        authToken = parcel.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(authToken);
    }
}
