/*
 * Empty singleton implementation of FuturesWrapper; it adds no behavior of its own.
 */
package com.facebook.common.executors;

import javax.inject.Singleton;

@Singleton
public class FuturesWrapperImpl implements FuturesWrapper {
}
