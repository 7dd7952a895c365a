/*
 * Accepts a file name when it ends with any of the given suffixes; an empty suffix array rejects
 * every name, and the directory argument is ignored.
 */
package com.facebook.acra;

import java.io.File;
import java.io.FilenameFilter;

final class SuffixFileFilter implements FilenameFilter {
    final ErrorReporter reporter;
    final String[] suffixes;

    SuffixFileFilter(ErrorReporter reporter, String[] suffixes) {
        this.reporter = reporter;
        this.suffixes = suffixes;
    }

    public final boolean accept(File dir, String name) {
        for (String suffix : this.suffixes) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
