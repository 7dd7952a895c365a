package com.facebook.reel.ui;

import android.view.View;

public interface CompositionHeaderView$OnCompositionHeaderClickListener {
    /**
     * Registered through setOnCompositionHeaderClickListener; receives the clicked view as sender.
     */
    public void onOptionsOpenClick(View sender);
}
