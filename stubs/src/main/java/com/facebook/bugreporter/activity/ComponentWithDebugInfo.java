// Stand-in for the bug reporter's ComponentWithDebugInfo: an activity whose debug info the
// report-a-problem stand-in adds to each report sent from it.
package com.facebook.bugreporter.activity;

import java.util.Map;

public interface ComponentWithDebugInfo {
  Map<String, String> getDebugInfo();
}
