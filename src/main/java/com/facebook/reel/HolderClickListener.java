/*
 * Click listener for one adapter row. It hands each click to the adapter's shared click listener,
 * reaching it through the holder.
 */
package com.facebook.reel;

import android.view.View;

final class HolderClickListener implements View.OnClickListener {
  final CreateVideoAdapter.Holder holder;
  final CreateVideoAdapter adapter;

  HolderClickListener(CreateVideoAdapter.Holder holder, CreateVideoAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    // clickListener is read at click time, so a listener set after this object was built is still
    // used. While it is null, clicks are ignored.
    if (holder.adapter.clickListener != null) {
      holder.adapter.clickListener.onClick(v);
    }
  }
}
