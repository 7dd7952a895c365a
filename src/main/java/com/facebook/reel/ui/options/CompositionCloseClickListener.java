/*
 * Forwards a tap on the close button to whatever listener the owning CompositionOptionsView holds
 * at tap time, so one set later is still used; with no listener the tap is ignored.
 */
package com.facebook.reel.ui.options;

import android.view.View;

final class CompositionCloseClickListener implements View.OnClickListener {

    final CompositionOptionsView optionsView;

    CompositionCloseClickListener(CompositionOptionsView optionsView) {
        this.optionsView = optionsView;
    }

    @Override
    public final void onClick(View v) {
        if (optionsView.optionsClickListener != null) {
            optionsView.optionsClickListener.onOptionsCloseClick(v);
        }
    }
}
