/*
 * Sorts files by their last-modified timestamps, keeping the error reporter it was built with.
 */
package com.facebook.acra;

import java.io.File;
import java.util.Comparator;

/* Orders files newest first. */
final class LastModifiedComparator implements Comparator<File> {
    final ErrorReporter reporter;

    LastModifiedComparator(ErrorReporter reporter) {
        this.reporter = reporter;
    }

    public final int compare(File first, File second) {
        long lm1 = first.lastModified();
        long lm2 = second.lastModified();
        if (lm1 == lm2) {
            return 0;
        }
        // A later timestamp sorts first: with times 200 and 100, compare returns -1, putting the
        // 200 file ahead; equal times give 0.
        return lm1 < lm2 ? 1 : -1;
    }
}
