// Stand-in for the report-a-problem library's StandaloneBugReportUploader: instead of sending a
// report to the maker's servers, writes it as JSON into bug-reports/ in the app's files dir.
package com.facebook.reportaproblem.base.bugreport;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class StandaloneBugReportUploader {
  private final String userId;
  private final String userAgent;

  private StandaloneBugReportUploader(String userId, String userAgent) {
    this.userId = userId;
    this.userAgent = userAgent;
  }

  /** The access token would authorise the upload; a local folder needs none. */
  public static StandaloneBugReportUploader newForUser(
      String userId, String accessToken, String userAgent) {
    return new StandaloneBugReportUploader(userId, userAgent);
  }

  public void upload(Context context, BugReportCategoryInfo category, String description,
      Map<String, String> debugInfo) throws IOException {
    File report = new File(new File(context.getFilesDir(), "bug-reports"),
        "report-" + System.currentTimeMillis() + ".json");
    report.getParentFile().mkdirs();
    try {
      Files.write(new JSONObject()
          .put("category", category.name)
          .put("categoryId", category.categoryId)
          .put("description", description)
          .put("debugInfo", new JSONObject(debugInfo))
          .put("userId", userId)
          .put("userAgent", userAgent)
          .toString(2).getBytes(Charsets.UTF_8), report);
    } catch (JSONException e) {
      throw new IOException(e);
    }
  }
}
