package com.facebook.videotranscoderlib.base.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class TextureAssetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads one TextureAsset from the parcel; the byte argument is always 0.
        return new TextureAsset(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextureAsset[size];
    }
}
