/*
 * Turns the index of the reason tapped in the report dialog into a report option constant and
 * passes it to the listener.
 */
package com.facebook.reel.ui.options;

import android.content.DialogInterface;

import com.facebook.reel.ui.CompositionViewController.OnReportSelectedListener;

final class ReportReasonClickListener implements DialogInterface.OnClickListener {

    final CompositionOptionsView optionsView;
    final OnReportSelectedListener reportListener;

    ReportReasonClickListener(CompositionOptionsView optionsView, OnReportSelectedListener reportListener) {
        this.optionsView = optionsView;
        this.reportListener = reportListener;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int reason;
        switch (which) {
            case 0:
                reason = OnReportSelectedListener.REPORT_OPTION_GENERIC;
                break;
            case 1:
                reason = OnReportSelectedListener.REPORT_OPTION_BULLYING;
                break;
            default:
                reason = OnReportSelectedListener.REPORT_OPTION_VIOLATES_COPYRIGHT;
        }
        reportListener.onReportOptionSelected(reason);
    }
}
