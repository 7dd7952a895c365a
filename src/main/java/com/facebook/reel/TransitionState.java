/*
 * The capture screen's states as int constants; values() builds a new array on every call, in
 * order, for example PREVIEW at index 2.
 */
package com.facebook.reel;

/**
 * The capture screen's states. They start at 1: the saved state is the value less one, an index
 * into values().
 */
final class TransitionState {
  static final int IDLE = 1;
  static final int RECORDING = 2;
  static final int PREVIEW = 3;

  static int[] values() {
    return new int[] {IDLE, RECORDING, PREVIEW};
  }
}
