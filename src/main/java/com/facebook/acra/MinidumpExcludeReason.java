/*
 * Lists reasons a minidump was left out, each carrying a fixed integer code returned by getValue.
 */
package com.facebook.acra;

public enum MinidumpExcludeReason {
    DUMP_TOO_BIG(64257),
    DUMP_TOO_OLD(64258);
    
    private final int code;

    private MinidumpExcludeReason(int reason) {
        this.code = reason;
    }

    public final int getValue() {
        return this.code;
    }
}
