// Stand-in for the report-a-problem library's SimpleBitmapDecoder (see BitmapDecoder).
package com.facebook.reportaproblem.base.bugreport;

public class SimpleBitmapDecoder implements BitmapDecoder {
}
