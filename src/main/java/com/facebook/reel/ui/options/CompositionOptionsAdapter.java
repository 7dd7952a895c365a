/*
 * Turns a composition's list of videos into option rows, one per video, for a horizontal
 * RecyclerView. Every holder it creates shares the composition UUID and the click listener given
 * at construction. onBindViewHolder then copies per-position data and the ownership flags into the
 * holder and sets the margin and button visibility from them.
 */
package com.facebook.reel.ui.options;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.reel.R;
import com.facebook.reel.model.Video;
import com.facebook.reel.ui.options.CompositionOptionsView.OnCompositionOptionsClickListener;

import java.util.List;

final class CompositionOptionsAdapter extends RecyclerView.Adapter<CompositionOptionViewHolder> {

    private final String compositionUuid;
    private final boolean isCompositionOwner;
    private final List<Video> videos;
    private final OnCompositionOptionsClickListener clickListener;

    CompositionOptionsAdapter(
            String compositionUuid,
            boolean isCompositionOwner,
            List<Video> videos,
            OnCompositionOptionsClickListener clickListener) {
        this.compositionUuid = compositionUuid;
        this.isCompositionOwner = isCompositionOwner;
        this.videos = videos;
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(CompositionOptionViewHolder holder, int position) {
        Video video = videos.get(position);
        boolean isFirstItem = position == 0;
        boolean isVideoOwner = video.isCurrentUserOwner();

        holder.video = video;
        holder.isFirstItem = isFirstItem;
        holder.isCompositionOwner = isCompositionOwner;
        holder.isVideoOwner = isVideoOwner;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Set on every bind, not just at position 0, because holders are reused: a holder bound to
        // position 0 gets sideMargin, then 0 again when it is rebound to position 3.
        layoutParams.setMarginStart(isFirstItem ? holder.sideMargin : 0);
        holder.itemView.setLayoutParams(layoutParams);

        holder.dataController.setImageUrlTo(video.getThumbnailUrl(), holder.thumbnailView);
        // Delete shows for the composition owner or the video's owner, and report hides only on
        // the user's own video; for example, a composition owner viewing another user's video sees
        // both buttons.
        holder.deleteButton.setVisibility(isCompositionOwner || isVideoOwner ? View.VISIBLE : View.GONE);
        holder.reportButton.setVisibility(isVideoOwner ? View.GONE : View.VISIBLE);
    }

    @Override
    public final CompositionOptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.composition_options_item, viewGroup, false);
        return new CompositionOptionViewHolder(compositionUuid, view, clickListener);
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

}
