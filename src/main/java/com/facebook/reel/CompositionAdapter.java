/*
 * Adapts a list of composition states to recycled composition views for a list widget. At most one
 * position is marked as prominent. The view last bound at that position is remembered so its
 * prominence can be switched off again. notifyDataSetChanged clears that prominent view before the
 * views are rebound. prepareForMediaPlayersRelease clears the selection and readies each given
 * view before its media players are freed.
 */
package com.facebook.reel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.reel.model.CompositionState;
import com.facebook.reel.ui.CompositionView;
import com.facebook.reel.ui.CompositionViewController;

import java.util.List;

final class CompositionAdapter extends BaseAdapter {
  private final List<CompositionState> compositions;
  private final LayoutInflater inflater;
  private final CompositionViewController.CompositionListener compositionListener;
  /**
   * -1 means no position is selected, because real positions start at 0. With -1, getView binds
   * every row with prominent set to false.
   */
  int selectedPosition = -1;
  /**
   * Last view bound while its position equalled selectedPosition. Views are recycled, so it may
   * later be rebound to another row; it is cleared on a data change or a release.
   */
  CompositionView selectedView;

  public CompositionAdapter(
      Context context,
      List<CompositionState> compositions,
      CompositionViewController.CompositionListener compositionListener) {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.compositions = compositions;
    this.compositionListener = compositionListener;
  }

  @Override
  public final int getCount() {
    return compositions.size();
  }

  @Override
  public final Object getItem(int position) {
    return compositions.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // The id is just the index, so ids are not stable when the list's contents shift.
    return position;
  }

  @Override
  public final View getView(int position, View recycledView, ViewGroup parent) {
    // A recycled view is cast directly, so every view handed back must be a CompositionView. A
    // null recycled view inflates a new one.
    CompositionView compositionView = (CompositionView) recycledView;
    if (compositionView == null) {
      compositionView = (CompositionView) inflater.inflate(R.layout.composition_layout, parent, false);
    }

    // Example: with selectedPosition 3, only the call for position 3 binds with prominent true and
    // records its view.
    boolean prominent = selectedPosition == position;
    if (prominent) {
      selectedView = compositionView;
    }
    compositionView.getViewController().bind(compositions.get(position), prominent, compositionListener, position);
    return compositionView;
  }

  @Override
  public final void notifyDataSetChanged() {
    // reset views so we don't have multiple composition views prepared
    if (selectedView != null) {
      // Switching prominence off before the rebind stops a stale view from staying prepared while
      // a new row becomes prominent.
      selectedView.getViewController().setProminentComposition(false);
      selectedView = null;
    }
    super.notifyDataSetChanged();
  }

  public final void prepareForMediaPlayersRelease(List<CompositionView> views) {
    // The selection is cleared first, so a later getView will not mark any view prominent until
    // selectedPosition is set again.
    selectedPosition = -1;
    selectedView = null;

    for (CompositionView view : views) {
      view.getViewController().prepareCompositionForMediaPlayersRelease();
    }
  }
}
