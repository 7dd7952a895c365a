// Stand-in for the report-a-problem library's entry point: a small dialog flow over the config
// (a category, a description, send), whose report goes to the config's uploader with the
// activity's debug info; then the config's thank-you layout. The listener is told when the flow
// closes, sent or not.
package com.facebook.reportaproblem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.facebook.bugreporter.activity.ComponentWithDebugInfo;
import com.facebook.reportaproblem.base.bugreport.BugReportCategoryInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportAProblem {
  private static ReportAProblemConfigProvider configProvider;

  public static void setReportAProblemConfigProvider(ReportAProblemConfigProvider provider) {
    configProvider = provider;
  }

  public static void startReportAProblemFlow(
      final Activity activity, final DialogInterface.OnDismissListener listener) {
    final ReportAProblemConfig config = configProvider.getConfig();
    final List<BugReportCategoryInfo> categories = config.getGeneralCategoryInfos();
    final RadioGroup categoryGroup = new RadioGroup(activity);
    for (int i = 0; i < categories.size(); i++) {
      RadioButton button = new RadioButton(activity);
      // Ids within the group: the category's index plus one.
      button.setId(i + 1);
      button.setText(categories.get(i).getName());
      button.setCompoundDrawablesWithIntrinsicBounds(0, 0, categories.get(i).getIconResId(), 0);
      categoryGroup.addView(button);
    }
    categoryGroup.check(1);
    final EditText description = new EditText(activity);
    description.setHint("What went wrong?");
    LinearLayout form = new LinearLayout(activity);
    form.setOrientation(LinearLayout.VERTICAL);
    form.addView(categoryGroup);
    form.addView(description);

    final boolean[] send = {false};
    AlertDialog dialog = new AlertDialog.Builder(activity)
        .setTitle("Report a problem")
        .setView(form)
        .setPositiveButton("Send", (d, which) -> send[0] = true)
        .setNegativeButton(android.R.string.cancel, null)
        .create();
    dialog.setOnDismissListener(d -> {
      if (!send[0]) {
        listener.onDismiss(d);
        return;
      }
      Map<String, String> debugInfo = activity instanceof ComponentWithDebugInfo
          ? ((ComponentWithDebugInfo) activity).getDebugInfo() : new HashMap<String, String>();
      try {
        config.getBugReportUploader().upload(activity,
            categories.get(categoryGroup.getCheckedRadioButtonId() - 1),
            description.getText().toString(), debugInfo);
      } catch (IOException e) {
        Toast.makeText(activity, "The report could not be sent", Toast.LENGTH_LONG).show();
        listener.onDismiss(d);
        return;
      }
      final Dialog thankYou = new Dialog(activity);
      thankYou.setContentView(config.getThankYouLayoutOverride());
      thankYou.findViewById(activity.getResources()
          .getIdentifier("thank_you_ok_button", "id", activity.getPackageName()))
          .setOnClickListener(v -> thankYou.dismiss());
      thankYou.setOnDismissListener(listener);
      thankYou.show();
    });
    dialog.show();
  }
}
