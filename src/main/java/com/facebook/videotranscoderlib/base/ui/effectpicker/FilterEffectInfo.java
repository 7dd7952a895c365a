/*
 * Adapts a FilterTrayItem to the effect interface. It takes the id from the item and the display
 * name from the item's filter, and subclasses can reach the item directly.
 */
package com.facebook.videotranscoderlib.base.ui.effectpicker;

import com.facebook.videotranscoderlib.base.preferences.FilterTrayItem;

/**
 * An implementation of the {@link EffectInfo} interface for filters
 */
public abstract class FilterEffectInfo implements EffectInfo {
  protected final FilterTrayItem mItem;

  public FilterEffectInfo(FilterTrayItem item) {
    mItem = item;
  }

  @Override
  public int getId() {
    return mItem.getId();
  }

  @Override
  public String getName() {
    return mItem.getFilter().getName();
  }

  protected FilterTrayItem getItem() {
    return mItem;
  }
}
