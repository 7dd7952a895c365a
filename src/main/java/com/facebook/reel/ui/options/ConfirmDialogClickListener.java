/*
 * Runs the given action when the positive button of a confirmation dialog from
 * CompositionOptionsView is tapped, whatever dialog or button index is passed.
 */
package com.facebook.reel.ui.options;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final CompositionOptionsView optionsView;
    final Runnable confirmAction;

    ConfirmDialogClickListener(CompositionOptionsView optionsView, Runnable confirmAction) {
        this.optionsView = optionsView;
        this.confirmAction = confirmAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        confirmAction.run();
    }
}
