/*
 * Package-private holder of three strings and an int type code, with no behaviour.
 */
package com.facebook.videotranscoderlib.filter;

@SuppressWarnings("unused")
final class FilterParams {
    String label;
    String name;
    String value;
    int type;
}
