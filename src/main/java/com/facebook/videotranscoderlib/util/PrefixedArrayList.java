/*
 * A read-only list view that puts two given values in front of an array without copying it, so
 * changes to the array show through.
 */
package com.facebook.videotranscoderlib.util;

import java.util.AbstractList;

import javax.annotation.Nullable;

final class PrefixedArrayList extends AbstractList<Object> {
  final Object[] elements;
  final Object firstElement;
  final Object secondElement;

  PrefixedArrayList(Object[] others, Object first, Object second) {
    this.elements = others;
    this.firstElement = first;
    this.secondElement = second;
  }

  @Override public final int size() {
    return this.elements.length + 2;
  }

  @Override @Nullable
  public final Object get(int index) {
    Object element;
    switch (index) {
      case 0:
        element = firstElement;
        break;

      case 1:
        element = secondElement;
        break;

      default:
        // Indexes from 2 upward shift down by two, so index 5 reads elements[3]; a negative or
        // too-large index throws ArrayIndexOutOfBoundsException.
        element = elements[index - 2];
        break;
    }
    return element;
  }
}
