/*
 * Lists the shader variants a VideoFilter can build; getId returns the ordinal, so reordering the
 * constants changes every id.
 */
package com.facebook.videotranscoderlib.filter;

/**
 * The filters the video pipeline draws with; the id is the ordinal.
 */
public enum Filter {
    NORMAL("Normal"),
    OES("OES"),
    YUV("YUV");

    private final String name;

    Filter(String name) {
        this.name = name;
    }

    public int getId() {
        return ordinal();
    }

    public String getName() {
        return name;
    }
}
