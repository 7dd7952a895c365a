/*
 * Holds the SDK build version string as a compile-time constant.
 */
package com.facebook;

final class FacebookSdkVersion {
    public static final String BUILD = "3.21.0";
}
