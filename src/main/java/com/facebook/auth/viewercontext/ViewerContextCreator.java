/*
 * Parcelable creator that lets Android rebuild a ViewerContext from a Parcel, using
 * ViewerContext's Parcel-reading constructor.
 */
package com.facebook.auth.viewercontext;

import android.os.Parcel;
import android.os.Parcelable;

final class ViewerContextCreator implements Parcelable.Creator<ViewerContext> {
    ViewerContextCreator() {
    }

    @Override
    public final ViewerContext createFromParcel(Parcel parcel) {
        return new ViewerContext(parcel);
    }

    @Override
    public final ViewerContext[] newArray(int size) {
        // Slots start null, as the Creator contract expects.
        return new ViewerContext[size];
    }
}
