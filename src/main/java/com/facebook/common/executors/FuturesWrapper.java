package com.facebook.common.executors;

/** The injectable handle on Guava's Futures helpers. */
public interface FuturesWrapper {
}
