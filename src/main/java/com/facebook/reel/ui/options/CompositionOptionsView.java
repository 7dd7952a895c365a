/*
 * Displays the composition options panel, a close button above a horizontal list of the
 * composition's videos, and shows the delete-confirmation and report-reason dialogs on request.
 * The listener should be set before bind, because bind hands the current listener to the new
 * adapter and its rows keep that instance; only the close button reads the field again on each
 * tap. bind swaps in a new adapter and scrolls to the tapped video, while unbind detaches it.
 * Child views are looked up in onFinishInflate, so the view must come from a layout containing
 * those ids before bind is called.
 */
package com.facebook.reel.ui.options;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.reel.R;
import com.facebook.reel.model.Composition;
import com.facebook.reel.ui.CompositionViewController.OnReportSelectedListener;

public class CompositionOptionsView extends LinearLayout {

  public interface OnCompositionOptionsClickListener {
    public void onOptionsCloseClick(View v);

    public void onOptionsDeleteClick(String compositionUuid, String videoUuid, boolean deleteComposition);

    public void onOptionsReportClick(String compositionUuid, String videoUuid);
  }

  /**
   * Package-private so CompositionCloseClickListener can read it at tap time.
   */
  OnCompositionOptionsClickListener optionsClickListener;

  private View closeButton;
  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;

  public CompositionOptionsView(Context context) {
    this(context, null);
  }

  public CompositionOptionsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CompositionOptionsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    closeButton = findViewById(R.id.composition_options_btn_close);
    recyclerView = (RecyclerView) findViewById(R.id.composition_options_list);

    closeButton.setOnClickListener(new CompositionCloseClickListener(this));

    // Declares that adapter changes never alter the list's own size, letting it skip requesting a
    // layout of itself when items change.
    recyclerView.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    layoutManager.scrollToPosition(0);
    recyclerView.setLayoutManager(layoutManager);
  }

  public void bind(Composition composition, int clickedVideoIndex) {
    recyclerView.setAdapter(new CompositionOptionsAdapter(
            composition.getUUID(),
            composition.isCurrentUserOwner(),
            composition.getVideos(),
            optionsClickListener));
    // Runs after the new adapter is set so the clicked video's row is scrolled into view; the
    // index is a position in getVideos().
    layoutManager.scrollToPosition(clickedVideoIndex);
  }


  public void unbind() {
    recyclerView.setAdapter(null);
  }

  public void setOnCompositionOptionsClickListener(OnCompositionOptionsClickListener optionsClickListener) {
    this.optionsClickListener = optionsClickListener;
  }

  private void showConfirmDialog(
          int titleStringResId, int messageStringResId, int confirmStringResId, Runnable action) {
    // A null action shows no dialog at all, so a delete prompt without an action does nothing.
    if (action != null) {
      new AlertDialog.Builder(getContext())
              .setTitle(titleStringResId)
              .setMessage(messageStringResId)
              .setPositiveButton(confirmStringResId, new ConfirmDialogClickListener(this, action))
              .setNegativeButton(R.string.options_dialog_cancel, null)
              .show();
    }
  }

  public void presentPromptForReportReason(OnReportSelectedListener reportSelectedListener) {
    new AlertDialog.Builder(getContext())
            .setTitle(R.string.options_dialog_report_video_title)
            .setItems(R.array.options_dialog_report_reasons,
                    new ReportReasonClickListener(this, reportSelectedListener))
            .setNegativeButton(R.string.options_dialog_cancel, null)
            .show();
  }

  public void presentDeleteClipConfirmation(Runnable deleteAction) {
    // Deleting a clip and deleting a video differ only in the strings shown; both run deleteAction
    // when confirmed.
    showConfirmDialog(R.string.options_dialog_delete_clip_title,
            R.string.options_dialog_delete_clip_text,
            R.string.options_dialog_delete_clip_confirm,
            deleteAction);
  }

  public void presentDeleteVideoConfirmation(Runnable deleteAction) {
    showConfirmDialog(R.string.options_dialog_delete_video_title,
            R.string.options_dialog_delete_video_text,
            R.string.options_dialog_delete_video_confirm,
            deleteAction);
  }

}
