/*
 * Carries two minimum app version numbers, one for a nag prompt and one for a forced update, plus
 * the update link. The constructor sets them and there are no setters, and nothing in the class
 * reads the public key constants.
 */
package com.facebook.reel.model;

public class MinVersions {

    public static final String MIN_VERSIONS_KEY_NAG = "nagMinVersionUpdate";
    public static final String MIN_VERSIONS_KEY_FORCE = "forceMinVersionUpdate";
    public static final String MIN_VERSIONS_KEY_URL = "updateUrl";

    private int mNagMinVersion;
    private int mForceMinVersion;
    private String mUpdateUrl;

    public MinVersions(int nagMinVersion, int forceMinVersion, String updateUrl) {
        mNagMinVersion = nagMinVersion;
        mForceMinVersion = forceMinVersion;
        mUpdateUrl = updateUrl;
    }

    public int getNagMinVersion() {
        return mNagMinVersion;
    }

    public int getForceMinVersion() {
        return mForceMinVersion;
    }

    public String getUpdateUrl() {
        return mUpdateUrl;
    }
}
