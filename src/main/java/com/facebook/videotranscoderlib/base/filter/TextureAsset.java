/*
 * Parcelable asset that neither reads from nor writes to the Parcel, so a round trip through a
 * Parcel consumes and produces no bytes.
 */
package com.facebook.videotranscoderlib.base.filter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A texture asset for a filter. It carries no fields, so its parcel is empty.
 */
public class TextureAsset implements Parcelable {
    public static final Parcelable.Creator<TextureAsset> CREATOR = new TextureAssetCreator();

    TextureAsset(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
