/*
 * Holds one video's row in the options list: a thumbnail plus delete and report buttons whose taps
 * go to the shared options listener along with the composition's UUID. The adapter fills the
 * package fields (video, isFirstItem, ownership flags) on every bind, and onClick reads them, so a
 * tap always reports the video most recently bound to this holder.
 */
package com.facebook.reel.ui.options;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.facebook.reel.R;
import com.facebook.reel.RiffApplication;
import com.facebook.reel.data.DataController;
import com.facebook.reel.model.Video;
import com.facebook.reel.ui.options.CompositionOptionsView.OnCompositionOptionsClickListener;

final class CompositionOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final String compositionUuid;
    private final OnCompositionOptionsClickListener clickListener;

    final DataController dataController;
    final NetworkImageView thumbnailView;
    final View deleteButton;
    final View reportButton;

    int sideMargin;

    Video video;
    boolean isFirstItem;
    boolean isCompositionOwner;
    boolean isVideoOwner;

    CompositionOptionViewHolder(String compositionUuid, View itemView, OnCompositionOptionsClickListener clickListener) {
        super(itemView);
        this.compositionUuid = compositionUuid;
        this.clickListener = clickListener;
        dataController = RiffApplication.getDataController();
        thumbnailView = (NetworkImageView) itemView.findViewById(R.id.composition_options_image);
        // The same empty drawable is shown while the thumbnail loads and when loading fails, so a
        // failed load looks the same as a missing image.
        thumbnailView.setDefaultImageResId(R.drawable.options_image_empty);
        thumbnailView.setErrorImageResId(R.drawable.options_image_empty);

        deleteButton = itemView.findViewById(R.id.composition_options_delete);
        reportButton = itemView.findViewById(R.id.composition_options_report);

        deleteButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);

        // Read once per holder; the adapter applies it as the start margin of the row at position
        // 0 only.
        sideMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.screen_side_margin);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.composition_options_delete) {
            // isFirstItem is passed as the deleteComposition argument, so deleting the video at
            // position 0 asks the listener to delete the whole composition.
            clickListener.onOptionsDeleteClick(compositionUuid, video.getUUID(), isFirstItem);
        } else if (id == R.id.composition_options_report) {
            clickListener.onOptionsReportClick(compositionUuid, video.getUUID());
        }
    }
}
