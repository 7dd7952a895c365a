/*
 * Parcelable creator that rebuilds TextureAsset objects from a Parcel and allocates arrays of them
 * for Android's parceling.
 */
package com.facebook.videotranscoderlib.base.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class TextureAssetCreator implements Parcelable.Creator<TextureAsset> {
    @Override
    public final TextureAsset createFromParcel(Parcel parcel) {
        // Reads one TextureAsset from the parcel.
        return new TextureAsset(parcel);
    }

    @Override
    public final TextureAsset[] newArray(int size) {
        return new TextureAsset[size];
    }
}
