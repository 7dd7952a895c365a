/*
 * Holds one filter's entry in a filter tray: the filter, its id copied at construction, and
 * mutable new and hidden flags.
 */
package com.facebook.videotranscoderlib.base.preferences;

import com.facebook.videotranscoderlib.filter.Filter;

public class FilterTrayItem {
  private Filter filter;
  boolean fresh;
  boolean hidden;
  int id;


  /**
   * Leaves the filter null and the id zero, so getFilter returns null here.
   */
  FilterTrayItem() {
  }

  public FilterTrayItem(Filter filter, boolean isNew, boolean hidden) {
    this.filter = filter;
    this.id = filter.getId();
    this.fresh = isNew;
    this.hidden = hidden;
  }

  public int getId() {
    return this.id;
  }

  public Filter getFilter() {
    return this.filter;
  }

  public boolean isHidden() {
    return this.hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public boolean isNew() {
    return this.fresh;
  }

  public void setNew(boolean isNew) {
    this.fresh = isNew;
  }
}
