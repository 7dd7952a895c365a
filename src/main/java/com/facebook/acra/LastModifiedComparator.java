package com.facebook.acra;

import java.io.File;
import java.util.Comparator;

/* Orders files newest first. */
final class LastModifiedComparator implements Comparator {
    final ErrorReporter reporter;

    LastModifiedComparator(ErrorReporter reporter) {
        this.reporter = reporter;
    }

    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        long lm1 = file.lastModified();
        long lm2 = file2.lastModified();
        if (lm1 == lm2) {
            return 0;
        }
        // Compares instead of subtracting, which avoids long-to-int overflow. Missing files report
        // 0, so they sort last.
        return lm1 < lm2 ? 1 : -1;
    }
}
