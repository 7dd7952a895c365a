// Stand-in for the report-a-problem library's BitmapDecoder, which decodes screenshots for a
// report. The stand-in's flow attaches none, so nothing is asked of it.
package com.facebook.reportaproblem.base.bugreport;

public interface BitmapDecoder {
}
