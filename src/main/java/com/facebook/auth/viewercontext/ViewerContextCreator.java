package com.facebook.auth.viewercontext;

import android.os.Parcel;
import android.os.Parcelable;

final class ViewerContextCreator implements Parcelable.Creator {
    ViewerContextCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads inside that constructor must follow the same order in which ViewerContext writes
        // its fields.
        return new ViewerContext(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        // Slots start as null and are filled by the Parcelable machinery.
        return new ViewerContext[size];
    }
}
